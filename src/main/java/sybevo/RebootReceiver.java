/*
 * On a boot broadcast, starts RestoreAlarmService so the alarms can be set up again.
 */
package sybevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class RebootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("RebootReceiver", "Reboot intent received");
		Intent background = new Intent(context, RestoreAlarmService.class);
		// From Android O on, background service starts are restricted, so the service must be
		// started as a foreground service.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			context.startForegroundService(background);
		else
			context.startService(background);
	}
}
