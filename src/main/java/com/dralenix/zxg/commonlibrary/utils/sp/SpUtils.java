/*
 * Reads and writes one private SharedPreferences file, sp_config, that every caller shares; each
 * write goes through apply, which changes memory at once and saves to disk in the background.
 */
package com.dralenix.zxg.commonlibrary.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取。字符串原样保存，其它对象保存为 Gson JSON，由 getObject 按类型还原。
 */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public static void setObject(Context context, Object value, String key) {
        // Objects and strings share the string slot, so reading the same key with getBoolean would
        // throw a ClassCastException.
        sp(context).edit().putString(key, value instanceof String ? (String) value : new Gson().toJson(value)).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * 未保存过时返回 null
     */
    public static Object getObject(Context context, String key, Class<?> clazz) {
        // The result is a plain Object, so callers cast it to clazz themselves.
        return new Gson().fromJson(getString(context, key, null), clazz);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
