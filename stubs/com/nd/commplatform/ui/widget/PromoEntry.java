// Stand-in for the 91 platform's ad service: a promoted splash entry, text or image, with its link.
package com.nd.commplatform.ui.widget;

public class PromoEntry {
	private final String text;
	private final int textColor;
	private final String imageUrl;
	private final String linkUrl;

	public PromoEntry(String text, int textColor, String imageUrl, String linkUrl) {
		this.text = text;
		this.textColor = textColor;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
