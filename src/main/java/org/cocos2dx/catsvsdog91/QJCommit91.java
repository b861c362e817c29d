/*
 * Static bridge between native game code and Java. The native methods loginOK and paySuccess are
 * the callbacks into native code. The other methods either post empty messages to
 * catsvsdogs.mHandler, so the work runs on that handler's looper, or call the NdCommplatform SDK
 * directly with the stored context. mtext must be assigned before any method that uses it is
 * called.
 */
package org.cocos2dx.catsvsdog91;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.nd.commplatform.NdCommplatform;

public class QJCommit91 {


	
	/**
	 * Shared context, null until assigned; getAndroidId, enterPlatform and userFeedback all pass
	 * or dereference it.
	 */
	public static Context mtext;
	
	
	public static native void loginOK();
	
	public static native void paySuccess();

	public static String getAndroidId() {

		return Settings.System
				.getString(mtext.getContentResolver(),
						Settings.Secure.ANDROID_ID);
	}

	
	public static void finishgame() {
		catsvsdogs.mHandler.sendEmptyMessage(catsvsdogs.FINISHGAME);
		
	}
	
	
	
	public static void initSDK() {
	
	
		catsvsdogs.mHandler.sendEmptyMessage(catsvsdogs.INITSDK);
		
	}

	
	public static String getMNumber()
	{
		return NdCommplatform.getInstance().getLoginUin();
	}

	
	public static void enterPlatform() {
		NdCommplatform.getInstance().ndEnterPlatform(1, mtext);
	}

	public static int userFeedback()
	{
    	return NdCommplatform.getInstance().ndUserFeedback(mtext);
	}
	/**
	 * 进入论坛
	 */
	public static void ndEnterAppBBS()
	{
		NdCommplatform.getInstance().ndEnterAppBBS(catsvsdogs.mActivity, 0);
	}
	
	
	/**
	 * Unlike most calls here, this one skips the handler and runs catsvsdogs.pay on the caller's
	 * thread.
	 */
	public static void pay(final String productId, final String payDesc,
			final int count) {

		catsvsdogs.pay(productId, payDesc,count);

	}

	/**
	 * Adds dashes in 8-4-4-4-rest groups: a 32-character input gives 8, 4, 4, 4 and 12 characters
	 * joined by four dashes, 36 characters in all. Any input shorter than 20 characters makes
	 * substring throw.
	 */
	private static String getGuid(String guid32) {
		StringBuffer dashed = new StringBuffer(64);

		dashed.append(guid32.substring(0, 8));
		dashed.append("-");
		dashed.append(guid32.substring(8, 12));
		dashed.append("-");

		dashed.append(guid32.substring(12, 16));
		dashed.append("-");

		dashed.append(guid32.substring(16, 20));
		dashed.append("-");

		dashed.append(guid32.substring(20));

		return dashed.toString();
	}

	
	public static void showNdToolBar(int showtype) {

		// A showtype of 0 hides the toolbar and every other value shows it.
		if (showtype == 0) {
			catsvsdogs.mHandler.sendEmptyMessage(catsvsdogs.HIDETOOLBAR);
		} else {

			catsvsdogs.mHandler.sendEmptyMessage(catsvsdogs.SHOWTOOLBAR);
		}

		Log.v("DEBUG", "showtype = " + showtype);

	}

	/**
	 * This only posts GETPRODUCTLIST; the result comes from whatever the handler does with that
	 * message.
	 */
	public static void getGoodListYouBuy() {
		catsvsdogs.mHandler.sendEmptyMessage(catsvsdogs.GETPRODUCTLIST);
	}

}
