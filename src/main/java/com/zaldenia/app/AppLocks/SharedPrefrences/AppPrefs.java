/*
 * Wraps the "AppPrefs" SharedPreferences file behind one shared instance, with typed getData and
 * putData pairs for String, boolean and int values.
 */
package com.zaldenia.app.AppLocks.SharedPrefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file: the PIN, the pattern, the lock type
 * ("DefaultValue"), the recovery e-mail, and a true/false lock choice under each package name.
 */
public class AppPrefs {
    /**
     * Shared by every caller of getInstance, so a value put through one screen is read by the
     * others.
     */
    private static AppPrefs instance;
    private final Context context;
    private final SharedPreferences preferences;

    private AppPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    /** One instance for the application that the given context belongs to. */
    public static synchronized AppPrefs getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Rebuilt when the application object changes, as it does between Robolectric tests, so a
        // new Application never reads through an old one's context.
        if (instance == null || instance.context != application) {
            instance = new AppPrefs(application);
        }
        return instance;
    }

    public String getData(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getData(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getData(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk later, so a getData call
     * right after sees the new value.
     */
    public void putData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
