package org.cocos2dx.catsvsdog91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.commplatform.gc.widget.NdToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game as Android does, from the manifest's launcher activity, and prints what is on
 * screen. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the launcher activity until resumed. */
	static catsvsdogs launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return (catsvsdogs) Robolectric.buildActivity(activity, launcher).setup().get();
	}

	static NdToolBar findToolBar(View view) {
		if (view instanceof NdToolBar) {
			return (NdToolBar) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				NdToolBar found = findToolBar(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	@Test
	public void launcherStartsTheGameWithItsToolbar() throws Exception {
		catsvsdogs game = launch();

		assertSame(game, catsvsdogs.instance);
		assertSame(game, catsvsdogs.mtext);
		assertSame(game, catsvsdogs.mActivity);
		assertSame(game, QJCommit91.mtext);
		assertNotNull(catsvsdogs.mHandler);
		NdToolBar toolBar = findToolBar(game.getWindow().getDecorView());
		assertEquals(View.VISIBLE, toolBar.getVisibility());

		toolBar.getChildAt(0).performClick();
		System.out.println("On screen, after a tap on the toolbar's handle:");
		print(game.findViewById(android.R.id.content), "  ");
	}
}
