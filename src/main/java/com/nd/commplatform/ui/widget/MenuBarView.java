/*
 * Builds a horizontal menu bar from item views plus a trailing "more" item, and turns a tap on an
 * item into a toolbar action. The constructor creates the message, notice, feedback and support
 * items in the order of the ITEM_ constants and then calls rebuildItems. rebuildItems puts a new
 * row in place of the old one and gives each item a click listener that reports its list position
 * to the single OnItemSelectListener. The mode chooses how many list items fit before "more", and
 * totalWidth is worked out again on every rebuild for callers that size the bar.
 */
package com.nd.commplatform.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.gc.widget.NdToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单项的组合view. ----------------------- |图标 | 图标 | 图标 | 图标 | 更多 |
 * ----------------------- |留言 | 公告 | 反馈 | 客服 | 更多 | -----------------------
 */
public class MenuBarView extends LinearLayout {
	/** 留言 */
	public final static int ITEM_MESSAGE = 0;
	/** 公告 */
	public final static int ITEM_NOTICE = 1;
	/** 反馈 */
	public final static int ITEM_FEEDBACK = 2;
	/** 客服 */
	public final static int ITEM_SUPPORT = 3;
	private LinearLayout itemRow;
	private MenuItemView messageItem, noticeItem, feedbackItem, supportItem;
	private OnItemSelectListener itemListener;
	private NdToolBar toolBar;
	private int mode;
	/**
	 * Position in this list is the index passed to the listener and to setItemBadge, so the
	 * constructor's add order must match the ITEM_ constants.
	 */
	private List<MenuItemView> items;
	private final static int MAX_ITEMS_SMALL = 5;
	private final static int MAX_ITEMS_LARGE = 7;
	/**
	 * Width in pixels of the items shown by the last rebuildItems plus the "more" item.
	 */
	private int totalWidth;

	public MenuBarView(NdToolBar bar, int stateMode) {
		super(bar.getContext());
		toolBar = bar;
		mode = stateMode;

		items = new ArrayList<MenuItemView>(10);
		messageItem = new MenuItemView(toolBar.getContext(),
				AppResources.DrawableIds.menuMessage, AppResources.StringIds.menuMessage);
		items.add(messageItem);
		noticeItem = new MenuItemView(toolBar.getContext(),
				AppResources.DrawableIds.menuNotice, AppResources.StringIds.menuNotice);
		items.add(noticeItem);
		feedbackItem = new MenuItemView(toolBar.getContext(),
				AppResources.DrawableIds.menuFeedback, AppResources.StringIds.menuFeedback);
		items.add(feedbackItem);
		supportItem = new MenuItemView(toolBar.getContext(),
				AppResources.DrawableIds.menuSupport, AppResources.StringIds.menuSupport);
		items.add(supportItem);
		// Runs before the listener is set, but this is harmless because the click handlers read
		// itemListener only when a click happens.
		rebuildItems();
		// The index received is the clicked item's position in items; every branch except the
		// default hides the toolbar's button bar before opening its screen.
		setOnItemSelectListener(new OnItemSelectListener() {
			@Override
			public void onItemSelected(int index) {
				switch (index) {
				case ITEM_MESSAGE:
					// The result of marking messages read is ignored; the badge count on the
					// toolbar is cleared straight away without waiting for it.
					MessageService.markRead(getContext(), new NdCallbackListener<Void>() {
						@Override
						public void callback(int code, Void refresh) {}
					});
					toolBar.setMessageNum(0);
					toolBar.hideButtonBar(false);
					MenuActions.openMessages(getContext());
					String userName = NdCommplatform.getInstance().getLoginUin();
					// The cached message JSON is keyed by the login uin, and a null uin falls back
					// to the bare prefix, so only the current user's cache is cleared.
					PrefsStore.getInstance(getContext()).putString("pref_key_message_info_json_string" + (userName == null ? "" : userName), null);
					break;
				case ITEM_NOTICE:
					toolBar.hideButtonBar(false);
					MenuActions.openNotices(getContext());
					break;
				case ITEM_FEEDBACK:
					toolBar.setFeedbackNum(0);
					toolBar.hideButtonBar(false);
					MenuActions.openFeedback(getContext());
					break;
				case ITEM_SUPPORT:
					toolBar.hideButtonBar(false);
					MenuActions.openSupport(getContext());
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Tears down and re-creates the item row, lays out at most maxItems entries from items,
	 * appends a new "more" item and recomputes totalWidth.
	 */
	void rebuildItems() {
		removeAllViews();
		// The old row's children are removed so the same MenuItemView objects are free to be added
		// to the new row, because Android refuses to add a view that still has a parent.
		if (itemRow != null) {
			itemRow.removeAllViews();
		}
		itemRow = new LinearLayout(getContext());
		itemRow.setOrientation(LinearLayout.HORIZONTAL);

		// Mode 2 allows 5 items and any other mode allows 7. With the four default items, both
		// limits show all four, and totalWidth becomes five item widths counting "more".
		int maxItems = mode == 2 ? MAX_ITEMS_SMALL
				: MAX_ITEMS_LARGE;
		totalWidth = 0;
		for (int i = 0; i < items.size() && i < maxItems; i++) {
			LinearLayout.LayoutParams scaleItemParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			scaleItemParams.setMargins(0, 0, 0, 0);
			items.get(i).setPadding(0, 0, 0, 0);
			items.get(i).setLayoutParams(scaleItemParams);
			itemRow.addView(items.get(i));
			// Each listener captures its own copy of the loop index so it reports the position it
			// was built for.
			final int position = i;
			items.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (itemListener != null) {
						itemListener.onItemSelected(position);
					}
				}
			});
			totalWidth += items.get(i).getItemWidth();
		}
		LinearLayout.LayoutParams scaleItemParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scaleItemParams.setMargins(0, 0, 0, 0);
		// The "more" item is not kept in items, so setItemBadge cannot reach it and getItemsWidth
		// leaves it out.
		MenuItemView moreItem = new MenuItemView(getContext(),
				AppResources.DrawableIds.menuMore, AppResources.StringIds.menuMore);
		moreItem.setPadding(0, 0, 0, 0);
		moreItem.setLayoutParams(scaleItemParams);
		moreItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				toolBar.hideButtonBar(false);
				MenuActions.openMore(getContext());
			}
		});
		itemRow.addView(moreItem);
		totalWidth += moreItem.getItemWidth();

