// Stand-in for the 91 platform SDK: a product that the user holds.
package com.nd.commplatform.entry;

public class NdPurchasedProductInfo {
	private final String productId;

	public NdPurchasedProductInfo(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}
}
