/*
 * Groups the resource ids the platform widgets look up into nested holders by kind: drawables,
 * strings, colors, layouts and view ids. Each field copies an R value when its holder class is
 * initialised, so widget code can refer to AppResources instead of R. The tests check several of
 * these same R ids directly.
 */
package com.nd.commplatform.ui.widget;

import com.nd.commplatform.R;

/**
 * The resource ids that the platform's widgets use.
 */
public class AppResources {
	public static class DrawableIds {
		public static final int menuMessage = R.drawable.nd_menu_message;
		public static final int menuNotice = R.drawable.nd_menu_notice;
		public static final int menuFeedback = R.drawable.nd_menu_feedback;
		public static final int menuSupport = R.drawable.nd_menu_support;
		public static final int menuMore = R.drawable.nd_menu_more;
		public static final int menuBadge = R.drawable.nd_menu_badge;
		/**
		 * The icon of the pause page's zone item; PauseTest expects this drawable on the pause
		 * icon when the game comes back from the background.
		 */
		public static final int pauseZoneIcon = R.drawable.nd_pause_zone;
		public static final int pauseCenterIcon = R.drawable.nd_pause_center;
		public static final int pauseDefaultIcon = R.drawable.nd_pause_default;
		/**
		 * WidgetsTest expects the splash image and its tiled background to come from these two
		 * drawables.
		 */
		public static final int splashDefaultImage = R.drawable.nd_splash_default;
		public static final int splashDefaultBackground = R.drawable.nd_splash_background;
	}

	public static class StringIds {
		public static final int menuMessage = R.string.nd_menu_message;
		public static final int menuNotice = R.string.nd_menu_notice;
		public static final int menuFeedback = R.string.nd_menu_feedback;
		public static final int menuSupport = R.string.nd_menu_support;
		public static final int menuMore = R.string.nd_menu_more;
		public static final int pauseDefaultText = R.string.nd_pause_default_text;
		public static final int offlineToast = R.string.nd_offline_toast;
	}

	public static class ColorIds {
		public static final int menuText = R.color.nd_menu_text;
	}

	public static class LayoutIds {
		public static final int pauseView = R.layout.nd_pause_view;
	}

	/**
	 * PauseTest finds these three views in the pause page dialog: the close button, the clickable
	 * icon and the label.
	 */
	public static class ViewIds {
		public static final int pauseClose = R.id.nd_pause_close;
		public static final int pauseIcon = R.id.nd_pause_icon;
		public static final int pauseLabel = R.id.nd_pause_label;
	}
}
