package com.hzklt.layagame.modulebase.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyStringUtils {
    /**
     * "yyyy-MM-dd HH:mm:ss" in local time to epoch millis, 0 when it does not parse.
     */
    public static long String2Long(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
