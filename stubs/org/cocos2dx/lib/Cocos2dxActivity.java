// Stand-in for the cocos2d-x engine's Java side (Cocos2dxActivity). The engine, its GL surface and
// its GL thread are not rebuilt here: this is a plain Activity with the members the game calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	/** The running game activity. */
	public static Context getContext() {
		return context;
	}

	/** There is no GL thread here, so the runnable runs at once on the caller's thread. */
	public void runOnGLThread(Runnable runnable) {
		// cocos2d-x queues it for the GL thread.
		runnable.run();
	}
}
