package com.teltetec.sdk.util;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "teltetec";

    // Callers log e.getMessage(), which may be null; android.util.Log refuses a null message.
    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
