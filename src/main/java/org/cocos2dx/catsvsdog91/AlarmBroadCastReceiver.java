/*
 * Turns a received broadcast into a status-bar notification plus a toast. It reads id, ticker,
 * title, content, badge count and sound flag from the intent extras, builds a notification with a
 * blinking green light, and makes a tap reopen the catsvsdogs activity.
 */
package org.cocos2dx.catsvsdog91;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class AlarmBroadCastReceiver extends BroadcastReceiver {

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {

		// The sender must always attach extras, since every value below is read from this bundle.
		Bundle b = intent.getExtras();
		// The ID defaults to 1 and is used both as the notification id and the PendingIntent
		// request code, so a later broadcast with the same ID replaces the earlier notification
		// instead of adding another.
		int ID = b.getInt("ID", 1);
		String ticker = b.getString("ticker");// 通知滚动文字
		String title = b.getString("title");// 通知标题
		String content = b.getString("content");// 通知内容

		int badgeNumber = b.getInt("badgeNumber", 1);// 通知数量

		boolean isSound = b.getBoolean("isSound");// 是否播放声音

		// notification 通知管理器
		NotificationManager notiManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.icon, ticker,
				System.currentTimeMillis());
		// This plain assignment must stay ahead of the later OR with FLAG_SHOW_LIGHTS, or it would
		// wipe that flag out.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		if (isSound) {
			notification.defaults |= Notification.DEFAULT_SOUND;// 播放系统声音
		}

		// 指示灯: green LED, on for 300 ms and off for 2000 ms.
		notification.ledARGB = 0xff00ff00;
		notification.ledOnMS = 300;
		notification.ledOffMS = 2000;
		notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;
		notification.number = badgeNumber;

		Intent intentTarget = new Intent(context, catsvsdogs.class);
		intentTarget.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

		// FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code take this
		// intent's extras instead of keeping the old ones.
		PendingIntent pi = PendingIntent.getActivity(context, ID, intentTarget,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, title, content, pi);
		notiManager.notify(ID, notification);

		// The toast shows the same content text whether or not the notification is visible.
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	}

}
