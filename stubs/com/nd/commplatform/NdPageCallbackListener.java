// Stand-in for the 91 platform SDK: the listeners of the pause and exit pages, built on the activity
// that shows them.
package com.nd.commplatform;

import android.app.Activity;

public abstract class NdPageCallbackListener {
	private final Activity activity;

	NdPageCallbackListener(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public abstract void onComplete();

	public abstract static class OnPauseCompleteListener extends NdPageCallbackListener {
		public OnPauseCompleteListener(Activity activity) {
			super(activity);
		}
	}

	public abstract static class OnExitCompleteListener extends NdPageCallbackListener {
		public OnExitCompleteListener(Activity activity) {
			super(activity);
		}
	}
}
