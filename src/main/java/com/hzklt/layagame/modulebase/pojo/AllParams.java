package com.hzklt.layagame.modulebase.pojo;

import org.json.JSONObject;

/**
 * The game's parameters, handed over at once by setAllParams.
 */
public class AllParams {
    public JSONObject params;

    public AllParams(JSONObject params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "AllParams" + params;
    }
}
