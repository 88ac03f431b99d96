/*
 * Wraps one private SharedPreferences file named after the app's package, reached through a lazily
 * built singleton that takes its context from MainApplication. Plain values go straight to the
 * file; objects and collections are turned into JSON by a single Gson and stored as strings, then
 * read back by parsing that string against a Class or a Type. Every write uses apply, which
 * returns before the disk write finishes, while reads in the same process see the new value at
 * once.
 */
package com.brirovio.share.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.passive.passiveDataStore.FitnessModel;

import java.lang.reflect.Type;

/**
 * The app's key/value store: one SharedPreferences file, objects and collections kept as Gson JSON.
 */
public class SharedPrefsManager {

    private static final String PREF_DAILY_IMPACT = "user_daily_impact";

    private static SharedPrefsManager instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPrefsManager(Context context) {
        // The name packageName + "_preferences" is the file that PreferenceManager's default
        // preferences use, so code reading those defaults sees the same keys.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsManager getInstance() {
        if (instance == null) {
            // MainApplication.getContext reads the static instance set in
            // MainApplication.onCreate, so a first call before that throws a NullPointerException.
            instance = new SharedPrefsManager(MainApplication.getContext());
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A Class is also a Type, so objects share getCollection's parsing and its null result for a
     * missing key.
     */
    public <T> T getObject(String key, Class<T> type) {
        return getCollection(key, type);
    }

    public void setObject(String key, Object value) {
        setString(key, gson.toJson(value));
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    // Numbers, collections and the day's fitness model, for the sync workers, repositories and streaks.

    public int getInt(String key) {
        // A missing key reads as 0; a key stored as another type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getInt(key, 0);
    }

    /** An int with the caller's default for a missing key. */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /** A long with the caller's default for a missing key. */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    // Wearable sync: the sources' last sync times (-1 when none, getLong above) and the config-keys flag.

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public <T> T getCollection(String key, Type type) {
        String json = preferences.getString(key, null);
        // A missing key gives null without parsing; a stored string that is not valid JSON for the
        // type makes Gson throw, and the result is cast unchecked to whatever T the caller
        // expects.
        return json == null ? null : gson.fromJson(json, type);
    }

    public void setCollection(String key, Object value) {
        // Stored the same way as setObject; reading it back needs a parameterized Type, since a
        // plain Class drops the element type.
        setObject(key, value);
    }

    /**
     * Today's steps and distances ("user_daily_impact"), empty until the passive step count saves them.
     */
    public FitnessModel getCachedFitnessModel() {
        FitnessModel fitnessModel = getObject(PREF_DAILY_IMPACT, FitnessModel.class);
        // getObject gives null when nothing was saved, so callers always get a model, never null.
        return fitnessModel == null ? FitnessModel.Factory.emptyImpact() : fitnessModel;
    }

    /**
     * Starts a new day's fitness model, empty.
     */
    public void refreshFitnessModel() {
        // Overwrites rather than removes the key, so later reads parse this empty model.
        setObject(PREF_DAILY_IMPACT, FitnessModel.Factory.emptyImpact());
    }
}
