/*
 * Launches the game and checks that its static references all point at the launched activity and
 * that its toolbar is shown. It then taps the toolbar's handle and prints the visible view tree.
 */
package org.cocos2dx.catsvsdog91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.commplatform.gc.widget.NdToolBar;

import org.junit.Test;

/** The README's start command runs this test: it starts the game and prints what is on screen. */
public class StartTest extends GameTest {

	private static void print(View view, String indent) {
		// Invisible and gone views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Prints one line per view, with its class name and any TextView text, indented two spaces
		// deeper per level.
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	@Test
	public void launcherStartsTheGameWithItsToolbar() {
		assertSame(game, catsvsdogs.instance);
		assertSame(game, catsvsdogs.mtext);
		assertSame(game, catsvsdogs.mActivity);
		assertSame(game, QJCommit91.mtext);
		assertNotNull(catsvsdogs.mHandler);
		NdToolBar toolBar = find(game.getWindow().getDecorView(), NdToolBar.class);
		assertEquals(View.VISIBLE, toolBar.getVisibility());

		// Child 0 of the toolbar is its handle; ToolbarTest taps the same child to open the menu.
		toolBar.getChildAt(0).performClick();
		System.out.println("On screen, after a tap on the toolbar's handle:");
		print(game.findViewById(android.R.id.content), "  ");
	}
}
