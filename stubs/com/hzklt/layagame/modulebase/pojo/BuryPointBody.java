// Stand-in for the ad-conversion report service's request body, which is not here: the report's
// type, the app's package and its extra text.
package com.hzklt.layagame.modulebase.pojo;

import android.content.Context;

public class BuryPointBody {
    public enum ConversionType { login, keyAction }

    public final ConversionType type;
    public final String packageName;
    public final String extra;

    public BuryPointBody(Context context, ConversionType type, String extra) {
        this.type = type;
        this.packageName = context.getPackageName();
        this.extra = extra;
    }
}
