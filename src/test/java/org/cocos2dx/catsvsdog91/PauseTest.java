/*
 * Exercises the pause page the game shows on coming back from the background, and the routing of a
 * promoted item's click. The first test moves the process between background and foreground
 * importance around the activity's stop and restart. It then waits for the page's label to fill
 * and checks the close button and the icon. The second test builds click listeners directly for
 * each item type, first online and then with no active network, and reads what each click opened
 * from the started intent or from the logs.
 */
package org.cocos2dx.catsvsdog91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.ui.widget.ActivityLauncher;
import com.nd.commplatform.ui.widget.PauseItemClickListener;
import com.nd.commplatform.ui.widget.PromoItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PauseTest extends GameTest {

	/**
	 * Replaces the process list that ActivityManager reports with this app alone, at the given
	 * importance.
	 */
	private void setImportance(int importance) {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				game.getPackageName(), android.os.Process.myPid(), null);
		process.importance = importance;
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
	}

	/** The game goes to the background and comes back; answers the pause page once it has chosen its item. */
	private Dialog backFromBackground() throws InterruptedException {
		// The order matters: the process must look backgrounded while the activity stops and
		// foregrounded before it restarts.
		setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
		controller.pause().stop();
		setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		controller.restart().resume();
		Dialog page = ShadowDialog.getLatestDialog();
		TextView label = page.findViewById(com.nd.commplatform.R.id.nd_pause_label);
		// The label starts empty and is filled later. This loop polls up to 200 times at 10 ms,
		// about two seconds, idling the looper each time, and returns the page even if the label
		// never fills.
		for (int i = 0; i < 200 && label.getText().length() == 0; i++) {
			Thread.sleep(10);
			idle();
		}
		return page;
	}

	@Test
	public void comingBackFromTheBackgroundShowsThePausePage() throws Exception {
		Dialog page = backFromBackground();
		assertEquals("进入论坛", ((TextView) page.findViewById(com.nd.commplatform.R.id.nd_pause_label)).getText().toString());
		ImageView icon = page.findViewById(com.nd.commplatform.R.id.nd_pause_icon);
		// The page's item here is the zone entry, with this label text and the nd_pause_zone icon.
		assertEquals(com.nd.commplatform.R.drawable.nd_pause_zone, shadowOf(icon.getDrawable()).getCreatedFromResId());
		((ImageButton) page.findViewById(com.nd.commplatform.R.id.nd_pause_close)).performClick();
		assertFalse(page.isShowing());

		page = backFromBackground();
		page.findViewById(com.nd.commplatform.R.id.nd_pause_icon).performClick();
		assertFalse(page.isShowing());
		// A click on the icon closes the page and starts a view of the forum address.
		assertEquals("http://forum.example", shadowOf(game).getNextStartedActivity().getDataString());

		// The importance is still foreground from the last setImportance call, so this stop and
		// restart must show no new page.
		controller.pause().stop().restart().resume();
		assertSame(page, ShadowDialog.getLatestDialog());
	}

	/** Clicks a promoted item: what it opened, and whether the click counted. */
	private String click(int type, String target, int offlineType, String offlineTarget) {
		ShadowLog.clear();
		// A one-element array, because the anonymous callback can only write through a final
		// reference.
		final boolean[] counted = new boolean[1];
		PauseItemClickListener listener = new PauseItemClickListener(
				new PromoItem("7", "title", null, 1, type, target, offlineType, offlineTarget), game);
		listener.setCallback(new PauseItemClickListener.ClickCallback() {
			@Override
			public void onResult(View v, boolean clicked) {
				counted[0] = clicked;
			}
		});
		listener.onClick(null);
		Intent started = shadowOf(game).getNextStartedActivity();
		List<ShadowLog.LogItem> opened = new ArrayList<ShadowLog.LogItem>(ShadowLog.getLogsForTag(ActivityLauncher.TAG));
		opened.addAll(ShadowLog.getLogsForTag(NdCommplatform.TAG));
		// A started intent comes first, then the first ActivityLauncher log, then the first
		// platform log; with none of these the result is nothing.
		String what = started != null ? started.getDataString() : opened.isEmpty() ? "nothing" : opened.get(0).msg;
		return what + (counted[0] ? " counted" : "");
	}

	@Test
	public void promotedItemsRouteByTypeOnlineAndOffline() {
		assertEquals("zone z counted", click(1, "z", 0, null));
		// Types 1 to 7 open platform pages and count; types 5, 6 and 7 open the detail page with
		// 1, 2 and 3 as its last argument.
		assertEquals("detail d 0 counted", click(2, "d", 0, null));
		assertEquals("search s counted", click(3, "s", 0, null));
		assertEquals("category c counted", click(4, "c", 0, null));
		assertEquals("detail d 1 counted", click(5, "d", 0, null));
		assertEquals("detail d 2 counted", click(6, "d", 0, null));
		assertEquals("detail d 3 counted", click(7, "d", 0, null));
		// Type 11 opens the target address, and type 12 opens the app center with the target
		// parsed as a number, or 0 when it does not parse. Neither of them counts, while type 9
		// counts but opens nothing.
		assertEquals("http://a.example/x", click(11, "http://a.example/x", 0, null));
		assertEquals("ndEnterAppCenter 0 123", click(12, "123", 0, null));
		assertEquals("ndEnterAppCenter 0 0", click(12, "no number", 0, null));
		assertEquals("nothing counted", click(9, "t", 0, null));

		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network the offline fields decide: 1 opens the offline address, 2 opens
		// the app center with its target, 3 opens the app center with a fixed id, and 9 opens
		// nothing. None of these clicks counts.
		assertEquals("http://b.example/y", click(1, "z", 1, "http://b.example/y"));
		assertEquals("ndEnterAppCenter 0 456", click(1, "z", 2, "456"));
		assertEquals("ndEnterAppCenter 0 104112", click(1, "z", 3, null));
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
		assertEquals("nothing", click(1, "z", 9, null));
	}
}
