// Stand-in for the Sina Weibo SDK's account API: there is no Weibo service here.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class AccountAPI {
	public AccountAPI(Oauth2AccessToken token) {
	}

	public void getUid(RequestListener listener) {
		listener.onIOException(new IOException("no Weibo service here"));
	}
}
