// Stand-in for the 91 platform's ad service: a promotion on the pause page, with where a click on
// it goes online and offline.
package com.nd.commplatform.ui.widget;

public class PromoItem {
	private final String id;
	private final String title;
	private final String imageUrl;
	private final int category;
	private final int type;
	private final String target;
	private final int offlineType;
	private final String offlineTarget;

	public PromoItem(String id, String title, String imageUrl, int category, int type,
			String target, int offlineType, String offlineTarget) {
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
		this.category = category;
		this.type = type;
		this.target = target;
		this.offlineType = offlineType;
		this.offlineTarget = offlineTarget;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getCategory() {
		return category;
	}

	public int getType() {
		return type;
	}

	public String getTarget() {
		return target;
	}

	public int getOfflineType() {
		return offlineType;
	}

	public String getOfflineTarget() {
		return offlineTarget;
	}
}
