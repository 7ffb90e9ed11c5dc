/*
 * Turns an alarm broadcast into a notification whose text and tap target depend on the long
 * event_id extra. onReceive logs the id and passes the intent to ShowNotification, which picks the
 * text, builds a back-stack pending intent that carries the incoming extras, and posts the
 * notification. NOTIFICATION_ID is a static counter shared by every instance.
 */
package sybevo;

import zalnoto.dorar.MainActivity;
import zalnoto.dorar.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import azkar.Azkar_ViewPager_Activity;
import eldenia.PropKeys;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Rises by two per notification: once for the pending-intent request code, once for the
	 * notification id.
	 */
	public static int NOTIFICATION_ID = 1;
	Intent backIntent;
	private NotificationManager mNotificationManager;
	TaskStackBuilder stackBuilder;
	PendingIntent pendingIntent = null;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("AlarmReceiver",
		    "Alarm intent received: id = " + intent.getLongExtra(PropKeys.EVENT_ID, -1));
		ShowNotification(context, intent);
	}

	void ShowNotification(Context c, Intent intent)
	{
		
		String Text = "تنبيه  اذكار الصباح والمساء";
		// Ids 1, 2, 101 and 202 get their own text; any other id, including -1 when the extra is
		// missing, keeps the combined text.
		if (intent.getLongExtra(PropKeys.EVENT_ID, -1) == 1)
			Text = "تنبيه أذكار الصباح";
		else if (intent.getLongExtra(PropKeys.EVENT_ID, -1) == 2)
			Text = "تنبيه أذكار المساء";
		else if (intent.getLongExtra(PropKeys.EVENT_ID, -1) == 101)
			Text = "تنبيه وقت الدعوة";
		else if (intent.getLongExtra(PropKeys.EVENT_ID, -1) == 202)
			Text = "تنبيه وقت الدعوة";

		// A distinct request code per alarm stops FLAG_UPDATE_CURRENT from replacing the extras of
		// an earlier notification's pending intent.
		final int id = ++NOTIFICATION_ID;

		mNotificationManager =
		    (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(c);

		mBuilder.setSmallIcon(R.drawable.notification).setContentTitle("تطبيق البطاقة")
		    .setStyle(new NotificationCompat.BigTextStyle().bigText(Text)).setAutoCancel(true)
		    .setContentText(Text);

		// Ids up to 2, including -1 when the extra is missing, open Azkar_ViewPager_Activity;
		// larger ids open MainActivity.
		if (intent.getLongExtra(PropKeys.EVENT_ID, -1) <= 2)
			backIntent = new Intent(c, Azkar_ViewPager_Activity.class);
		else
			backIntent = new Intent(c, MainActivity.class);

		backIntent.putExtras(intent.getExtras());
		// A receiver context has no activity task, so the activity must start in a new one.
		backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		stackBuilder = TaskStackBuilder.create(c);
		stackBuilder.addNextIntent(backIntent);
		pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(pendingIntent);

		mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
		// Incremented again: starting from 1, the request code is 2 and the notification id is 3.
		mNotificationManager.notify(++NOTIFICATION_ID, mBuilder.build());
		Log.d("reminder", "itstime");
	}

}
