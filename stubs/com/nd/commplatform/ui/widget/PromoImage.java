// Stand-in for the 91 platform's ad service: a promoted splash image and its background.
package com.nd.commplatform.ui.widget;

public class PromoImage {
	private final String imageUrl;
	private final String backgroundUrl;

	public PromoImage(String imageUrl, String backgroundUrl) {
		this.imageUrl = imageUrl;
		this.backgroundUrl = backgroundUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}
}
