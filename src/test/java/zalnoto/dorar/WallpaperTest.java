/*
 * Tests the wallpaper-change feature. It covers Setting_Activity's switch and interval dialog and
 * the repeating alarm that starts WallpaperService. It also checks that alarms from
 * background.Reminder and reminder_utils.Reminder with the same id do not cancel each other, and
 * that successive service runs set successive served images. The Wallpaper shadow replaces
 * WallpaperManager.setBitmap, recording the bitmap in a static field that its resetter clears
 * between tests. Expected images are read from the same stubs/site/content files the server
 * serves.
 */
package zalnoto.dorar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import background.Event;
import background.WallpaperService;
import reminder_model.Period;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    private static Setting_Activity open(Intent intent) {
        return Robolectric.buildActivity(Setting_Activity.class, intent).setup().get();
    }

    /**
     * Finds a settings row by its visible title and throws an AssertionError naming the title when
     * no row matches.
     */
    private static View row(Setting_Activity a, String title) {
        ViewGroup list = (ViewGroup) a.findViewById(R.id.settings_container);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.item_title);
            if (t != null && title.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    private static String label(Setting_Activity a) {
        return ((TextView) row(a, "تغيير كل").findViewById(R.id.item_subtitle)).getText().toString();
    }

    private static void clickSwitch(Setting_Activity a) {
        // findViewById returns the first item_check in the tree, which is the feature switch.
        a.findViewById(R.id.item_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchAndIntervalScheduleAndCancelTheWallpaperAlarm() {
        Setting_Activity a = open(new Intent(app, Setting_Activity.class));
        // Before the feature is enabled, the interval row only shows a toast and opens no dialog.
        row(a, "تغيير كل").performClick();
        assertEquals("قم بتفعيل الخاصية اولا", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        clickSwitch(a);
        row(a, "تغيير كل").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = (ListView) d.findViewById(R.id.listView_icons);
        // Clicks the dialog row titled with the hour label; picking it finishes the settings
        // screen.
        for (int i = 0; i < list.getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            if (((TextView) r.findViewById(R.id.textView_Dialog_title)).getText().toString().equals("ساعة")) {
                shadowOf(list).performItemClick(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // The hour is stored as 3600000 ms and the alarm repeats every INTERVAL_HOUR through a
        // service PendingIntent.
        assertEquals(3600000, app.getSharedPreferences("Event_Data", 0).getInt("event_Period", 0));
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.INTERVAL_HOUR, scheduled.get(0).getIntervalMs());
        assertTrue(shadowOf(scheduled.get(0).operation).isServiceIntent());
        assertEquals(WallpaperService.class.getName(),
                shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());

        a = open(new Intent(app, Setting_Activity.class));
        assertEquals("ساعة", label(a));
        // Switching off cancels the alarm and restarts the screen, whose interval subtitle is
        // reset.
        clickSwitch(a);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(Setting_Activity.class.getName(), restart.getComponent().getClassName());
        assertEquals("اختر الوقت المناسب", label(open(restart)));
    }

    @Test
    public void wallpaperAlarmAndAzkarReminderOneAreApart() {
        Event wall = new Event();
        // Both events use id 1. The wallpaper alarm targets a service and the azkar alarm a
        // broadcast, so turning one off leaves the other, which is told apart by that kind.
        wall.setId(1);
        wall.setPeriod(3600000);
        wall.setStartTime(new Date());
        reminder_model.Event azkar = new reminder_model.Event();
        azkar.setId(1);
        azkar.setPeriod(new Period(1, "يوم"));
        azkar.setStartTime(new Date());

        background.Reminder.turnON(app, wall);
        reminder_utils.Reminder.turnON(app, azkar);
        background.Reminder.turnOFF(app, 1);
        List<ScheduledAlarm> left = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, left.size());
        assertTrue(shadowOf(left.get(0).operation).isBroadcastIntent());

        background.Reminder.turnON(app, wall);
        reminder_utils.Reminder.turnOFF(app, 1);
        left = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, left.size());
        assertTrue(shadowOf(left.get(0).operation).isServiceIntent());
    }

    // Robolectric 4.18.1's ShadowWallpaperManager needs API 36 classes and cannot load on SDK 35.
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static so that runAlarm can read the last bitmap without a handle on the shadow
         * instance.
         */
        static Bitmap set;

        @Implementation
        protected int setBitmap(Bitmap b, Rect hint, boolean backup, int which) {
            set = b;
            return 1;
        }

        @Resetter
        public static void reset() {
            // Runs between tests, so a bitmap set in one test cannot satisfy another.
            set = null;
        }
    }

    private static Bitmap runAlarm() throws Exception {
        // A new service each run; onHandleIntent is invoked by reflection on the calling thread,
        // yet successive runs still move from card 1 to card 2.
        WallpaperService s = Robolectric.buildService(WallpaperService.class).create().get();
        Method m = WallpaperService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(s, new Intent());
        return Wallpaper.set;
    }

    private static Bitmap card(int n) {
        // Relative path, resolved against the working directory the tests run in.
        return BitmapFactory.decodeFile("stubs/site/content/images/card" + n + ".jpg");
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void eachAlarmSetsTheNextServedImageAndAFailedListChangesNothing() throws Exception {
        // With no server running, the service sets no wallpaper, so the recorded bitmap stays
        // null.
        assertNull(runAlarm());
        HttpServer server = Site.start(new File("stubs/site/content"));
        try {
            // sameAs compares dimensions, config and pixels, so the bitmap must match the served
            // file exactly.
            assertTrue(runAlarm().sameAs(card(1)));
            Bitmap second = runAlarm();
            assertTrue(second.sameAs(card(2)));
            assertFalse(second.sameAs(card(1)));
        } finally {
            server.stop(0);
        }
    }
}
