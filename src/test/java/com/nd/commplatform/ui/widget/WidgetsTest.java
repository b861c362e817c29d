/*
 * Checks three platform widgets against real resources under Robolectric. The splash view must
 * show its default image and tiled background and must add and remove its loading bar. The goods
 * list item must bind its views after inflation, and the menu bar must rebuild its row when its
 * mode changes. Each test builds its views on a fresh activity and runs posted work by idling the
 * main looper.
 */
package com.nd.commplatform.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.commplatform.R;
import com.nd.commplatform.gc.widget.LoadingBar;
import com.nd.commplatform.gc.widget.NdToolBar;
import com.nd.commplatform.widget.goods.NdGoodsListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity, already
	 * created and resumed by setup().
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void splashWithoutPromotionsShowsItsDefaultsAndLoadingBar() {
		// Runs AsyncTask work inline on the calling thread, so idling the looper afterwards also
		// delivers its results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SplashView splash = new SplashView(activity);
		activity.setContentView(splash);
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup topRow = (ViewGroup) splash.getChildAt(0);
		ImageView image = (ImageView) topRow.getChildAt(0);
		assertEquals(R.drawable.nd_splash_default, shadowOf(image.getDrawable()).getCreatedFromResId());
		BitmapDrawable background = (BitmapDrawable) splash.getBackground();
		assertEquals(R.drawable.nd_splash_background, shadowOf(background.getBitmap()).getCreatedFromResId());
		assertEquals(Shader.TileMode.REPEAT, background.getTileModeX());

		// Taken before startLoading, so the test can later check that the bar was first added to
		// this column and then removed from it.
		ViewGroup loadingColumn = (ViewGroup) ((ViewGroup) splash.getChildAt(1)).getChildAt(1);
		splash.startLoading();
		shadowOf(Looper.getMainLooper()).idle();
		LoadingBar bar = (LoadingBar) loadingColumn.getChildAt(0);
		assertSame(loadingColumn, bar.getParent());
		splash.stopLoading();
		shadowOf(Looper.getMainLooper()).idle();
		// stopLoading must both detach the bar and put it in the stopped state.
		assertNull(bar.getParent());
		assertTrue(bar.isStop());
	}

	@Test
	public void goodsItemBindsItsViewsWhenInflated() {
		// Inflated without a parent, so the cast holds only if the layout's root element is the
		// NdGoodsListItem itself.
		NdGoodsListItem item = (NdGoodsListItem) LayoutInflater.from(activity).inflate(R.layout.nd_goods_list_item, null);
		assertSame(item.findViewById(R.id.ix), item.titleView);
		assertSame(item.findViewById(R.id.iB), item.priceView);
		assertSame(item.findViewById(R.id.ij), item.stockView);
		assertSame(item.findViewById(R.id.it), item.iconView);
		assertSame(item.findViewById(R.id.ir), item.badgeView);
		assertTrue(item.titleView != null && item.iconView.getDrawable() != null && item.badgeView.getDrawable() != null);
	}

	@Test
	public void menuBarRebuildsItsRowWhenTheModeChanges() {
		// The bar starts in mode 0. After setMode(2) it must hold exactly one row with five
		// children, so the earlier row has been replaced rather than added to.
		MenuBarView bar = new MenuBarView(NdToolBar.create(activity, 0), 0);
		bar.setMode(2);
		assertEquals(1, bar.getChildCount());
		assertEquals(5, ((ViewGroup) bar.getChildAt(0)).getChildCount());
	}
}
