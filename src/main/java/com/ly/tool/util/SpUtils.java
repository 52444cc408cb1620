/*
 * Reads and writes the app's private SharedPreferences file. The typed getter is chosen from the
 * default's class, and the typed setter from the value's class.
 */
package com.ly.tool.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ly.tool.base.LibApplication;

/**
 * SharedPreferences with the type taken from the default (get) or the value (put).
 */
public class SpUtils {

    private static final String NAME = "lib_sp";

    private static SharedPreferences preferences() {
        return LibApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        SharedPreferences sp = preferences();
        // A missing key returns def before any typed getter runs, so a null default comes back as
        // null.
        if (!sp.contains(key)) return def;
        if (def instanceof Boolean) return sp.getBoolean(key, (Boolean) def);
        if (def instanceof Long) return sp.getLong(key, (Long) def);
        if (def instanceof Integer) return sp.getInt(key, (Integer) def);
        if (def instanceof Float) return sp.getFloat(key, (Float) def);
        if (def instanceof String) return sp.getString(key, (String) def);
        // A null or other default returns the stored value as it is, whatever its type;
        // ConfigManager.getSysConfig takes this path.
        return sp.getAll().get(key);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        // Null removes the key, so a later get falls back to its default.
        if (value == null) editor.remove(key);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value.toString());
        // apply updates memory at once and writes to disk in the background, so a get right
        // afterwards already sees the new value.
        editor.apply();
    }
}
