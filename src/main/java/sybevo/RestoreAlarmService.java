package sybevo;

import zalnoto.dorar.R;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import helper.Database;
import reminder_model.Event;
import reminder_utils.Reminder;

/**
 * Started by RebootReceiver: re-arms the alarm of every stored event, then stops.
 */
public class RestoreAlarmService extends Service
{
	private static final int FOREGROUND_ID = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// RebootReceiver uses startForegroundService from O on, which needs this call at once.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setSmallIcon(R.drawable.notification).setContentTitle("تطبيق البطاقة")
		    .setContentText("استعادة التنبيهات");
		startForeground(FOREGROUND_ID, builder.build());

		for (Event event : new Database(this).getAllEvents())
			Reminder.turnON(this, event);

		stopForeground(true);
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
