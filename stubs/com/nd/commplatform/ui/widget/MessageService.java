// Stand-in for the 91 platform's message service: there are no messages here to mark.
package com.nd.commplatform.ui.widget;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

public class MessageService {
	public static void markRead(Context context, NdCallbackListener<Void> callback) {
		callback.callback(0, null);
	}
}
