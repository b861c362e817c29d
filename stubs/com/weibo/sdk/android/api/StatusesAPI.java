// Stand-in for the Sina Weibo SDK's statuses API: there is no Weibo service here.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class StatusesAPI {
	public StatusesAPI(Oauth2AccessToken token) {
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		listener.onIOException(new IOException("no Weibo service here"));
	}

	public void upload(String content, String imagePath, String lat, String lon, RequestListener listener) {
		listener.onIOException(new IOException("no Weibo service here"));
	}
}
