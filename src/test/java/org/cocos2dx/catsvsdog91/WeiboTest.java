/*
 * Drives the game's static Weibo calls with tokens stored through AccessTokenKeeper. Through
 * NativeShadows it checks which native callbacks each path reports, along with the toasts each
 * path shows.
 */
package org.cocos2dx.catsvsdog91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class WeiboTest extends GameTest {

	/**
	 * The user name is static, so it is reset before each test.
	 */
	@Before
	public void noUserYet() {
		catsvsdogs.sinaUserName = null;
	}

	private void keepValidToken() {
		AccessTokenKeeper.keepAccessToken(game, new Oauth2AccessToken("token", "3600"));
	}

	/**
	 * Builds the two values the authorize listener receives on success; only expires_in varies
	 * between cases.
	 */
	private static Bundle authorized(String expiresIn) {
		Bundle values = new Bundle();
		values.putString("access_token", "token");
		values.putString("expires_in", expiresIn);
		return values;
	}

	@Test
	public void loginAuthorizesOrAsksForTheUid() {
		// With no stored token, login shows the Auth cancel toast and reports login_cancel. Once a
		// token is stored, a second login reports login_failed instead.
		catsvsdogs.SinaWeibo_login("key", "http://example.com/callback");
		idle();
		assertEquals("Auth cancel", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("login_cancel"), NativeShadows.calls);

		keepValidToken();
		catsvsdogs.SinaWeibo_login("key", "http://example.com/callback");
		idle();
		assertEquals(Arrays.asList("login_cancel", "login_failed"), NativeShadows.calls);
	}

	@Test
	public void authorizeOutcomes() {
		// AuthDialogListener is an inner class, so it is created through the game instance.
		catsvsdogs.AuthDialogListener listener = game.new AuthDialogListener();
		// An expires_in of 0 leaves the game logged out and reports nothing to the native side.
		listener.onComplete(authorized("0"));
		assertFalse(catsvsdogs.SinaWeibo_isLoggedIn());
		assertEquals(Collections.emptyList(), NativeShadows.calls);

		catsvsdogs.sinaUserName = "cat";
		// With 3600 the login succeeds: a toast shows and login_success carries the current user
		// name.
		listener.onComplete(authorized("3600"));
		assertTrue(catsvsdogs.SinaWeibo_isLoggedIn());
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("login_success cat"), NativeShadows.calls);

		NativeShadows.calls.clear();
		// Each error path shows its message in a toast and reports login_failed once.
		listener.onError(new WeiboDialogError("no page"));
		assertEquals("Auth error : no page", ShadowToast.getTextOfLatestToast());
		listener.onWeiboException(new WeiboException("bad key"));
		assertEquals("Auth exception : bad key", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("login_failed", "login_failed"), NativeShadows.calls);
	}

	@Test
	public void stateFollowsTheStoredToken() {
		assertFalse(catsvsdogs.SinaWeibo_isLoggedIn());
		assertFalse(catsvsdogs.SinaWeibo_token_expired());
		keepValidToken();
		assertTrue(catsvsdogs.SinaWeibo_isLoggedIn());
		assertTrue(catsvsdogs.SinaWeibo_token_expired());
	}

	@Test
	public void logoutClearsTheTokenAndTellsTheKnownUser() {
		keepValidToken();
		catsvsdogs.sinaUserName = "dog";
		// Logout clears the stored token and reports the user name that was set beforehand.
		catsvsdogs.SinaWeibo_logout();
		assertFalse(catsvsdogs.SinaWeibo_isLoggedIn());
		assertEquals(Arrays.asList("logout_success dog"), NativeShadows.calls);
	}

	@Test
	public void postWithAndWithoutImageReportsBack() {
		keepValidToken();
		catsvsdogs.SinaWeibo_isLoggedIn();
		catsvsdogs.SinaWeibo_post("hello", null);
		catsvsdogs.SinaWeibo_post("hello", "/sdcard/shot.png");
		// Both posts, with and without an image path, report request_failed here.
		assertEquals(Arrays.asList("request_failed", "request_failed"), NativeShadows.calls);
	}
}
