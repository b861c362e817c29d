package com.nd.commplatform.ui.widget;

/**
 * Holds the enum that callers pass to ImageLoader.load.
 */
public class ImageConfig {
	/** Which screen an image is loaded for. */
	public enum LoadMode {
		Pause, Start
	}
}