		addView(itemRow);
	}

	/**
	 * Changing the mode only takes effect through the rebuild, which can change how many items fit
	 * before "more".
	 */
	void setMode(int state) {
		mode = state;
		rebuildItems();
	}

	/**
	 * 设置某个菜单项的未读消息气泡上的数字。
	 * 
	 * @param which
	 *            想设置哪个，对应到留言、公告、反馈、客服中的一个
	 * @param num
	 *            未读数量
	 */
	public void setItemBadge(int which, int num) {
		// Only the upper bound is checked; an index at or past the list size is ignored.
		if (items != null && which < items.size()) {
			items.get(which).setBadgeCount(num);
		}
	}

	void setOnItemSelectListener(OnItemSelectListener listener) {
		itemListener = listener;
	}

	/**
	 * Replaces the item list and rebuilds at once, so listener indices and badge indices then
	 * refer to positions in the new list.
	 */
	void setItems(List<MenuItemView> itemViews) {
		items = itemViews;
		rebuildItems();
	}

	public int getTotalWidth() {
		return totalWidth;
	}

	/**
	 * Sums every item in the list, including any beyond the mode's limit, but not the "more" item;
	 * this differs from getTotalWidth.
	 */
	public int getItemsWidth() {
		int res = 0;
		if (items != null && items.size() > 0) {
			for (MenuItemView view : items) {
				res += view.getItemWidth();
			}
		}
		return res;
	}
	
	/**
	 * The animation runs on the inner row rather than on this view itself.
	 */
	@Override
	public void startAnimation(Animation anim) {
		itemRow.startAnimation(anim);
	}

	/**
	 * 菜单项点击监听
	 */
	public interface OnItemSelectListener {
		/**
		 * 菜单项点击监听事件
		 * 
		 * @param which
		 *            被点击的菜单项序号
		 */
		void onItemSelected(int which);
	}
}
