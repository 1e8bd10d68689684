/*
 * Privacy consent screen shown in a WebView before the game starts, and again on demand. On a
 * first entry, a stored Hilp_agree key sends the user straight to MainActivity; otherwise agree
 * stores the consent keys and opens MainActivity, while refuse just closes the screen. When
 * launched with secoundIn, as JSBridge.YSshow does, the consent buttons are hidden, the scound
 * view is shown, and know closes the screen. The activity registers itself in ActiivtyStack and in
 * a static field for its lifetime.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.hzklt.layagame.modulebase.Utils.ActiivtyStack;
import com.hzklt.layagame.modulebase.Utils.SPUtils;
import com.hzklt.layagame.modulebase.Utils.WindowHelper;
import com.xmbt.mnhtfj.meta.R;

public class PrivacyActivity1 extends Activity {
    // WebView
    private WebView webView;

    Button agree;
    Button refuse;

    Button know;

    /**
     * Read from the launching Intent; true means the policy is being reopened rather than asked
     * for.
     */
    boolean secoundIn = false;

    /**
     * Points at the live instance, is used by the click listeners and is cleared in onDestroy.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy1);

        ActiivtyStack.getScreenManager().pushActivity(this);

        secoundIn = getIntent().getBooleanExtra("secoundIn",false);

        // bottom_btn is made visible explicitly, so a normal launch shows the consent buttons
        // whatever the layout default is.
        findViewById(R.id.bottom_btn).setVisibility(View.VISIBLE);
        if(secoundIn){
            findViewById(R.id.bottom_btn).setVisibility(View.GONE);
            findViewById(R.id.scound).setVisibility(View.VISIBLE);
        }

        // Recorded so that JSBridge.YSshow can reopen this screen later.
        WindowHelper.firstAct = getClass();
        // 获取WebView
        webView = findViewById(R.id.MywebView);
        // When offline, the page bundled in the app's assets is shown; when online, the hosted
        // policy page is loaded.
        if (!WindowHelper.phoneOnLine(this)) {

            // 加载本地的网页
            String url = "file:///android_asset/web/index.html";

            webView.loadUrl(url);
        } else {
            webView.loadUrl("https://policy.example/privacy.html");
        }

        //下一步
        agree = findViewById(R.id.agree);
        refuse = findViewById(R.id.refuse);
        know = findViewById(R.id.know);


        activity = this;

        // Only the presence of the key is checked, not its value.
        boolean getSP = SPUtils.contains(this, "Hilp_agree");
        if (!secoundIn) {
            // A first launch with stored consent skips straight to MainActivity. finish() does not
            // return, so the listeners below are still attached to the closing activity.
            if (getSP) {

                Intent intent = new Intent(activity,MainActivity.class);

                activity.startActivity(intent);
                finish();
            }
        }



        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keys are written, and Hilp_agree is the one checked on the next launch.
                SPUtils.put(activity, "agree",true);
                SPUtils.put(activity, "Hilp_agree", true);
                Intent intent = new Intent(activity,MainActivity.class);

                activity.startActivity(intent);
                finish();
            }
        });

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing stores nothing, so the screen is shown again on the next launch.
                finish();
            }
        });

        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });


    }

    @Override
    protected void onDestroy() {
        ActiivtyStack.getScreenManager().popActivity(this);
        activity = null;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus gain, so the full-screen and hidden-navigation flags are restored
        // each time the window regains focus.
        if (hasFocus) {

            //保持全屏
            int flag = View.SYSTEM_UI_FLAG_FULLSCREEN
                    // hide navigation bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                    // stabilize UI
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                    // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


            getWindow().getDecorView().setSystemUiVisibility(flag);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above, content is also laid out into short-edge display cutouts.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(lp);
        }
    }
}
