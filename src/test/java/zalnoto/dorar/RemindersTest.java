/*
 * Covers the reminder features: the morning/evening and dawa settings screens, the add/edit
 * editor, the alarm notification and the restore after boot. A tap that needs the editor starts it
 * for result, with the event id as request code. After the result arrives, the screen finishes and
 * restarts itself with the same intent; restarted() checks this and follows it. Alarms are found
 * by scanning the shadow alarm manager for an AlarmReceiver PendingIntent carrying the event id.
 * arm() writes an event with a one-day period starting at AT straight into the database, without
 * going through the editor.
 */
package zalnoto.dorar;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import azkar.Azkar_ViewPager_Activity;
import eldenia.PropKeys;
import helper.Database;
import reminder.Add_Edit_Reminder_Activity;
import reminder_model.Event;
import reminder_model.Period;
import settings_lib.MaterialSettingsActivity;
import sybevo.AlarmReceiver;
import sybevo.RestoreAlarmService;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The two Arabic strings are compared verbatim with subtitles and toasts; AT is the start time
     * every event gets, at 07:15.
     */
    private static final String PICK = "اختر الوقت المناسب", OFF = "قم بتفعيل الخاصية اولا", AT = "2030-01-02 07:15";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private MaterialSettingsActivity open(Class<? extends MaterialSettingsActivity> c) {
        // "samer" is true only for Morning_evening_Activity, matching what the main drawer sends.
        return Robolectric.buildActivity(c, new Intent(app, c).putExtra("samer", c == Morning_evening_Activity.class)).setup().get();
    }

    private static MaterialSettingsActivity restarted(MaterialSettingsActivity s) {
        assertTrue(s.isFinishing());
        Intent again = shadowOf(s).getNextStartedActivity();
        // The restart must reuse the very same intent, extras included.
        assertEquals(s.getIntent(), again);
        return Robolectric.buildActivity(s.getClass(), again).setup().get();
    }

    /**
     * Clicks the item's view and runs posted work, so toasts and started activities are recorded.
     */
    private static void tap(MaterialSettingsActivity s, String key) { s.getItem(key).getView().performClick(); idle(); }
    private static CompoundButton check(MaterialSettingsActivity s, String key) { return (CompoundButton) s.getItem(key).getView().findViewById(R.id.item_check); }
    private static String sub(MaterialSettingsActivity s, String key) { return ((TextView) s.getItem(key).getView().findViewById(R.id.item_subtitle)).getText().toString(); }
    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Asserts that the editor was started for result with the id as both request code and
     * event_id, plus the display name. Returns the request so the caller can open the editor or
     * feed it a result.
     */
    private static IntentForResult request(MaterialSettingsActivity s, String key, long id, String name) {
        tap(s, key);
        IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Add_Edit_Reminder_Activity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(id, r.requestCode);
        assertEquals(id, r.intent.getLongExtra("event_id", -1));
        assertEquals(name, r.intent.getStringExtra("name"));
        return r;
    }

    private static void pickAndConfirm(Activity a, int button) {
        a.findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The date dialog gets a fixed day and the time dialog 07:15; the positive button confirms
        // the choice.
        if (d instanceof DatePickerDialog) ((DatePickerDialog) d).updateDate(2030, 0, 2);
        else ((TimePickerDialog) d).updateTime(7, 15);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Parsed in the JVM's default time zone, and compared directly with alarm trigger times.
     */
    private static long millis(String when) throws Exception { return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(when).getTime(); }

    private ScheduledAlarm alarm(long id) {
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            // Returns the first AlarmReceiver alarm whose EVENT_ID extra equals id, or null if
            // there is none.
            if (i.getComponent().getClassName().equals(AlarmReceiver.class.getName()) && i.getLongExtra(PropKeys.EVENT_ID, -1) == id) return a;
        }
        return null;
    }

    private void arm(long id) throws Exception {
        Event e = new Event();
        e.setId(id);
        e.setName("n" + id);
        e.setPeriod(new Period(1, "يوم"));
        e.setStartTime(new java.util.Date(millis(AT)));
        // Adding an id that already exists does not add a second row; bootRestoresStoredAlarms
        // relies on this.
        new Database(app).Add_New_Event(e);
    }

    private static String page(Intent i) {
        Activity a = Robolectric.buildActivity(Azkar_ViewPager_Activity.class, i).setup().get();
        // The pager's first child is the text view of its first page.
        return ((TextView) ((ViewPager) a.findViewById(R.id.viewPager)).getChildAt(0)).getText().toString();
    }

    @Test
    public void azkarScreenSetsAndClearsMorningAndEveningReminders() throws Exception {
        MaterialSettingsActivity s = open(Morning_evening_Activity.class);
        // While the switch is off, tapping a time item shows OFF and starts no editor.
        tap(s, "keyday");
        assertEquals(OFF, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivityForResult());
        check(s, "keyAzkar1a").performClick();
        idle();
        assertEquals("تأكد من تعيين الوقت المناسب حتي تعمل الخاصية بنجاح", ShadowToast.getTextOfLatestToast());

        String[][] items = {{"keyday", "وقت اذكار الصباح"}, {"keynight", "وقت اذكار المساء"}};
        // Morning uses id 1 and evening id 2. Each pass picks AT in the editor and saves, then
        // checks the stored name, a daily alarm at AT and "07:15" in the result.
        for (int i = 0; i < 2; i++) {
            IntentForResult r = request(s, items[i][0], i + 1, items[i][1]);
            Activity ed = Robolectric.buildActivity(Add_Edit_Reminder_Activity.class, r.intent).setup().get();
            pickAndConfirm(ed, R.id.btn_date);
            pickAndConfirm(ed, R.id.btn_time);
            ed.findViewById(R.id.btn_save).performClick();
            idle();
            assertEquals(items[i][1], new Database(app).getEvent(i + 1).getName());
            ScheduledAlarm a = alarm(i + 1);
            assertEquals(millis(AT), a.triggerAtTime);
            assertEquals(AlarmManager.INTERVAL_DAY, a.interval);
            assertTrue(ed.isFinishing());
            assertEquals(RESULT_OK, shadowOf(ed).getResultCode());
            assertEquals("07:15", shadowOf(ed).getResultIntent().getStringExtra("time"));
            // Feeding the editor's result back makes the screen store the time and restart; after
            // the restart it shows the time as the subtitle.
            shadowOf(s).receiveResult(r.intent, RESULT_OK, shadowOf(ed).getResultIntent());
            idle();
            s = restarted(s);
            assertEquals("07:15", sub(s, items[i][0]));
        }

        // Reopening the morning editor shows the saved time and date on its buttons.
        Activity ed = Robolectric.buildActivity(Add_Edit_Reminder_Activity.class, request(s, "keyday", 1, items[0][1]).intent).setup().get();
        assertEquals("07:15", text(ed, R.id.btn_time));
        assertEquals("2030-01-02", text(ed, R.id.btn_date));

        // The item with the empty key opens the azkar pager on this screen, but finishes the dawa
        // screen.
        tap(s, "");
        assertEquals(Azkar_ViewPager_Activity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // Turning the switch off deletes both events and their alarms; after the restart the
        // switch is off and both subtitles are back to PICK.
        check(s, "keyAzkar1a").performClick();
        idle();
        for (long id = 1; id <= 2; id++) {
            assertNull(new Database(app).getEvent(id));
            assertNull(alarm(id));
        }
        s = restarted(s);
        assertFalse(check(s, "keyAzkar1a").isChecked());
        assertEquals(PICK, sub(s, "keyday"));
        assertEquals(PICK, sub(s, "keynight"));
    }

    @Test
    public void dawaScreenUsesIds101And202() throws Exception {
        MaterialSettingsActivity s = open(DawaTimeActivity.class);
        tap(s, "keysecond");
        assertEquals(OFF, ShadowToast.getTextOfLatestToast());
        check(s, "keyDawa").performClick();
        idle();
        String[][] items = {{"keyfirst", "الموعد الأول للدعوة إلى الله", "101"}, {"keysecond", "الموعد الثاني للدعوة إلى الله", "202"}};
        for (String[] it : items) {
            long id = Long.parseLong(it[2]);
            IntentForResult r = request(s, it[0], id, it[1]);
            // arm() saves the event directly, and the result carries a hand-made time built from
            // the id's first digit: 09:31 for 101 and 09:32 for 202.
            arm(id);
            shadowOf(s).receiveResult(r.intent, RESULT_OK, new Intent().putExtra("time", "09:3" + it[2].charAt(0)));
            idle();
            s = restarted(s);
            assertEquals("09:3" + it[2].charAt(0), sub(s, it[0]));
        }
        check(s, "keyDawa").performClick();
        idle();
        // Switching off removes event 101 and alarm 202, one of each checked.
        assertNull(new Database(app).getEvent(101));
        assertNull(alarm(202));
        s = restarted(s);
        assertEquals(PICK, sub(s, "keyfirst"));
        assertEquals(PICK, sub(s, "keysecond"));
        tap(s, "");
        assertTrue(s.isFinishing());
    }

    @Test
    public void editorWithEmptyNameOnlyAlerts() {
        // With an empty name, save only shows the alert: nothing is stored, no alarm is set and
        // the editor stays open.
        Intent i = new Intent(app, Add_Edit_Reminder_Activity.class).putExtra("event_id", 1L).putExtra("name", "").putExtra("logo", "");
        Activity ed = Robolectric.buildActivity(Add_Edit_Reminder_Activity.class, i).setup().get();
        ed.findViewById(R.id.btn_save).performClick();
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.alert_title), shadowOf(d).getTitle().toString());
        assertEquals(app.getString(R.string.empty_name_info), shadowOf(d).getMessage().toString());
        assertTrue(new Database(app).getAllEvents().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(ed.isFinishing());
    }

    @Test
    public void alarmNotificationOpensPagerOrMainAndPagerPicksAzkar() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] morning = app.getResources().getStringArray(R.array.azkar_morning);
        // Event 1 notifies with the morning text and opens the pager on the first morning item;
        // event 101 opens MainActivity instead.
        arm(1);
        arm(101);
        alarms.fireAlarm(alarm(1));
        idle();
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("تنبيه أذكار الصباح", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Azkar_ViewPager_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(morning[0], page(open));
        nm.cancelAll();
        alarms.fireAlarm(alarm(101));
        idle();
        n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Opening the pager with EVENT_ID 2 shows the first evening item.
        assertEquals(app.getResources().getStringArray(R.array.azkar_evening)[0],
                page(new Intent(app, Azkar_ViewPager_Activity.class).putExtra(PropKeys.EVENT_ID, 2L)));
    }

    @Test
    public void bootRestoresStoredAlarms() throws Exception {
        arm(1);
        // Arming id 1 twice leaves one row, so three adds give two events.
        arm(1);
        arm(202);
        assertEquals(2, new Database(app).getAllEvents().size());
        while (alarms.getNextScheduledAlarm() != null) ;
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent svc = shadowOf(app).getNextStartedService();
        assertEquals(RestoreAlarmService.class.getName(), svc.getComponent().getClassName());
        // Running the restore service schedules both stored events again, with event 1 back at AT.
        Robolectric.buildService(RestoreAlarmService.class, svc).create().startCommand(0, 1);
        assertEquals(millis(AT), alarm(1).triggerAtTime);
        assertNotNull(alarm(202));
    }
}
