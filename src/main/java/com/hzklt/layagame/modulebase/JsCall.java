package com.hzklt.layagame.modulebase;

import org.json.JSONObject;

/**
 * Carries a platform's results back towards the game's script.
 */
public interface JsCall {
    void CallBackToJS(int type, int mess, JSONObject data);
}
