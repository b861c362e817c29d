// Stand-in for the 91 platform SDK: the result of using held goods.
package com.nd.commplatform.entry;

public class NdProductUseResult {
	private final boolean success;
	private final String errDesc;

	public NdProductUseResult(boolean success, String errDesc) {
		this.success = success;
		this.errDesc = errDesc;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrDesc() {
		return errDesc;
	}
}
