/*
 * Base class for the game's Robolectric tests. Before each test it clears the native-call record,
 * then resolves and fully starts the launcher activity; after each test it pauses, stops and
 * destroys that activity. Subclasses share the controller and game fields. They also share static
 * helpers for idling the main looper, finding a view by type and asserting that an action ends the
 * process.
 */
package org.cocos2dx.catsvsdog91;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.cocos2dx.testing.ExitStopper;

/** Starts the game as Android does, from the manifest's launcher activity, and ends it after each test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeShadows.ShadowGame.class, NativeShadows.ShadowBridge.class})
public abstract class GameTest {
	// Both fields are replaced before each test; a test that relaunches must assign both, because
	// endGame tears down whichever controller is held at that point.
	protected ActivityController<catsvsdogs> controller;
	protected catsvsdogs game;

	@SuppressWarnings("unchecked")
	static ActivityController<catsvsdogs> launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first launcher match and throws if the manifest declares none.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// The class is known only at runtime, hence the cast through a wildcard; it holds only
		// when the launcher is catsvsdogs.
		return (ActivityController<catsvsdogs>) (ActivityController<?>) Robolectric.buildActivity(activity, launcher).setup();
	}

	@Before
	public void launchGame() throws Exception {
		// The record is static, so without this step entries from an earlier test would remain.
		NativeShadows.calls.clear();
		controller = launch();
		game = controller.get();
	}

	@After
	public void endGame() {
		controller.pause().stop().destroy();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Runs the action, which must end the process; System.exit is stopped before it ends the test JVM. */
	@SuppressWarnings("removal")
	static void assertExits(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new ExitStopper());
		try {
			action.run();
			// fail throws an AssertionError, not a SecurityException, so it escapes the catch and
			// fails the test.
			fail("the process did not exit");
		} catch (SecurityException e) {
			assertTrue(e.getMessage().startsWith("exit"));
		} finally {
			System.setSecurityManager(before);
		}
		// Besides calling exit, the action must also have killed this process's pid, as
		// ShadowProcess records it.
		assertTrue(android.os.Process.myPid() + " was not killed",
				org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
