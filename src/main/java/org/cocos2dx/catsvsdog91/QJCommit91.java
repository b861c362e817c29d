package org.cocos2dx.catsvsdog91;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.nd.commplatform.NdCommplatform;

public class QJCommit91 {


	
	/**
	 * Must be set before getAndroidId, enterPlatform or userFeedback are called, or they throw
	 * NullPointerException.
	 */
	public static Context mtext;
	
	
	public static native void loginOK();
	
	public static native void paySuccess();

	public static String getAndroidId() {

		// Reads the Secure.ANDROID_ID key through Settings.System.
		String AndroidID = Settings.System
				.getString(mtext.getContentResolver(),
						Settings.Secure.ANDROID_ID);

		return AndroidID;
	}

	
	public static void finishgame() {
		// These calls only post message codes to catsvsdogs.mHandler; the work runs where that
		// handler handles the code.
		catsvsdogs.mHandler.sendEmptyMessage(2);
		
	}
	
	
	
	public static void initSDK() {
	
	
		catsvsdogs.mHandler.sendEmptyMessage(9);
		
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
	
	
	public static void pay(final String productId, final String payDesc,
			final int money) {

		catsvsdogs.pay(productId, payDesc,money);

	}

	/**
	 * Needs at least 20 characters or substring throws; for 32 hex digits it gives the 8-4-4-4-12
	 * dashed form.
	 */
	private static String getGuid(String guid32) {
		StringBuffer strBuff = new StringBuffer();

		StringBuffer strBuff1 = new StringBuffer(64);

		strBuff1.append(guid32.substring(0, 8));
		strBuff1.append("-");
		strBuff1.append(guid32.substring(8, 12));
		strBuff1.append("-");

		strBuff1.append(guid32.substring(12, 16));
		strBuff1.append("-");

		strBuff1.append(guid32.substring(16, 20));
		strBuff1.append("-");

		strBuff1.append(guid32.substring(20));

		return strBuff1.toString();
	}

	
	public static void showNdToolBar(int showtype) {

		// A showtype of 0 sends message 7 and every other value sends 6.
		if (showtype == 0) {
			catsvsdogs.mHandler.sendEmptyMessage(7);
		} else {

			catsvsdogs.mHandler.sendEmptyMessage(6);
		}

		Log.v("DEBUG", "showtype = " + showtype);

	}

	public static void getGoodListYouBuy() {
		catsvsdogs.mHandler.sendEmptyMessage(8);
	}

}
