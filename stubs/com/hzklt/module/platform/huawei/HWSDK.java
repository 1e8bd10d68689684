// Stand-in for the Huawei ads and game-service (sign-in) platform, which is not here: it logs
// each call with its code and id, and on -1 (exit) finishes the activity that it was handed.
package com.hzklt.module.platform.huawei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.hzklt.layagame.modulebase.JsCall;
import com.hzklt.layagame.modulebase.PlatformBase;

public class HWSDK extends PlatformBase {
    static final String TAG = "HWSDK";
    Activity activity;

    @Override
    public void InitCallBack(JsCall jsCall, Activity activity) {
        this.activity = activity;
        Log.d(TAG, "InitCallBack " + activity.getClass().getSimpleName());
    }

    @Override
    public void readMethod(int code, String id) {
        Log.d(TAG, "readMethod code=" + code + " id=" + id);
        if (code == -1) activity.finish();
    }

    @Override
    public void OnActResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "OnActResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }
}
