package com.ginexpos.billing.service;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings and session values (token, user type, feature flags), kept in SharedPreferences. */
public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** The stored text, or null when the key was never set. */
    public String getStr(String key) {
        return preferences.getString(key, null);
    }

    public void setStr(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBool(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBool(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
