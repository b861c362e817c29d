/*
 * Checks the floating toolbar in the game's window: showing and hiding it from the game, the menu
 * items opening their pages and clearing their badges, and the menu bar's widths. Items are
 * reached by position in the bar's single row, each with its button at child 0 and its badge at
 * child 1. The page an item opened is read from the last MenuActions log.
 */
package org.cocos2dx.catsvsdog91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.commplatform.gc.widget.NdToolBar;
import com.nd.commplatform.ui.widget.MenuActions;
import com.nd.commplatform.ui.widget.MenuBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class ToolbarTest extends GameTest {

	/**
	 * The toolbar is searched for again on each call, since a relaunch replaces it.
	 */
	private NdToolBar toolBar() {
		return find(game.getWindow().getDecorView(), NdToolBar.class);
	}

	private MenuBarView openMenu() {
		toolBar().getChildAt(0).performClick();
		MenuBarView bar = find(toolBar(), MenuBarView.class);
		assertEquals(View.VISIBLE, bar.getVisibility());
		return bar;
	}

	private static ViewGroup item(MenuBarView bar, int index) {
		return (ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(index);
	}

	private static TextView badge(MenuBarView bar, int index) {
		return (TextView) item(bar, index).getChildAt(1);
	}

	private static String lastPageOpened() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(MenuActions.TAG);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void gameShowsAndHidesTheToolbar() throws Exception {
		QJCommit91.showNdToolBar(0);
		idle();
		// showNdToolBar posts its change, so the looper is idled before each check; 0 hides the
		// toolbar with GONE and 1 shows it.
		assertEquals(View.GONE, toolBar().getVisibility());
		QJCommit91.showNdToolBar(1);
		idle();
		assertEquals(View.VISIBLE, toolBar().getVisibility());

		NdToolBar first = toolBar();
		controller.pause().stop().destroy();
		// Relaunches in place; endGame then destroys this new controller.
		controller = launch();
		game = controller.get();
		assertNotNull(toolBar());
		assertNotSame(first, toolBar());
	}

	@Test
	public void menuItemsOpenTheirPagesAndClearTheirBadges() {
		// Seeds the key that the message item clears, in the same nd_prefs file that PrefsStore
		// uses.
		game.getSharedPreferences("nd_prefs", Context.MODE_PRIVATE).edit()
				.putString("pref_key_message_info_json_string", "{}").commit();
		toolBar().setMessageNum(3);
		toolBar().setFeedbackNum(2);
		MenuBarView bar = openMenu();
		assertEquals(View.VISIBLE, badge(bar, MenuBarView.ITEM_MESSAGE).getVisibility());
		assertEquals("3", badge(bar, MenuBarView.ITEM_MESSAGE).getText().toString());

		item(bar, MenuBarView.ITEM_MESSAGE).getChildAt(0).performClick();
		// The badge is hidden with INVISIBLE rather than GONE, and the click also closes the menu.
		assertEquals(View.INVISIBLE, badge(bar, MenuBarView.ITEM_MESSAGE).getVisibility());
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals("messages", lastPageOpened());
		assertFalse(game.getSharedPreferences("nd_prefs", Context.MODE_PRIVATE)
				.contains("pref_key_message_info_json_string"));

		openMenu();
		item(bar, MenuBarView.ITEM_FEEDBACK).getChildAt(0).performClick();
		assertEquals(View.INVISIBLE, badge(bar, MenuBarView.ITEM_FEEDBACK).getVisibility());
		assertEquals("feedback", lastPageOpened());

		// The array is indexed by item position, and the loop reads only the notice, support and
		// item 4 slots, so those constants must be 1 and 3.
		String[] pages = {null, "notices", null, "support", "more"};
		for (int i : new int[] {MenuBarView.ITEM_NOTICE, MenuBarView.ITEM_SUPPORT, 4}) {
			openMenu();
			item(bar, i).getChildAt(0).performClick();
			assertEquals(View.GONE, bar.getVisibility());
			assertEquals(pages[i], lastPageOpened());
		}
	}

	@Test
	public void widthsAddUpTheItems() {
		MenuBarView bar = openMenu();
		// Items are 48 dp each: at density 1.0 that is 48 px, so the total width is 240 and the
		// items width 192, one item less.
		int itemWidth = Math.round(48 * game.getResources().getDisplayMetrics().density);
		assertTrue(itemWidth > 0);
		assertEquals(5 * itemWidth, bar.getTotalWidth());
		assertEquals(4 * itemWidth, bar.getItemsWidth());
	}
}
