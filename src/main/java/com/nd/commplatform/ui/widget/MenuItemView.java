/*
 * A single menu cell: a centred text label with its icon drawn above it, and a small count badge
 * laid over the label's top-right corner in a RelativeLayout. Sizes are kept in dips and converted
 * to pixels through DensityUtil when the cell is built. The badge stays invisible until
 * setBadgeCount receives a positive number, and click listeners are passed on to the label.
 */
package com.nd.commplatform.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MenuItemView extends RelativeLayout {
	private static final int ITEM_WIDTH = 48; // dips
	private static final int ITEM_HEIGHT = 48; // dips
	private static final int ICON_SIZE = 14; // dips
	private static final int ICON_BOUNDS_SIZE = 14; // dips
	private static final int BADGE_SIZE = 20; // dips
	private static final int BADGE_SIZE_ALT = 20; // dips
	private static final int MARGIN_TOP = 3; // dips
	private static final int BADGE_OFFSET = -4; // dips
	private static final int LABEL_TEXT_SIZE = 10; // dips
	private static final int BADGE_TEXT_SIZE = 10; // dips

	private TextView label;
	private TextView badge;
	private RelativeLayout.LayoutParams badgeParams;
	private int badgeCount;
	/**
	 * View id given to the label so the badge's RelativeLayout rules can align to it.
	 */
	private int labelId = 10086;
	/**
	 * Field initializers run after super(context), so getContext() is already valid here; the
	 * value in pixels is also used as the label's width.
	 */
	private int itemWidth = DensityUtil.dipToPx(getContext(), ITEM_WIDTH);

	MenuItemView(Context context, int iconId, int labelId) {
		super(context);
		setup(iconId, labelId);
	}

	private void setup(int iconId, int labelId) {
		setPadding(0, 0, 0, 0);
		setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				itemWidth, DensityUtil.dipToPx(getContext(), ITEM_HEIGHT));
		labelParams.setMargins(0, DensityUtil.dipToPx(getContext(), MARGIN_TOP), 0, 0);
		label = new TextView(getContext());
		label.setId(this.labelId);
		label.setSingleLine(true);
		label.setLayoutParams(labelParams);
		// A label id of zero or less leaves the label without text, showing only the icon.
		if (labelId > 0) {
			label.setText(labelId);
		}
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, LABEL_TEXT_SIZE);
		label.setTextColor(getResources().getColor(AppResources.ColorIds.menuText));
		label.setGravity(Gravity.CENTER);
		label.setCompoundDrawablePadding(0);
		// setCompoundDrawables uses the drawable's own bounds, so the icon is sized to 14 by 14
		// dips here; without setBounds it would not be drawn at a usable size.
		Drawable icon = getContext().getResources().getDrawable(iconId);
		icon.setBounds(0, 0, DensityUtil.dipToPx(getContext(), ICON_BOUNDS_SIZE),
				DensityUtil.dipToPx(getContext(), ICON_BOUNDS_SIZE));
		label.setCompoundDrawables(null, icon, null, null);
		addView(label);

		badgeParams = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(
				getContext(), BADGE_SIZE), DensityUtil.dipToPx(getContext(),
				BADGE_SIZE));
		// A negative top margin of -4 dips lifts the badge slightly above the label's top edge.
		badgeParams.topMargin = DensityUtil.dipToPx(getContext(), BADGE_OFFSET);
		badgeParams.rightMargin = DensityUtil.dipToPx(getContext(), 0);
		badgeParams.addRule(RelativeLayout.ALIGN_RIGHT, this.labelId);
		badgeParams.addRule(RelativeLayout.ALIGN_TOP, this.labelId);
		badge = new TextView(getContext());
		badge.setGravity(Gravity.CENTER);
		badge.setTextColor(0xffffffff);
		badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BADGE_TEXT_SIZE);
		badge.setBackgroundResource(AppResources.DrawableIds.menuBadge);
		badge.setLayoutParams(badgeParams);
		// INVISIBLE keeps the badge in the layout, so showing it later does not move the label.
		badge.setVisibility(View.INVISIBLE);
		addView(badge);
	}

	int getItemWidth() {
		return itemWidth;
	}

	void setBadgeCount(int num) {
		badgeCount = num;
		// Zero or negative counts hide the badge; the stored count keeps the value passed in, even
		// when it is negative.
		if (badgeCount <= 0) {
			badge.setVisibility(View.INVISIBLE);
		} else {
			badge.setText("" + badgeCount);
			badge.setVisibility(View.VISIBLE);
			badge.setLayoutParams(badgeParams);
		}
	}

	int getBadgeCount() {
		return badgeCount;
	}

	/**
	 * Listeners go to the label rather than to this layout; the null check covers calls made
	 * before setup has created the label.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		if (label != null) {
			label.setOnClickListener(listener);
		}
	}
}
