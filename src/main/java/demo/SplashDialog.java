/*
 * Draws a full-screen loading view with a tips text and a percent text. The bridge drives its
 * setters to change the tips, colours, background and percent. The script hides it with
 * dismissSplash.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xmbt.mnhtfj.meta.R;

/**
 * The loading splash over the game until the game's script hides it.
 */
public class SplashDialog extends Dialog {
    private final TextView tipsView;
    private final TextView percentView;

    public SplashDialog(Context context) {
        // A full-screen theme with no title bar, so the splash covers the whole screen and the
        // game beneath it.
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash);
        // Not cancelable, so the back key cannot close it; only dismissSplash does.
        setCancelable(false);
        tipsView = findViewById(R.id.splash_tips);
        percentView = findViewById(R.id.splash_percent);
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
        percentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // One tip per line; ["a","b"] shows as "a", a line break, then "b".
        tipsView.setText(TextUtils.join("\n", tips));
    }

    public void setBackgroundColor(int color) {
        findViewById(R.id.splash_root).setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // setPercent(40) shows "40%"; the number is not clamped, so 150 shows "150%".
        percentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE hides both texts but keeps their space, so the layout does not shift when they
        // are shown again.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        tipsView.setVisibility(visibility);
        percentView.setVisibility(visibility);
    }
}
