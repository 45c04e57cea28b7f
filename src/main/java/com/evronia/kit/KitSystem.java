package com.evronia.kit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts in the app's SharedPreferences: the login token and user id, and plain
 * key/value settings.
 */
public class KitSystem {

    private static final String TOKEN = "sys:token", UID = "sys:uid";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("kit_system", Context.MODE_PRIVATE);
    }

    public static String token() {
        return getString(TOKEN, "");
    }

    public static void token(String token) {
        putString(TOKEN, token);
    }

    public static String uid() {
        return getString(UID, "");
    }

    public static void uid(String uid) {
        putString(UID, uid);
    }

    /**
     * 退出登录：清除 token 与用户 id
     */
    public static void signOut() {
        preferences.edit().remove(TOKEN).remove(UID).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
