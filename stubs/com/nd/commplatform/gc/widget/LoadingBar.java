// Stand-in for the 91 platform's loading animation: the framework's spinner.
package com.nd.commplatform.gc.widget;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingBar extends ProgressBar {
	private boolean stopped;

	public LoadingBar(Context context) {
		super(context);
	}

	public void start() {
		setVisibility(VISIBLE);
	}

	/** The framework's spinner cannot hold a frame, so it goes on turning. */
	public void pause() {
	}

	public void stop() {
		stopped = true;
		setVisibility(GONE);
	}

	public boolean isStop() {
		return stopped;
	}
}
