/*
 * Handles a tap on a promotion item. A non-null item has its click reported first, and then the
 * item's type or offline type chooses the screen to open, depending on whether the network is
 * available. A null item opens a fixed URL view. Afterwards the optional callback is told whether
 * the tap counted as clicked, which is true only for online types 1 to 7 and for unknown online
 * types.
 */
package com.nd.commplatform.ui.widget;

import android.content.Context;
import android.view.View;

import com.nd.commplatform.NdCommplatform;

public class PauseItemClickListener implements View.OnClickListener {
	private PromoItem item;
	private Context context;
	private ClickCallback callback;

	public PauseItemClickListener(PromoItem item, Context context) {
		this.item = item;
		this.context = context;
	}

	public void setCallback(ClickCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Stays false for online types 11 and 12, for every offline branch and for a null item.
		boolean clicked = false;
		if (item != null) {
			// The click is reported before the network check, so offline taps are reported as
			// well.
			ClickReporter.reportClick(context, item.getId());
			if (NetworkChecker.isAvailable(context)) {
				switch (item.getType()) {
				case 1:
					ActivityLauncher.openZone(context, item.getTarget());
					clicked = true;
					break;
				case 2:
					// Types 2, 5, 6 and 7 all open the detail screen and differ only in the third
					// argument, 0, 1, 2 or 3.
					ActivityLauncher.openDetail(context, item.getTarget(), 0);
					clicked = true;
					break;
				case 3:
					ActivityLauncher.openSearch(context, item.getTarget());
					clicked = true;
					break;
				case 4:
					ActivityLauncher.openCategory(context, item.getTarget());
					clicked = true;
					break;
				case 5:
					ActivityLauncher.openDetail(context, item.getTarget(), 1);
					clicked = true;
					break;
				case 6:
					ActivityLauncher.openDetail(context, item.getTarget(), 2);
					clicked = true;
					break;
				case 7:
					ActivityLauncher.openDetail(context, item.getTarget(), 3);
					clicked = true;
					break;
				case 11:
					NdCommplatform.getInstance().ndEnterUrlView(context, item.getTarget());
					break;
				case 12: {
					int appId = 0;
					try {
						// A target that is not a number leaves appId at 0, which is still passed
						// on to the app center.
						appId = Integer.parseInt(item.getTarget());
					} catch (Exception e) {
					}
					NdCommplatform.getInstance().ndEnterAppCenter(0, context,
							appId);
					break;
				}
				default:
					clicked = true;
					break;
				}
			} else {
				// 无网络时按广告的离线跳转方式处理
				switch(item.getOfflineType()) {
				case 1: {
					NdCommplatform.getInstance().ndEnterUrlView(context, item.getOfflineTarget());
					break;
				}
				case 2: {
					int appId = 0;
					try {
						appId = Integer.parseInt(item.getOfflineTarget());
					} catch (Exception e) {
					}
					NdCommplatform.getInstance().ndEnterAppCenter(0, context,
							appId);
					break;
				}
				case 3: {
					// 跳转到固定的广告.
					ToastUtil.show(context, context.getResources().getString(AppResources.StringIds.offlineToast));
					NdCommplatform.getInstance().ndEnterAppCenter(0, context,
							104112);
					break;
				}
				default:
					break;
				}
				
			}
		} else {
			NdCommplatform.getInstance().ndEnterUrlView(context, "http://forum.example");
		}
		// The callback runs on every path, including a null item, once the navigation call has
		// returned.
		if (callback != null) {
			callback.onResult(v, clicked);
		}
	}

	public interface ClickCallback {
		void onResult(View v, boolean clicked);
	}
}
