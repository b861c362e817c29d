// Stand-in for the 91 platform's screens that the toolbar menu opens: each logs the page it would open.
package com.nd.commplatform.ui.widget;

import android.content.Context;
import android.util.Log;

public class MenuActions {
	public static final String TAG = "MenuActions";

	public static void openMessages(Context context) {
		Log.i(TAG, "messages");
	}

	public static void openNotices(Context context) {
		Log.i(TAG, "notices");
	}

	public static void openFeedback(Context context) {
		Log.i(TAG, "feedback");
	}

	public static void openSupport(Context context) {
		Log.i(TAG, "support");
	}

	public static void openMore(Context context) {
		Log.i(TAG, "more");
	}
}
