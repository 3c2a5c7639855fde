package com.teltetec.sdk.util;

import android.content.Context;

public class AppUtil {

    /** The application's label, as the launcher shows it. */
    public static CharSequence getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
