/*
 * Each call writes one key into the default shared preferences and uses commit, which stores the
 * value before returning.
 */
package com.calbelio.smaabc.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Saves values into the app's default shared preferences.
 */
public class SavePreferences {

	public void SavePreferencesString(String key, String value, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public void SavePreferencesInteger(String key, Integer value, Context context) {
		// putInt takes an int, so a null value throws NullPointerException on unboxing, before any
		// edit is made.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
}
