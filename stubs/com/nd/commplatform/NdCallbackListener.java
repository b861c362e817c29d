// Stand-in for the 91 platform SDK (sign-in, billing and community service): the answer of an SDK call.
package com.nd.commplatform;

public abstract class NdCallbackListener<T> {
	public abstract void callback(int code, T result);
}
