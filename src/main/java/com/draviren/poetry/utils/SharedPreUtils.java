package com.draviren.poetry.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draviren.poetry.MyApplication;

/**
 * The app's one SharedPreferences file. Usable once MyApplication has set its context.
 */
public class SharedPreUtils {
    private static final String SP_NAME = "poetry_sp";
    private static SharedPreUtils instance;

    private SharedPreUtils() {
    }

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    // Looked up on each call, so it always belongs to the current application context.
    private SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
