package com.evronia.kit;

import android.util.Log;

import com.common.BaseApplication;

/**
 * Log output, written only while the application says it is a debug build.
 */
public class KitLog {

    private static final String TAG = "KitLog";

    public static void e(Object msg) {
        if (BaseApplication.INSTANT != null && BaseApplication.INSTANT.isDebug()) {
            Log.e(TAG, obj2Str(msg));
        }
    }

    /**
     * Arrays are written element by element, anything else by String.valueOf.
     */
    public static String obj2Str(Object obj) {
        if (obj != null && KitArray.isArray(obj)) {
            return KitArray.traverseArray(obj);
        }
        return String.valueOf(obj);
    }
}
