/*
 * Checks the game activity's side of the bridge. Script calls restyle and hide the splash; pause
 * and resume reach the platform; vibration, picture picking and exit also go through it. Splash
 * changes are checked after idle, since the bridge posts them to the main thread.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.xmbt.mnhtfj.meta.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends AppTest {
    @Test
    public void scriptDrivesSplash() throws Exception {
        game();
        SplashDialog splash = MainActivity.mSplashDialog;
        assertTrue(splash.isShowing());
        TextView percent = splash.findViewById(R.id.splash_percent);
        TextView tips = splash.findViewById(R.id.splash_tips);
        JSBridge.loading(40.7);
        JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#000000");
        idle();
        assertEquals("40%", percent.getText().toString());
        assertEquals("a\nb", tips.getText().toString());
        assertEquals(0xffff0000, percent.getCurrentTextColor());
        assertEquals(0xffff0000, tips.getCurrentTextColor());
        assertEquals(0xff000000, ((ColorDrawable) splash.findViewById(R.id.splash_root).getBackground()).getColor());
        JSBridge.showTextInfo(false);
        idle();
        assertFalse(percent.getVisibility() == View.VISIBLE || tips.getVisibility() == View.VISIBLE);
        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void lifecycleReachesPlatform() {
        Activity privacy = launch();
        // Clicks agree on the consent screen so that it starts MainActivity; the controller built
        // from that intent can then be paused and resumed by hand.
        privacy.findViewById(R.id.agree).performClick();
        ActivityController<MainActivity> game = org.robolectric.Robolectric
                .buildActivity(MainActivity.class, shadowOf(privacy).getNextStartedActivity()).setup();
        game.pause().resume();
        assertTrue("no platform yet: nothing to reach", logs("HWSDK").isEmpty());
        JSBridge.getChannelID(new JSONObject());
        game.pause().resume();
        assertTrue(logs("HWSDK").contains("readMethod code=-3 id=null"));
        assertTrue(logs("HWSDK").contains("readMethod code=-2 id=null"));
        offline();
        game.pause().resume();
        assertEquals(1, logs("HWSDK").stream().filter("readMethod code=-2 id=null"::equals).count());
    }

    @Test
    public void vibrateTicksOrBuzzes() {
        MainActivity game = game();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.vibrate(1);
        assertEquals(15, shadowOf(vibrator).getMilliseconds());
        JSBridge.vibrate(2);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void pickedPictureReachesPlatform() {
        MainActivity game = game();
        JSBridge.getChannelID(new JSONObject());
        JSBridge.pickPicture();
        ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(101001, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertTrue(logs("HWSDK").contains("OnActResult requestCode=101001 resultCode=-1"));
    }

    @Test
    public void finishappHandsExitToPlatform() {
        MainActivity game = game();
        JSBridge.getChannelID(new JSONObject());
        JSBridge.finishapp(new JSONObject());
        assertTrue(logs("HWSDK").contains("readMethod code=-1 id=null"));
        assertTrue(game.isFinishing());
    }
}
