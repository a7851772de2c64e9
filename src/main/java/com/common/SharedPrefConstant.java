/*
 * Each instance holds the context's default preferences, so all instances read and write the same
 * store. Every save makes its own edit and commits it, so the value is written before the call
 * returns.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keys and get/save calls over the app's default shared preferences. A missing string reads as ""
 * and a missing int as 0.
 */
public class SharedPrefConstant {

    /**
     * Key names passed to the get and save calls below.
     */
    public static final String selected_eng_lang = "selected_eng_lang";
    public static final String selectedlanguge = "selectedlanguge";
    public static final String imageoftheday = "imageoftheday";
    public static final String iaddfb = "iaddfb";
    public static final String iadd = "iadd";

    SharedPreferences prefs;

    public SharedPrefConstant(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getSharedPrefString(String key) {
        return prefs.getString(key, "");
    }

    public void SaveSharedPrefString(String key, String value) {
        // commit writes synchronously on the calling thread and returns only after the write
        // finishes.
        prefs.edit().putString(key, value).commit();
    }

    public int getSharedPrefInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void SaveSharedPrefInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
