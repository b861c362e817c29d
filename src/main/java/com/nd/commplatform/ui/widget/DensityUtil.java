/*
 * Converts density-independent pixels to pixels, rounding to the nearest whole pixel.
 */
package com.nd.commplatform.ui.widget;

import android.content.Context;

public class DensityUtil {
	public static int dipToPx(Context context, float dips) {
		// For example, 48 dips at density 1.5 give 72 pixels.
		return Math.round(dips * context.getResources().getDisplayMetrics().density);
	}
}
