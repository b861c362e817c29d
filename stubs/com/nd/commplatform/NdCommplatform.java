// Stand-in for the 91 platform SDK's entry point. The platform's sign-in, billing and community
// screens are not rebuilt: no one is signed in, pages are logged, and billing answers unpaid. Held
// goods are kept in the app's SharedPreferences.
package com.nd.commplatform;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdProductUseResult;
import com.nd.commplatform.entry.NdPurchasedProductInfo;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.ui.widget.PauseView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class NdCommplatform {
	public static final String TAG = "NdCommplatform";
	private static final int PAY_FAILED = -18003;
	private static final int BAD_PRODUCT_INFO = -1;
	private static final NdCommplatform instance = new NdCommplatform();

	private Integer nextPurchaseCode;

	public static NdCommplatform getInstance() {
		return instance;
	}

	/** For a test's own call only: the code that the next purchase answers. */
	public void answerNextPurchase(int code) {
		nextPurchaseCode = code;
	}

	public String getLoginUin() {
		return null;
	}

	public void ndEnterPlatform(int flag, Context context) {
		Log.i(TAG, "ndEnterPlatform " + flag);
	}

	public void ndEnterAppBBS(Context context, int flag) {
		Log.i(TAG, "ndEnterAppBBS " + flag);
	}

	public void ndEnterAppCenter(int flag, Context context, int appId) {
		Log.i(TAG, "ndEnterAppCenter " + flag + " " + appId);
	}

	public int ndUserFeedback(Context context) {
		Log.i(TAG, "ndUserFeedback");
		return 0;
	}

	public void ndEnterUrlView(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** There is no exit page here: the exit completes at once. */
	public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener) {
		listener.onComplete();
	}

	/** Shows the pause page on the listener's activity; it completes when the page is done. */
	public void ndPause(final NdPageCallbackListener.OnPauseCompleteListener listener) {
		final Dialog dialog = new Dialog(listener.getActivity());
		dialog.setContentView(new PauseView(dialog.getContext()) {
			@Override
			public void onItemShown(boolean fromItem, boolean clicked) {
				dialog.dismiss();
				listener.onComplete();
			}
		});
		dialog.show();
	}

	public int ndBuyCommodity(String productId, String desc, int count, Context context,
			NdCallbackListener<NdVirtualPayResult> callback) {
		if (TextUtils.isEmpty(productId) || count < 1) {
			return BAD_PRODUCT_INFO;
		}
		int code = nextPurchaseCode == null ? PAY_FAILED : nextPurchaseCode;
		nextPurchaseCode = null;
		if (code == 0) {
			SharedPreferences goods = heldGoods(context);
			goods.edit().putInt(productId, goods.getInt(productId, 0) + count).commit();
		}
		callback.callback(code, new NdVirtualPayResult());
		return 0;
	}

	public void ndGetUserProductList(NdPagination pagination, Context context,
			NdCallbackListener<NdPageList<NdPurchasedProductInfo>> callback) {
		List<NdPurchasedProductInfo> held = new ArrayList<NdPurchasedProductInfo>();
		for (String productId : new TreeSet<String>(heldGoods(context).getAll().keySet())) {
			held.add(new NdPurchasedProductInfo(productId));
		}
		int from = Math.min((pagination.getPageIndex() - 1) * pagination.getPageSize(), held.size());
		int to = Math.min(from + pagination.getPageSize(), held.size());
		callback.callback(0, new NdPageList<NdPurchasedProductInfo>(held.size(),
				new ArrayList<NdPurchasedProductInfo>(held.subList(from, to))));
	}

	public void ndUseHolding(String productId, int count, String desc, Context context,
			NdCallbackListener<NdProductUseResult> callback) {
		SharedPreferences goods = heldGoods(context);
		int left = goods.getInt(productId, 0) - count;
		if (left < 0) {
			callback.callback(0, new NdProductUseResult(false, "商品数量不足"));
			return;
		}
		if (left == 0) {
			goods.edit().remove(productId).commit();
		} else {
			goods.edit().putInt(productId, left).commit();
		}
		callback.callback(0, new NdProductUseResult(true, null));
	}

	private static SharedPreferences heldGoods(Context context) {
		return context.getSharedPreferences("nd_held_goods", Context.MODE_PRIVATE);
	}
}
