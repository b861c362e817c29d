/*
 * Records each call the game makes into its native hooks as a string in one shared list, in call
 * order, by shadowing catsvsdogs and QJCommit91. Login and logout entries carry the user name,
 * while request_success keeps only its name and drops the JSON.
 */
package org.cocos2dx.catsvsdog91;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Sees the game's calls into the native side, which Robolectric otherwise turns into no-ops. */
public class NativeShadows {
	/**
	 * Static and shared by all tests; GameTest.launchGame clears it before each one.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Implements(catsvsdogs.class)
	public static class ShadowGame extends ShadowActivity {
		@Implementation
		protected void SinaWeibo_login_success_native(String userName) {
			calls.add("login_success " + userName);
		}

		@Implementation
		protected void SinaWeibo_login_failed_native() {
			calls.add("login_failed");
		}

		@Implementation
		protected void SinaWeibo_login_cancel_native() {
			calls.add("login_cancel");
		}

		@Implementation
		protected void SinaWeibo_logout_success_native(String userName) {
			calls.add("logout_success " + userName);
		}

		@Implementation
		protected void SinaWeibo_request_success_native(String jsonString) {
			calls.add("request_success");
		}

		@Implementation
		protected void SinaWeibo_request_failed_native() {
			calls.add("request_failed");
		}
	}

	/**
	 * Shadows only the static paySuccess hook, so it needs no base shadow class.
	 */
	@Implements(QJCommit91.class)
	public static class ShadowBridge {
		@Implementation
		protected static void paySuccess() {
			calls.add("paySuccess");
		}
	}
}
