package com.library.utils;

import android.util.Log;

/**
 * <b>功   能：</b>日志输出<br>
 */
public class LogUtil {

    private static final String TAG = "library";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
