package com.hzklt.layagame.modulebase;

import android.app.Activity;
import android.content.Intent;

/**
 * A channel's ads and game-service platform, loaded by name and driven by codes.
 */
public abstract class PlatformBase {
    public abstract void InitCallBack(JsCall jsCall, Activity activity);

    public abstract void readMethod(int code, String id);

    public abstract void OnActResult(int requestCode, int resultCode, Intent data);
}
