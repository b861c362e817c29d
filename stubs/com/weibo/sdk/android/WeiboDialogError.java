// Stand-in for the Sina Weibo SDK: an error of the authorize dialog.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
	public WeiboDialogError(String message) {
		super(message);
	}
}
