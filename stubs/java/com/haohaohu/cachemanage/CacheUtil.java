package com.haohaohu.cachemanage;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cachemanage library's CacheUtil (not served): a key-value cache of JSON text,
 * kept in memory for the life of the process.
 */
public final class CacheUtil {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    private CacheUtil() {
    }

    public static void put(String key, Object value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value instanceof String ? (String) value : GSON.toJson(value));
        }
    }

    public static String get(String key) {
        return VALUES.get(key);
    }

    public static String get(String key, boolean encrypted) {
        return VALUES.get(key);
    }

    public static <T> T get(String key, Class<T> type) {
        String json = VALUES.get(key);
        if (json == null || type == String.class) {
            return type.cast(json);
        }
        return GSON.fromJson(json, type);
    }
}
