/*
 * Wraps the private SharedPreferences file nd_prefs with setters that write synchronously through
 * commit. getInstance builds a new wrapper on each call, and the wrappers share their values only
 * through that file.
 */
package com.nd.commplatform.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform widgets' settings, kept in SharedPreferences.
 */
public class PrefsStore {
	private final SharedPreferences prefs;

	private PrefsStore(Context context) {
		// ToolbarTest opens this file by the same name, so the two names must match.
		prefs = context.getSharedPreferences("nd_prefs", Context.MODE_PRIVATE);
	}

	public static PrefsStore getInstance(Context context) {
		return new PrefsStore(context);
	}

	/** A null value removes the key. */
	public void putString(String key, String value) {
		if (value == null) {
			// Removing the key rather than storing null means contains() is false for it
			// afterwards.
			prefs.edit().remove(key).commit();
		} else {
			prefs.edit().putString(key, value).commit();
		}
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
}
