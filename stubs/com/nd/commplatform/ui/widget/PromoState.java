// Stand-in for the 91 platform's ad service: which promotions the pause page rotates.
package com.nd.commplatform.ui.widget;

public class PromoState {
	private final int state;

	public PromoState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
