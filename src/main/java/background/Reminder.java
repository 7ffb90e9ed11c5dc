package background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Schedules the periodic wallpaper change. The alarm starts WallpaperService, so its PendingIntent
 * never equals the ones reminder_utils.Reminder gives sybevo.AlarmReceiver, even for the same id.
 */
public class Reminder {

    // A start time in the past makes the first run happen right away, then every period.
    public static void turnON(Context context, Event event) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC, event.getStartTime().getTime(),
                event.getPeriod(), getPendingIntent(context, event.getId()));
    }

    public static void turnOFF(Context context, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent(context, id));
    }

    private static PendingIntent getPendingIntent(Context context, int id) {
        Intent intent = new Intent(context, WallpaperService.class);
        return PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
