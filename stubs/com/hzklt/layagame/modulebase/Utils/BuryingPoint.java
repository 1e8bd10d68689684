// Stand-in for the ad-conversion report service, which is not here: it logs each report.
package com.hzklt.layagame.modulebase.Utils;

import android.util.Log;

import com.hzklt.layagame.modulebase.pojo.BuryPointBody;

public class BuryingPoint {
    public static void Request(BuryPointBody body, Object callback) {
        Log.d("BuryingPoint", "report type=" + body.type + " package=" + body.packageName + " extra=" + body.extra);
    }
}
