/*
 * Fetches a bitmap from a URL and decodes it on the calling thread, behind one shared instance
 * created when the class loads.
 */
package com.nd.commplatform.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	/** The bitmap at that url, or null when it can't be had. */
	public Bitmap load(String url, ImageConfig.LoadMode mode) {
		try {
			// openStream blocks on network I/O, so this must not run on the main thread. A
			// malformed url also ends in the catch, since MalformedURLException is an IOException.
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even when decoding throws or returns null.
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
