/*
 * Writes debug messages to logcat under the single tag NdWidget.
 */
package com.nd.commplatform.ui.widget;

import android.util.Log;

public class DebugLog {
	private static final String TAG = "NdWidget";

	public static void debug(String text) {
		Log.d(TAG, text);
	}
}
