// Stand-in for the 91 platform's ad service reports: each logs what it would report.
package com.nd.commplatform.ui.widget;

import android.content.Context;
import android.util.Log;

public class ClickReporter {
	private static final String TAG = "ClickReporter";

	public static void reportClick(Context context, String id) {
		Log.i(TAG, "click " + id);
	}

	public static void reportShow(Context context, String id) {
		Log.i(TAG, "show " + id);
	}
}
