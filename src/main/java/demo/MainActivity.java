/*
 * Hosts the game. On creation it registers itself with JSBridge and shows the loading splash. It
 * then passes pause, resume and activity results to the bridge, which forwards them to the
 * platform.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's activity: shows the loading splash and hands its lifecycle to JSBridge.
 */
public class MainActivity extends Activity {
    /**
     * Static so the bridge and the tests can reach the splash from outside; each onCreate replaces
     * it.
     */
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the splash is shown, so that bridge calls made from then on can reach this
        // activity.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSBridge.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSBridge.Resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results such as the picture picker's, so they reach the platform's OnActResult.
        JSBridge.OnActResult(requestCode, resultCode, data);
    }
}
