// Stand-in for the LayaAir engine's Java-to-script bridge, which is not here: it logs the
// callback that the game's script would receive.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.d("ExportJavaFunction", cls.getSimpleName() + "." + method + "(" + value + ")");
    }
}
