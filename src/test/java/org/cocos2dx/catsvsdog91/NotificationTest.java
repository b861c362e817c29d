/*
 * Drives the game's local notification calls against Robolectric's alarm and notification shadows.
 * The test schedules twice, fires the alarm, reads the notification that was posted, and then
 * clears first that one and then all of them.
 */
package org.cocos2dx.catsvsdog91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

public class NotificationTest extends GameTest {
	/**
	 * Each notification the game posts in this test is looked up by this id.
	 */
	private static final int ID = 19172439;

	@Test
	public void laterScheduleReplacesTheEarlierThenFiresAndClears() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);
		catsvsdogs.showNotification("come back", "cats", 60, 3, true);
		long first = alarms.peekNextScheduledAlarm().getTriggerAtMs();
		// The second call must replace the first alarm. The test clock does not move, so delays of
		// 120 and 60 seconds put the two triggers 60000 ms apart.
		catsvsdogs.showNotification("dogs wait", "dogs", 120, 4, false);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(60 * 1000, alarm.getTriggerAtMs() - first);

		alarms.fireAlarm(alarm);
		// Idling runs the work that the fired alarm posted.
		idle();
		Notification shown = notifications.getNotification(ID);
		assertEquals("dogs", shown.tickerText);
		assertEquals("dogs", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("dogs wait", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The fourth argument becomes the count shown. A false fifth argument leaves defaults at
		// 0, and true gives DEFAULT_SOUND, as checked below.
		assertEquals(4, shown.number);
		assertEquals(0, shown.defaults);
		assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS, shown.flags);
		assertEquals(catsvsdogs.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("dogs wait", ShadowToast.getTextOfLatestToast());

		catsvsdogs.clearLocalNotification();
		assertNull(notifications.getNotification(ID));

		catsvsdogs.showNotification("come back", "cats", 1, 1, true);
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
		assertEquals(Notification.DEFAULT_SOUND, notifications.getNotification(ID).defaults);
		// Posts an unrelated notification under id 1, so the next check shows that
		// clearAllLocalNotification cancels every notification, not just the game's.
		manager.notify(1, new Notification());
		catsvsdogs.clearAllLocalNotification();
		assertEquals(0, notifications.size());
	}
}
