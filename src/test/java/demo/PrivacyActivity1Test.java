/*
 * Checks the consent screen at each way it can be reached: a first launch online or offline,
 * agree, refuse, consent already stored, and reopening it from the game through YSshow. The page
 * shown is read back as the WebView's last loaded URL, and the buttons that are shown as the
 * visibility of bottom_btn and scound.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.hzklt.layagame.modulebase.Utils.SPUtils;
import com.xmbt.mnhtfj.meta.R;

import org.json.JSONObject;
import org.junit.Test;

public class PrivacyActivity1Test extends AppTest {
    static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.MywebView)).getLastLoadedUrl();
    }

    @Test
    public void firstLaunchShowsRemotePageWithAgreeBar() {
        Activity privacy = launch();
        assertEquals("https://policy.example/privacy.html", page(privacy));
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.scound).getVisibility());
        assertFalse(privacy.isFinishing());
    }

    @Test
    public void offlineLaunchShowsBundledPage() throws Exception {
        offline();
        Activity privacy = launch();
        assertEquals("file:///android_asset/web/index.html", page(privacy));
        assertTrue(privacy.getAssets().open("web/index.html").available() > 0);
    }

    @Test
    public void agreeStoresConsentAndOpensGame() {
        Activity privacy = launch();
        privacy.findViewById(R.id.agree).performClick();
        assertEquals(true, SPUtils.get(privacy, "Hilp_agree", false));
        assertEquals(true, SPUtils.get(privacy, "agree", false));
        assertTrue(privacy.isFinishing());
        follow(privacy, MainActivity.class);
    }

    @Test
    public void refuseClosesAndStoresNothing() {
        Activity privacy = launch();
        privacy.findViewById(R.id.refuse).performClick();
        assertTrue(privacy.isFinishing());
        assertFalse(SPUtils.contains(privacy, "Hilp_agree"));
        assertNull(shadowOf(privacy).getNextStartedActivity());
    }

    @Test
    public void storedConsentGoesStraightToGame() {
        SPUtils.put(app, "Hilp_agree", true);
        Activity privacy = launch();
        assertTrue(privacy.isFinishing());
        follow(privacy, MainActivity.class);
    }

    @Test
    public void gameReopensScreenWithOnlyKnow() {
        MainActivity game = game();
        JSBridge.YSshow(new JSONObject());
        Activity again = follow(game, PrivacyActivity1.class);
        assertFalse("stored consent does not forward it", again.isFinishing());
        assertEquals(View.GONE, again.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.scound).getVisibility());
        again.findViewById(R.id.know).performClick();
        assertTrue(again.isFinishing());

        offline();
        JSBridge.YSshow(new JSONObject());
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PrivacyActivity1.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("secoundIn", false));
    }
}
