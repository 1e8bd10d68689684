/*
 * Base class for the Robolectric tests. It resets the static state shared by JSBridge,
 * WindowHelper and MainActivity before each test, since those fields can carry over between tests.
 * It starts the app from the manifest's launcher intent, and walks from one activity to the next
 * through the intents Robolectric records. It also offers helpers to fake the foreground process
 * and a lost network, to run posted main-thread work, and to read logs by tag.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.hzklt.layagame.modulebase.Utils.WindowHelper;
import com.xmbt.mnhtfj.meta.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does: the launcher from the manifest, and what it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Context app;

    @Before
    public void resetStatics() {
        app = RuntimeEnvironment.getApplication();
        JSBridge.mplatformBase = null;
        JSBridge.mMainActivity = null;
        // A fixed value that the bridge compares against. callsHeldBackOfflineEarlyOrWithoutId
        // raises it to Long.MAX_VALUE to hold back time-gated ad calls.
        JSBridge.TimeLimit = 1694602800000L;
        JSBridge.tickCount = 0;
        WindowHelper.IS_ONLINE = true;
        WindowHelper.isPurchasePackage = false;
        MainActivity.mSplashDialog = null;
    }

    Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs the activity through create, start and resume, so its views exist and are
        // clickable when this returns.
        return Robolectric.buildActivity(PrivacyActivity1.class, intent).setup().get();
    }

    /** Agrees on the consent screen and opens the activity that it starts. */
    MainActivity game() {
        Activity privacy = launch();
        // Clicking agree makes the consent screen start MainActivity; game then builds that
        // activity from the recorded intent.
        privacy.findViewById(R.id.agree).performClick();
        return follow(privacy, MainActivity.class);
    }

    <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or another class was, naming the intent that was actually
        // seen.
        if (next == null || !next.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("did not start " + cls.getSimpleName() + ": " + next);
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Marks the app's process as in the foreground, as Android does for a visible app. */
    static void foreground(Context app) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Replaces the whole process list with this one entry, so WindowHelper.isForeground finds
        // the package's process marked as foreground.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
    }

    void offline() {
        // A null active network makes WindowHelper.phoneOnLine report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    void idle() {
        // Runs every task posted to the main looper, such as splash updates, before the test
        // checks their effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // ShadowLog keeps every log line since the test began, and the lines are returned in the
        // order they were written.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag)) out.add(item.msg);
        }
        return out;
    }
}
