// Stand-in for the 91 platform's app store screens that a promotion opens: each logs what it would open.
package com.nd.commplatform.ui.widget;

import android.content.Context;
import android.util.Log;

public class ActivityLauncher {
	public static final String TAG = "ActivityLauncher";

	public static void openZone(Context context, String target) {
		Log.i(TAG, "zone " + target);
	}

	public static void openDetail(Context context, String target, int tab) {
		Log.i(TAG, "detail " + target + " " + tab);
	}

	public static void openSearch(Context context, String target) {
		Log.i(TAG, "search " + target);
	}

	public static void openCategory(Context context, String target) {
		Log.i(TAG, "category " + target);
	}
}
