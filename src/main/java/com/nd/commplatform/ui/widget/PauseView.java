/*
 * Shows one promotion item on a pause screen and keeps a click listener that reports the tap and
 * then stops the view. After construction, chooseItem picks what to show. The game-zone item is
 * shown first until it has been displayed once, then the game-center item, and after that the
 * state from PromoManager, which may show a single item or start a rotation. A rotation swaps in
 * the next item every 5 seconds through the Handler until stop clears running. Subclasses receive
 * the result in onItemShown, both from the close button and from item clicks.
 */
package com.nd.commplatform.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PauseView extends LinearLayout {
	private static final int MSG_ZONE = 1;
	private static final int MSG_CENTER = 2;

	private Bitmap bitmap;
	/**
	 * Number of rotation ticks that have reported a show; only the first five ticks of each
	 * rotation report one.
	 */
	private int zoneCount;
	private int centerCount;
	/**
	 * Cleared by stop; the tick methods check it before doing anything, so no further ticks are
	 * scheduled.
	 */
	private boolean running = true;

	private ImageView icon;
	private TextView label;
	private ImageButton closeButton;

	public PauseView(Context context) {
		super(context);
		init();
	}

	public PauseView(Context context, AttributeSet attributes) {
		super(context, attributes);
		init();
	}

	/**
	 * The flag does not record a click; when true it makes showItem report that the item was
	 * shown.
	 */
	private void showItem(PromoItem item, boolean clicked) {
		DebugLog.debug("----------------setData(" + clicked + ")");
		if (item != null) {
			if (clicked) {
				ClickReporter.reportShow(getContext(), item.getId());
			}
			// The previous bitmap is recycled before it is replaced; the icon is given the new
			// bitmap or a resource straight after.
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
			if (!TextUtils.isEmpty(item.getImageUrl())) {
				bitmap = ImageLoader.getInstance().load(item.getImageUrl(),
						ImageConfig.LoadMode.Pause);
			}
			if (bitmap != null) {
				icon.setImageBitmap(bitmap);
			} else {
				// With no image loaded, category 1 gets the zone icon, category 2 the center icon
				// and any other category the default icon.
				switch (item.getCategory()) {
				case 1:
					icon.setImageResource(AppResources.DrawableIds.pauseZoneIcon);
					break;
				case 2:
					icon.setImageResource(AppResources.DrawableIds.pauseCenterIcon);
					break;
				default:
					icon.setImageResource(AppResources.DrawableIds.pauseDefaultIcon);
					break;
				}
			}

			label.setText(item.getTitle());
			// These flags are what chooseItem checks, so once the zone item has been displayed,
			// later pause screens move on to the center item.
			if (item.getCategory() == 1) {
				PrefsStore.getInstance(getContext()).putBoolean(
						"pref_key_pause_gamezone_displayed", true);
			} else if (item.getCategory() == 2) {
				PrefsStore.getInstance(getContext()).putBoolean(
						"pref_key_pause_gamecenter_displayed", true);
			}
		} else {
			// A null item shows the zone icon and default text, and the listener below then opens
			// its fallback URL.
			icon.setImageResource(AppResources.DrawableIds.pauseZoneIcon);
			label.setText(AppResources.StringIds.pauseDefaultText);
		}
		// A new listener is set on every call so clicks act on the item now shown; its callback
		// stops the view and reports fromItem true.
		PauseItemClickListener clickListener = new PauseItemClickListener(item,
				getContext());
		clickListener
				.setCallback(new PauseItemClickListener.ClickCallback() {
					@Override
					public void onResult(View v, boolean clicked) {
						stop();
						PauseView.this.onItemShown(true, clicked);
					}
				});
		icon.setOnClickListener(clickListener);
		label.setOnClickListener(clickListener);
	}

	private void init() {
		running = true;
		// Inflating into this view must happen before the findViewById calls below, or they would
		// return null.
		LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.pauseView, this, true);
		closeButton = findViewById(AppResources.ViewIds.pauseClose);
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
				onItemShown(false, false);
			}
		});
		icon = findViewById(AppResources.ViewIds.pauseIcon);
		label = findViewById(AppResources.ViewIds.pauseLabel);

		// The Handler is bound to the constructing thread's looper; the thread only posts
		// chooseItem back to it, so chooseItem runs later on that thread, after the constructor
		// has returned.
		final Handler uiHandler = new Handler();
		Thread thread = new Thread() {
			@Override
			public void run() {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						chooseItem();
					}
				});
			}
		};
		thread.start();
	}

	/**
	 * Both preference flags must already be set before the PromoManager state is read; an unknown
	 * state or a null state leaves the view with nothing set.
	 */
	private void chooseItem() {
		if (!PrefsStore.getInstance(getContext()).getBoolean(
				"pref_key_pause_gamezone_displayed", false)) {
			showZone();
		} else if (!PrefsStore.getInstance(getContext()).getBoolean(
				"pref_key_pause_gamecenter_displayed", false)) {
			showCenter();
		} else {
			PromoState state = PromoManager.getInstance(getContext())
					.getPauseState();
			if (state != null) {
				switch (state.getState()) {
				case 1:
					showZone();
					break;
				case 2:
					showCenter();
					break;
				case 3:
					// The count is reset before the first tick so a new rotation reports its first
					// five shows again.
					zoneCount = 0;
					onZoneTick();
					break;
				case 4:
					centerCount = 0;
					onCenterTick();
					break;
				default:
					break;
				}
			}
		}
	}

	private void showZone() {
		PromoItem item = PromoManager.getInstance(getContext())
				.getZoneItem();
		showItem(item, true);
	}

	private void showCenter() {
		PromoItem item = PromoManager.getInstance(getContext()).getCenterItem();
		// Falls back to the zone item when no center item exists; showItem also accepts null.
		if (item == null) {
			item = PromoManager.getInstance(getContext())
					.getZoneItem();
		}
		showItem(item, true);
	}

	/**
	 * Delivers the delayed rotation messages; each message runs one tick, and that tick schedules
	 * the next one.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ZONE:
				onZoneTick();
				break;
			case MSG_CENTER:
				onCenterTick();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void onZoneTick() {
		if (running) {
			if (NetworkChecker.isAvailable(getContext())) {
				PromoItem item = PromoManager.getInstance(getContext())
						.nextZoneItem();
				if (item == null) {
					item = PromoManager.getInstance(getContext())
							.getZoneItem();
				}
				// For example, ticks 1 to 5 call showItem with true and increment zoneCount, and
				// tick 6 onward pass false, so no more shows are reported.
				if (zoneCount < 5) {
					showItem(item, true);
					zoneCount++;
				} else {
					showItem(item, false);
				}
			}
			// The next tick is scheduled even when the network is down, so the rotation resumes
			// once it is back.
			handler.sendEmptyMessageDelayed(MSG_ZONE, 5000);
		}
	}

	private void onCenterTick() {
		if (running) {
			if (NetworkChecker.isAvailable(getContext())) {
				PromoItem item = PromoManager.getInstance(getContext())
						.nextCenterItem();
				if (item == null) {
					item = PromoManager.getInstance(getContext())
							.getZoneItem();
				}
				if (centerCount < 5) {
					showItem(item, true);
					centerCount++;
				} else {
					showItem(item, false);
				}
			}
			handler.sendEmptyMessageDelayed(MSG_CENTER, 5000);
		}
	}

	/**
	 * Stops the rotation and frees the bitmap; a message already queued still arrives, but its
	 * tick does nothing because running is false.
	 */
	public void stop() {
		running = false;
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * fromItem is true when a promotion was tapped and false when the close button was used;
	 * clicked is the value the click listener worked out.
	 */
	public abstract void onItemShown(boolean fromItem, boolean clicked);
}
