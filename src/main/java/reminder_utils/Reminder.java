package reminder_utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import eldenia.PropKeys;
import reminder_model.Event;
import sybevo.AlarmReceiver;

/**
 * Arms and cancels the repeating alarm of one event. The event id is both the extra that
 * AlarmReceiver reads and the request code, so each event has its own alarm.
 */
public class Reminder {

	public static void turnON(Context context, Event event) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The only unit used is "يوم" (a day).
		long interval = AlarmManager.INTERVAL_DAY * event.getPeriod().getQuantity();
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, event.getStartTime().getTime(), interval,
				getPendingIntent(context, event.getId()));
	}

	public static void turnOFF(Context context, long id) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(getPendingIntent(context, id));
	}

	private static PendingIntent getPendingIntent(Context context, long id) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra(PropKeys.EVENT_ID, id);
		return PendingIntent.getBroadcast(context, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
