/*
 * Builds a splash screen with a promotional image in the upper half and, in the lower half, an
 * optional promo entry and a loading bar. loadContent starts two AsyncTasks: one loads the first
 * start image whose picture and background both load, and one builds a view for the first usable
 * start entry. SplashHandler puts these in order, so the entry and any loading bar requested
 * earlier are added only after the image-ready message. Detaching cancels the tasks and recycles
 * the bitmaps.
 */
package com.nd.commplatform.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.gc.widget.LoadingBar;

public class SplashView extends LinearLayout {
	private LinearLayout topRow;
	private LinearLayout contentRow;
	private LinearLayout imageColumn;
	private LinearLayout loadingColumn;
	/**
	 * One params object is shared by both top-level rows and both columns; weight 1 splits the
	 * space evenly.
	 */
	private LayoutParams weightParams;

	private ImageView imageView;
	/**
	 * Pixel limits above which the start image is scaled down instead of shown at its own size.
	 */
	private int maxImageWidth;
	private int maxImageHeight;
	private View contentView;
	private LoadingBar loadingBar;
	private SplashHandler handler;

	private AsyncTask<Void, Void, Bitmap[]> imageTask;
	private AsyncTask<Void, Void, View> viewTask;

	/**
	 * Bitmaps held so onDetachedFromWindow can recycle them.
	 */
	private Bitmap imageBitmap;
	private Bitmap backgroundBitmap;
	private Bitmap itemBitmap;

	/**
	 * Sizes in dips: 310 by 150 for the main image, and 310 by 60 for the promo entry view.
	 */
	private final int imageWidthDp = 310;
	private final int imageHeightDp = 150;
	private final int itemWidthDp = 310;
	private final int itemHeightDp = 60;

	public SplashView(Context context) {
		super(context);
		init();
	}

	public SplashView(Context context, AttributeSet attributes) {
		super(context, attributes);
		init();
	}

	/**
	 * The layout must exist before loadContent, because the tasks' results go into imageView and
	 * the columns.
	 */
	private void init() {
		buildLayout();
		loadContent();
	}

	private void buildLayout() {
		setOrientation(LinearLayout.VERTICAL);

		weightParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		weightParams.weight = 1.0f;

		topRow = createColumn();
		contentRow = createColumn();
		imageColumn = createColumn();
		loadingColumn = createColumn();

		addView(topRow, weightParams);
		addView(contentRow, weightParams);

		topRow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		contentRow.setGravity(Gravity.BOTTOM | Gravity.CENTER);

		// The entry column and the loading column each take half of the lower row.
		contentRow.addView(imageColumn, weightParams);
		contentRow.addView(loadingColumn, weightParams);

		imageColumn.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		// The loading column is centred horizontally only, so the loading bar sits at its top,
		// below the entry.
		loadingColumn.setGravity(Gravity.CENTER_HORIZONTAL);

		loadingBar = new LoadingBar(getContext());

		imageView = new ImageView(getContext());
		maxImageWidth = DensityUtil.dipToPx(getContext(), imageWidthDp);
		maxImageHeight = DensityUtil.dipToPx(getContext(), imageHeightDp);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		topRow.addView(imageView, params);
	}

