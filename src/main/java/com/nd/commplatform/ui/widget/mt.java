/*
 * Holds, in nested class f, copies of five R.id values under the same names; WidgetsTest finds the
 * goods list item's views by these ids.
 */
package com.nd.commplatform.ui.widget;

import com.nd.commplatform.R;

public class mt {
	public static class f {
		public static final int ix = R.id.ix;
		public static final int iB = R.id.iB;
		public static final int ij = R.id.ij;
		public static final int it = R.id.it;
		public static final int ir = R.id.ir;
	}
}
