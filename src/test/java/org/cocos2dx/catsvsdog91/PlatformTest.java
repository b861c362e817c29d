/*
 * Checks the QJCommit91 bridge's calls into the platform: the quit and init dialogs, purchases
 * with each result code and their toasts, the use of held goods, and calls that only log.
 * answerNextPurchase on the platform sets the code of the next purchase. The platform's logs under
 * NdCommplatform.TAG show what each call entered.
 */
package org.cocos2dx.catsvsdog91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPurchasedProductInfo;
import com.nd.commplatform.entry.NdVirtualPayResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class PlatformTest extends GameTest {

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Idles after the click, so any work the button posts runs before the test checks its effects.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/**
	 * Returns the latest toast text after the purchase, so a purchase that shows no toast returns
	 * an earlier toast's text, or null.
	 */
	private String pay(String productId, int count) {
		QJCommit91.pay(productId, "desc", count);
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** How many products the platform says are held. */
	private int heldProducts() {
		// The total is read right after the call returns, so it is only correct when the platform
		// runs the callback before returning. Page 1 of size 45 is enough, because only
		// getTotalCount is read.
		final int[] total = new int[1];
		NdPagination pagination = new NdPagination();
		pagination.setPageIndex(1);
		pagination.setPageSize(45);
		NdCommplatform.getInstance().ndGetUserProductList(pagination, game,
				new NdCallbackListener<NdPageList<NdPurchasedProductInfo>>() {
					@Override
					public void callback(int code, NdPageList<NdPurchasedProductInfo> list) {
						total[0] = list.getTotalCount();
					}
				});
		return total[0];
	}

	private static String lastPlatformLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(NdCommplatform.TAG);
		// Throws when nothing has been logged under the platform tag.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void quitAsksThenExitsThroughThePlatform() {
		QJCommit91.finishgame();
		idle();
		final AlertDialog cancelled = latestDialog();
		assertEquals("是否退出游戏？", shadowOf(cancelled).getMessage().toString());
		click(cancelled, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(cancelled.isShowing());
		// Cancelling only dismisses the dialog; no activity is started.
		assertNull(shadowOf(game).getNextStartedActivity());

		QJCommit91.finishgame();
		idle();
		final AlertDialog confirmed = latestDialog();
		assertExits(new Runnable() {
			public void run() {
				click(confirmed, DialogInterface.BUTTON_POSITIVE);
			}
		});
		// The confirmed quit starts the home screen as well as ending the process.
		Intent home = shadowOf(game).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void initSdkShowsTheNetworkErrorThatEndsTheGame() {
		QJCommit91.initSDK();
		idle();
		final AlertDialog dialog = latestDialog();
		// initSDK shows this error dialog here, and its positive button must end the process.
		assertEquals("网络异常!请重新启动游戏", shadowOf(dialog).getMessage().toString());
		assertExits(new Runnable() {
			public void run() {
				click(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
	}

	@Test
	public void paidPurchaseIsUsedAndReported() {
		NdCommplatform.getInstance().answerNextPurchase(0);
		// With code 0 the purchase shows its toast and paySuccess reaches the native side once,
		// for a count of 2.
		assertEquals("购买成功", pay("gem", 2));
		assertEquals(Arrays.asList("paySuccess"), NativeShadows.calls);
		// one of the two bought was used at once: the second use of the one left fails
		catsvsdogs.useHoldingYouBuy("gem");
		catsvsdogs.useHoldingYouBuy("gem");
		assertEquals("商品数量不足", ShadowToast.getTextOfLatestToast());
		// There are two toasts in all, one from the purchase and one from the second, failed use;
		// the first use shows none.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void eachPurchaseCodeHasItsToast() {
		// Without a preset code the purchase fails, and an empty product id gets a toast of its
		// own.
		assertEquals("购买失败", pay("gem", 1));
		assertEquals("您输入的商品信息格式不正确", pay("", 1));
		int[] codes = {-18004, -6004, -4004, -7};
		// Toasts match codes by index; for -7 the toast is the failed-purchase text above with the
		// code appended.
		String[] toasts = {"取消购买", "订单已提交，充值短信已发送", "订单已提交", "购买失败-7"};
		for (int i = 0; i < codes.length; i++) {
			NdCommplatform.getInstance().answerNextPurchase(codes[i]);
			assertEquals(toasts[i], pay("gem", 1));
		}
		// No failing code reports paySuccess or leaves a product held.
		assertTrue(NativeShadows.calls.isEmpty());
		assertEquals(0, heldProducts());
	}

	@Test
	public void heldGoodsAreUsedOnePageAtATime() {
		NdCallbackListener<NdVirtualPayResult> ignored = new NdCallbackListener<NdVirtualPayResult>() {
			@Override
			public void callback(int code, NdVirtualPayResult result) {
			}
		};
		// Buys 46 goods, each answered with code 0. After one getGoodListYouBuy call 1 is left, so
		// 45 were used, and no toast is shown.
		for (int i = 0; i < 46; i++) {
			NdCommplatform.getInstance().answerNextPurchase(0);
			NdCommplatform.getInstance().ndBuyCommodity("goods" + i, "", 1, game, ignored);
		}
		QJCommit91.getGoodListYouBuy();
		idle();
		assertEquals(1, heldProducts());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void platformCallsReachThePlatform() {
		// getMNumber returns null here; each entry call leaves its name and arguments as the last
		// platform log.
		assertNull(QJCommit91.getMNumber());
		QJCommit91.enterPlatform();
		assertEquals("ndEnterPlatform 1", lastPlatformLog());
		assertEquals(0, QJCommit91.userFeedback());
		assertEquals("ndUserFeedback", lastPlatformLog());
		QJCommit91.ndEnterAppBBS();
		assertEquals("ndEnterAppBBS 0", lastPlatformLog());
		// a device hands Settings.System's read of this key on to Settings.Secure; Robolectric keeps it in System
		Settings.System.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", QJCommit91.getAndroidId());
	}

	@Test
	public void openUrlMessageOpensTheStoredUrl() {
		catsvsdogs.murl1 = "http://example.com/news";
		// The OPURL message on the static handler opens murl1 with an ACTION_VIEW intent.
		catsvsdogs.mHandler.sendEmptyMessage(catsvsdogs.OPURL);
		idle();
		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://example.com/news", opened.getDataString());
	}
}
