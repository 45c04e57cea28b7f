package com.dorroro.shop.utils;

import android.text.TextUtils;

public class ArrayUtils {

    /**
     * Splits a comma-separated list (e.g. the picture paths of a sign record); null or empty gives null.
     */
    public static String[] convertStrToArray2(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str.split(",");
    }
}
