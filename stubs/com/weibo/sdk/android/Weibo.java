// Stand-in for the Sina Weibo SDK's sign-in: there is no Weibo sign-in here, so it is always cancelled.
package com.weibo.sdk.android;

import android.content.Context;

public class Weibo {
	private static Weibo instance;

	public static Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		listener.onCancel();
	}
}
