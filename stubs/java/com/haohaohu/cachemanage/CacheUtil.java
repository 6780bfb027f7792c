// Stand-in for the CacheManage library (com.haohaohu:cachemanage, not served here): a key-value
// cache on the device. Strings are kept as they are, other values as Gson JSON, in one
// SharedPreferences file of the application. The boolean of put/get (the library's encryption
// switch) is accepted and the value kept plain. Only the members the app calls.
package com.haohaohu.cachemanage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

public final class CacheUtil {
    private static final Gson GSON = new Gson();

    private CacheUtil() {
    }

    public static void put(String key, Object value) {
        put(key, value instanceof String ? (String) value : GSON.toJson(value), false);
    }

    public static void put(String key, String value, boolean encrypt) {
        prefs().edit().putString(key, value).apply();
    }

    /** The stored text, or null when nothing is stored under the key. */
    public static String get(String key) {
        return prefs().getString(key, null);
    }

    public static String get(String key, boolean encrypt) {
        return get(key);
    }

    /** The stored JSON read as the class, or null when nothing is stored or it does not parse. */
    public static <T> T get(String key, Class<T> clazz) {
        String json = get(key);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void clear(String key) {
        prefs().edit().remove(key).apply();
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("cache_manage", Context.MODE_PRIVATE);
    }
}
