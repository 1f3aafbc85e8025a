/*
 * Wraps the default shared preferences in a lazily created single instance, with typed getters and
 * setters for a few fixed keys and for any long key. getInstance builds that instance from the
 * application context on first use. The preferences handle is a static field set by the
 * constructor.
 */
package com.brilano.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class that manages the shared preferences stored on the device
 */
public final class AppPrefs
{

    /**
     * Static and assigned in the constructor, so calling the public constructor directly also
     * changes what the singleton reads.
     */
    private static SharedPreferences preferences;

    private static AppPrefs instance;
    private static Context appContext;

    public AppPrefs(Context appContext)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        AppPrefs.appContext = appContext;
    }

    public static final AppPrefs getInstance(Context context)
    {
        if (AppPrefs.instance == null)
        {
            AppPrefs.instance = new AppPrefs(context.getApplicationContext());
        }
        return AppPrefs.instance;
    }

    public long saveLong(String key, long value)
    {
        if (preferences != null)
        {
            // commit writes synchronously, while the other setters use apply, which writes in the
            // background.
            preferences.edit().putLong(key, value).commit();
        }
        return 0;
    }

    public void saveCachedData(String value)
    {
        if (preferences != null)
        {
            preferences.edit().putString("cachedData", value).apply();
        }

    }

    public void setLockScreenPlaying(boolean status)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lock_screen_playing_enabled", status);
        editor.apply();
    }

    public boolean isLockScreenPlaying()
    {
        return preferences.getBoolean("lock_screen_playing_enabled", false);
    }

    public long getLong(String key, long defaultValue)
    {
        // Returns the stored value or defaultValue; when preferences is unset it returns 0, not
        // defaultValue.
        return preferences != null ? preferences.getLong(key, defaultValue) : 0;
    }

    public void saveSoundClientId(String clientId)
    {
        if (preferences != null)
        {
            preferences.edit().putString("soundClientId", clientId).apply();
        }
    }

    public void setLockScreenTip(boolean status)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lock_screen_tip", status);
        editor.apply();
    }

    public boolean isLockScreenTip()
    {
        return preferences.getBoolean("lock_screen_tip", false);
    }

    public String getCachedData()
    {
        if (preferences != null)
        {
            // Empty string both when the key is absent and when preferences is unset.
            return preferences.getString("cachedData", "");
        }
        return "";
    }

    public String getSoundClientId()
    {
        if (preferences != null)
        {
            return preferences.getString("soundClientId", "");
        }
        return "";
    }
}