	private void loadContent() {
		// Created before the tasks start so their callbacks can post to it; it is bound to the
		// constructing thread.
		handler = new SplashHandler();
		final PromoManager promoManager = PromoManager.getInstance(getContext());
		final ImageLoader imageLoader = ImageLoader.getInstance();
		// Both tasks query PromoManager with the same timestamp so they select from the same
		// moment.
		final long now = System.currentTimeMillis();
		imageTask = new AsyncTask<Void, Void, Bitmap[]>() {
			// Runs from onPostExecute; a null array means no start image could be fully loaded, so
			// the default image and background are used.
			protected void showBitmaps(Bitmap[] bitmaps) {
				backgroundBitmap = null;
				imageBitmap = null;
				if (bitmaps != null) {
					imageBitmap = bitmaps[0];
					// Bounds and FIT_END scaling are applied only when the bitmap exceeds the
					// limit in either dimension; smaller images are shown at their own size.
					if (imageBitmap.getWidth() > maxImageWidth || imageBitmap.getHeight() > maxImageHeight) {
						imageView.setAdjustViewBounds(true);
						imageView.setMaxHeight(maxImageHeight);
						imageView.setMaxWidth(maxImageWidth);
						imageView.setScaleType(ImageView.ScaleType.FIT_END);
					}
					imageView.setImageBitmap(imageBitmap);
					backgroundBitmap = bitmaps[1];
				} else {
					imageView.setAdjustViewBounds(true);
					imageView.setMaxHeight(maxImageHeight);
					imageView.setMaxWidth(maxImageWidth);
					imageView.setScaleType(ImageView.ScaleType.FIT_END);
					imageView.setImageResource(AppResources.DrawableIds.splashDefaultImage);
					backgroundBitmap = BitmapFactory.decodeResource(getResources(),
							AppResources.DrawableIds.splashDefaultBackground);
				}
				// The background is tiled in both directions; if no background bitmap exists the
				// view keeps its current background.
				if (backgroundBitmap != null) {
					BitmapDrawable background = new BitmapDrawable(
							backgroundBitmap);
					background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
					background.setDither(true);
					setBackgroundDrawable(background);				
				}
				// Sent on every path, including the default one, so queued content and loading
				// requests are always released once this runs.
				handler.obtainMessage(SplashHandler.MSG_IMAGE_READY)
						.sendToTarget();
			}

			protected Bitmap[] loadBitmaps(Void... params) {
				// Returns the first image whose picture and background both load; a half-loaded
				// pair is recycled and the next image is tried.
				for (PromoImage image : promoManager.getStartImages(now)) {
					Bitmap imageBmp = imageLoader.load(
							image.getImageUrl(), ImageConfig.LoadMode.Start);
					Bitmap backgroundBmp = imageLoader.load(
							image.getBackgroundUrl(), ImageConfig.LoadMode.Start);
					if (imageBmp != null && backgroundBmp != null) {
						return new Bitmap[] { imageBmp, backgroundBmp };
					}
					if (imageBmp != null) {
						imageBmp.recycle();
					}
					if (backgroundBmp != null) {
						backgroundBmp.recycle();
					}
				}
				return null;
			}

			@Override
			protected Bitmap[] doInBackground(Void... params) {
				return loadBitmaps(params);
			}

			@Override
			protected void onPostExecute(Bitmap[] result) {
				showBitmaps(result);
			}
		};

		viewTask = new AsyncTask<Void, Void, View>() {
			// Builds a view for the first entry that yields one; an image URL takes priority over
			// text, even when that image fails to load.
			protected View findView(Void... params) {
				for (PromoEntry e : promoManager.getStartEntries(now)) {
					String text = e.getText();
					String imgUrl = e.getImageUrl();
					if (imgUrl != null && imgUrl.trim().length() > 0) {
						itemBitmap = imageLoader.load(imgUrl,
								ImageConfig.LoadMode.Start);
						if (itemBitmap != null) {
							contentView = createImageView();
							((ImageView) contentView)
									.setImageBitmap(itemBitmap);
						}
					} else if (text != null && text.trim().length() > 0) {
						contentView = createTextView();
						((TextView) contentView).setText(text);
						((TextView) contentView).setTextColor(e.getTextColor());
					}
					// The entry produced nothing (a failed image, or neither an image nor text),
					// so the next entry is tried.
					if (contentView == null) {
						continue;
					}
					// The link is optional; without it the entry view is not clickable.
					final String url = e.getLinkUrl();
					if (url != null && url.trim().length() > 0) {
						contentView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								NdCommplatform.getInstance().ndEnterUrlView(getContext(), url);
							}
						});
					}
					return contentView;
				}
				return null;
			}

			// Only a non-null result is posted; the view is already stored in contentView, which
			// addContent uses.
			protected void onViewFound(View result) {
				if (result != null) {
					handler.obtainMessage(SplashHandler.MSG_ITEM_READY)
							.sendToTarget();
				}
			}

			@Override
			protected View doInBackground(Void... params) {
				return findView(params);
			}

			@Override
			protected void onPostExecute(View result) {
				onViewFound(result);
			}
		};
		imageTask.execute();
		viewTask.execute();
	}

	private TextView createTextView() {
		TextView tv = new TextView(getContext());
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setGravity(Gravity.CENTER);
		tv.setMaxWidth(DensityUtil.dipToPx(getContext(), itemWidthDp));
		tv.setMaxHeight(DensityUtil.dipToPx(getContext(), itemHeightDp));

		return tv;
	}

	private ImageView createImageView() {
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setAdjustViewBounds(true);
		imageView.setMaxWidth(DensityUtil.dipToPx(getContext(), itemWidthDp));
		imageView.setMaxHeight(DensityUtil.dipToPx(getContext(), itemHeightDp));
		return imageView;
	}

	/**
	 * Adds the entry view built by the view task to the lower-left column.
	 */
	private void addContent() {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imageColumn.addView(contentView, params);
	}

	private LinearLayout createColumn() {
		LinearLayout column = new LinearLayout(getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		return column;
	}

	/**
	 * Asks for the bar to be shown only when the column is empty and the bar is not stopped; the
	 * bar starts at once even before it is attached.
	 */
	public void startLoading() {
		if (loadingColumn.getChildCount() <= 0 && !loadingBar.isStop()) {
			handler.obtainMessage(SplashHandler.MSG_SHOW_LOADING)
					.sendToTarget();
		}
		loadingBar.start();
	}

	public void pauseLoading() {
		loadingBar.pause();
	}

	/**
	 * Posts the hide message and stops the bar; removing a bar that is not attached does nothing.
	 */
	public void stopLoading() {
		if (loadingColumn.getChildCount() >= 0) {
			handler.obtainMessage(SplashHandler.MSG_HIDE_LOADING)
					.sendToTarget();
		}
		loadingBar.stop();
	}

	public void onReset() {
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels both tasks before recycling, so their results are not delivered to views that
		// are being torn down.
		if (imageTask != null) {
			imageTask.cancel(true);
			imageTask = null;
		}
		if (viewTask != null) {
			viewTask.cancel(true);
			viewTask = null;
		}
		if (imageBitmap != null) {
			imageBitmap.recycle();
		}
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
		}
		if (itemBitmap != null) {
			itemBitmap.recycle();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Sequences the splash content: loading-bar and entry requests that arrive before the
	 * image-ready message are remembered in flags and carried out when it comes.
	 */
	class SplashHandler extends Handler {
		private static final int MSG_SHOW_LOADING = 0;
		private static final int MSG_HIDE_LOADING = 1;
		private static final int MSG_IMAGE_READY = 2;
		private static final int MSG_ITEM_READY = 3;
		private boolean imageLoaded = false;
		private boolean loadingRequested = false;
		private boolean contentRequested = false;

		private SplashHandler() {
		}

		private void addLoadingBar() {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.topMargin = DensityUtil.dipToPx(getContext(), 30);
			loadingColumn.addView(loadingBar, params);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Before the image is ready this only records the request, so the bar is not laid out
			// above an empty image area.
			case MSG_SHOW_LOADING:
				if (imageLoaded) {
					addLoadingBar();
				} else {
					loadingRequested = true;
				}
				break;
			case MSG_HIDE_LOADING:
				loadingColumn.removeView(loadingBar);
				break;
			// Releases any loading or entry request that came in before this message.
			case MSG_IMAGE_READY:
				imageLoaded = true;
				if (loadingRequested) {
					addLoadingBar();
				}
				if (contentRequested) {
					addContent();
				}
				break;
			// Once the image is ready the entry is added at once; otherwise it waits for the
			// image-ready message.
			case MSG_ITEM_READY:
				if (imageLoaded) {
					addContent();
				} else {
					contentRequested = true;
				}
				break;
			default:
				break;
			}
		}
	}
}
