/*
 * main runs Host through JUnit under Robolectric and exits 0 only if it succeeds. Host starts the
 * app from the manifest's launcher intent and keeps its own stack of activity controllers. For
 * each input line it taps a view by id name on the top activity, or calls the JSBridge method with
 * that name. After each step, settle runs posted work and prints new app logs, toasts and
 * vibration. It also opens any activity that was started, tears down one that finished, and prints
 * the screen whenever its text changes.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The start: runs the app under Robolectric, its Android host here, and plays the LayaAir
 * engine's part. Each line of standard input is `tap <id name>` or a JSBridge call with one
 * argument, as the game's script makes it.
 */
public class Start {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Host.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(org.robolectric.RobolectricTestRunner.class)
    public static class Host {
        /**
         * Only log lines under these tags are printed; framework logs are left out.
         */
        static final List<String> APP_TAGS =
                Arrays.asList("NATIVE_ALL", "Error", "HWSDK", "BuryingPoint", "ExportJavaFunction");
        /**
         * Controllers in start order, with the top activity last.
         */
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /**
         * How many log lines and toasts have been printed already, so each settle prints only the
         * new ones.
         */
        int logs, toasts;
        /**
         * The last screen description printed; a screen is printed again only when it differs.
         */
        String screen = "";

        @Test
        public void run() throws Exception {
            // A throwaway activity, used to get a context and the launch intent and to mark the
            // process as foreground. It is finished before the app starts, and the log counter is
            // set afterwards so its logs are never printed.
            Activity app = Robolectric.setupActivity(Activity.class);
            AppTest.foreground(app);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            app.finish();
            logs = ShadowLog.getLogs().size();
            open(launch);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            // Reads until standard input ends, one command per line.
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                try {
                    call(line);
                    settle();
                } catch (Exception e) {
                    // Method.invoke wraps the method's own exception, so the cause is printed when
                    // there is one.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    System.out.println("error: " + cause);
                }
            }
        }

        void call(String line) throws Exception {
            // "loading 40.7" splits into the name "loading" and the argument "40.7"; everything
            // after the first run of spaces stays in the argument.
            String[] parts = line.split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            if (parts[0].equals("tap")) {
                Activity top = top();
                // getIdentifier returns 0 for an unknown name, which is reported like a view that
                // is missing from the screen.
                int id = top.getResources().getIdentifier(arg, "id", top.getPackageName());
                View view = id == 0 ? null : top.findViewById(id);
                if (view == null) throw new IllegalArgumentException("no view " + arg);
                view.performClick();
                return;
            }
            // Takes the first public JSBridge method with that name, calling it with no argument
            // or with one argument converted from the text.
            for (Method m : JSBridge.class.getMethods()) {
                if (!m.getName().equals(parts[0])) continue;
                if (m.getParameterCount() == 0) {
                    m.invoke(null);
                    return;
                }
                Class<?> type = m.getParameterTypes()[0];
                // An empty JSONObject argument becomes {}. A quoted argument is decoded as a JSON
                // string, so "#ff0000" with quotes becomes #ff0000; other text is passed as it
                // stands.
                Object value = type == JSONObject.class ? new JSONObject(arg.isEmpty() ? "{}" : arg)
                        : type == JSONArray.class ? new JSONArray(arg)
                        : type == double.class ? (Object) Double.parseDouble(arg)
                        : type == boolean.class ? (Object) Boolean.parseBoolean(arg)
                        : arg.startsWith("\"") ? new JSONArray("[" + arg + "]").getString(0) : arg;
                m.invoke(null, value);
                return;
            }
            throw new IllegalArgumentException("no JSBridge method " + parts[0]);
        }

        void open(Intent intent) throws Exception {
            // As on a device, the old top activity loses focus, then pauses and stops before the
            // next one is built.
            if (!stack.isEmpty()) top().onWindowFocusChanged(false);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // Destroys activities that finished earlier and removes them from the stack, so the
            // stack holds only live ones.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) stack.remove(i).destroy();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            settle();
        }

        Activity top() {
            return stack.get(stack.size() - 1).get();
        }

        void settle() throws Exception {
            // Runs posted main-thread work first, so the logs, toasts and screen printed below
            // reflect it.
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> items = ShadowLog.getLogs();
            for (; logs < items.size(); logs++) {
                if (APP_TAGS.contains(items.get(logs).tag)) System.out.println("log " + items.get(logs).tag + ": " + items.get(logs).msg);
            }
            // Prints the latest toast text once for each toast shown since the last settle.
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowVibrator vibrator = shadowOf((Vibrator) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.VIBRATOR_SERVICE));
            if (vibrator.isVibrating()) {
                System.out.println("vibrating " + vibrator.getMilliseconds() + " ms");
                // Advances the clock by the vibration's length, so the vibration is over before
                // the next command.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(vibrator.getMilliseconds()));
            }
            if (stack.isEmpty()) return;
            Intent next = shadowOf(top()).getNextStartedActivity();
            // An intent with no component, such as the picture picker's, has no class to build, so
            // it is printed instead of opened.
            if (next != null && next.getComponent() == null) {
                System.out.println("started: " + next);
            } else if (next != null) {
                // open settles again itself, so this pass stops here.
                open(next);
                return;
            }
            if (top().isFinishing()) {
                // A finished top is taken down completely; the activity beneath is restarted and
                // resumed, then settled again in case it also acts.
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("(no activity left)");
                    return;
                }
                stack.get(stack.size() - 1).restart().resume();
                settle();
                return;
            }
            String now = describe();
            if (!now.equals(screen)) System.out.print(screen = now);
        }

        String describe() {
            StringBuilder out = new StringBuilder("[" + top().getClass().getSimpleName() + "]\n");
            texts(top().getWindow().getDecorView(), out);
            Dialog splash = MainActivity.mSplashDialog;
            // The splash is a dialog outside the activity's views, so it is described separately,
            // and only while the game activity is on top.
            if (splash != null && splash.isShowing() && top() instanceof MainActivity) {
                View root = splash.findViewById(com.xmbt.mnhtfj.meta.R.id.splash_root);
                out.append("  splash, background #").append(Integer.toHexString(
                        ((ColorDrawable) root.getBackground()).getColor())).append('\n');
                texts(root, out);
            }
            return out.toString();
        }

        void texts(View view, StringBuilder out) {
            // Hidden or gone views are skipped together with all their children.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof WebView) {
                out.append("  page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
            } else if (view instanceof TextView) {
                TextView text = (TextView) view;
                // A view with no id is labelled "text". Line breaks show as " | ", and the text
                // colour is shown in hex.
                out.append("  ").append(view.getId() == View.NO_ID ? "text"
                        : view.getResources().getResourceEntryName(view.getId()))
                        .append(": ").append(text.getText().toString().replace("\n", " | "))
                        .append("  (#").append(Integer.toHexString(text.getCurrentTextColor())).append(")\n");
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }
}
