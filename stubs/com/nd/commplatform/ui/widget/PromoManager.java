// Stand-in for the 91 platform's ad service: no promotions are served here.
package com.nd.commplatform.ui.widget;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class PromoManager {
	private static final PromoManager instance = new PromoManager();

	public static PromoManager getInstance(Context context) {
		return instance;
	}

	public PromoState getPauseState() {
		return null;
	}

	public PromoItem getZoneItem() {
		return null;
	}

	public PromoItem getCenterItem() {
		return null;
	}

	public PromoItem nextZoneItem() {
		return null;
	}

	public PromoItem nextCenterItem() {
		return null;
	}

	public List<PromoImage> getStartImages(long now) {
		return Collections.emptyList();
	}

	public List<PromoEntry> getStartEntries(long now) {
		return Collections.emptyList();
	}
}
