// Stand-in for the 91 platform's floating toolbar: a handle that opens the platform's menu bar
// (MenuBarView) beside it, over the activity's content.
package com.nd.commplatform.gc.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.commplatform.ui.widget.MenuBarView;

public class NdToolBar extends LinearLayout {
	private final MenuBarView buttonBar;

	private NdToolBar(Context context) {
		super(context);
		setBackgroundColor(0xff333333);
		Button handle = new Button(context);
		handle.setText("菜单");
		handle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonBar.setVisibility(VISIBLE);
			}
		});
		addView(handle);
		buttonBar = new MenuBarView(this, 0);
		buttonBar.setVisibility(GONE);
		addView(buttonBar);
	}

	/** place is where the platform docks the toolbar; here it always sits at the top left. */
	public static NdToolBar create(Context context, int place) {
		return new NdToolBar(context);
	}

	public void show() {
		if (getParent() == null) {
			((Activity) getContext()).addContentView(this, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void recycle() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	public void hideButtonBar(boolean animate) {
		buttonBar.setVisibility(GONE);
	}

	public void setMessageNum(int num) {
		buttonBar.setItemBadge(MenuBarView.ITEM_MESSAGE, num);
	}

	public void setFeedbackNum(int num) {
		buttonBar.setItemBadge(MenuBarView.ITEM_FEEDBACK, num);
	}
}
