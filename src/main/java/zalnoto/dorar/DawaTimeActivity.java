/*
 * Builds a settings screen for scheduling reminders in one of two modes, chosen by a boolean
 * extra: a morning/evening pair with event ids 1 and 2, or a two-a-day pair with ids 101 and 202.
 * Each mode shows an on/off switch and two time rows, and every value is read and written through
 * the settings framework's StorageInterface. A time row only opens Add_Edit_Reminder_Activity
 * while its mode's switch is stored as on. The picked time comes back in onActivityResult and is
 * saved under that row's key. The activity then restarts itself so onCreate rebuilds every row
 * from the stored values.
 */
package zalnoto.dorar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import azkar.Azkar_ViewPager_Activity;

import helper.Database;

import reminder.Add_Edit_Reminder_Activity;

import settings_lib.MaterialSettingsActivity;
import settings_lib.items.CheckboxItem;
import settings_lib.items.DividerItem;
import settings_lib.items.HeaderItem;
import settings_lib.items.SwitcherItem;
import settings_lib.items.TextItem;
import settings_lib.storage.PreferencesStorageInterface;
import settings_lib.storage.StorageInterface;

public class DawaTimeActivity extends MaterialSettingsActivity {

    Toolbar toolbar;
    /**
     * Name of the private SharedPreferences file opened in onCreate. The settings rows themselves
     * are read and written through getStorageInterface(), not through this file.
     */
    public static final String MyPREFERENCES = "Event_Data";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    public static final String sharedkey_Event = "event_Period";

    String language = "";
    Intent intent;
    /**
     * Fixed once in onCreate from the launching intent. Every restart reuses getIntent(), so a
     * restarted screen stays in the same mode.
     */
    boolean azkarMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The toolbar is looked up only after super.onCreate, which is left to set up the layout
        // that holds it.
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#795548"));
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("وقت الدعوة");
        // Opens the "Event_Data" file and an editor on it; nothing below writes through this
        // editor.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        intent = getIntent();

        // true: morning/evening azkar reminders, false: daily dawa reminders
        azkarMode = intent.getBooleanExtra("samer", true);

        editor = sharedpreferences.edit();
        addItem(new HeaderItem(this).setTitle("عن الخاصية"));
        if (azkarMode == true) {
            addItem(new TextItem(this, "keytime").setSubtitle("تتيح لك هذة الخاصية تنبيهات بأذكار الصباح والمساء "
                + " فى موعد محدد."));
        } else if (azkarMode == false) {
            // Only this mode clears the activity title; the visible heading is the toolbar_title
            // text set above.
            setTitle("");
            addItem(new TextItem(this, "keytime").setSubtitle("تتيح لك هذه الخاصية تحديد موعدين مناسبين خلال اليوم ، بحيث يتم تذكيرك فيهما يوميا بالدعوة إلى الله تعالى .. من خلال مشاركة إحدى النصوص الشرعية ."));
        }
        addItem(new DividerItem(this));
        if (azkarMode == true) {
            // The switch's starting state is loaded from storage under its own key and defaults to
            // off, so turning it on persists across restarts.
            addItem(new SwitcherItem(this, "keyAzkar1a")
                    .setTitle("تشغيل الخاصية")
                    .setDefaultValue(getStorageInterface().load("keyAzkar1a", false))
                    .setOnCheckedChangeListener(new CheckboxItem.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChange(CheckboxItem item, boolean isChecked) {

                            ((SwitcherItem) getItem("keyAzkar1a")).updateSubTitle("تعديل");
                            // Stored first so the time rows' click checks see the new state at
                            // once.
                            getStorageInterface().save("keyAzkar1a", isChecked);

                            if (!isChecked) {

                                // turning off removes both reminders and resets their times
                                Database db = new Database(DawaTimeActivity.this);
                                // Events 1 and 2 must stay equal to the ids passed to
                                // openReminderEditor and matched in onActivityResult.
                                db.removeEvent(1);
                                db.removeEvent(2);


                                // Resets both time rows to the same prompt string the rows use as
                                // their load default. Each row then reads as unset when the screen
                                // is rebuilt.
                                getStorageInterface().save("keyday", "اختر الوقت المناسب");
                                getStorageInterface().save("keynight", "اختر الوقت المناسب");
                                // Relaunching with the same intent rebuilds the screen, so the
                                // reset subtitles appear and the mode extra is kept.
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);

                            } else {
                                // Turning on only enables the feature; no event exists until a
                                // time is picked in each row.
                                Toast.makeText(DawaTimeActivity.this, "تأكد من تعيين الوقت المناسب حتي تعمل الخاصية بنجاح", Toast.LENGTH_LONG).show();

                            }

                        }
                    }));
        } else if (azkarMode == false) {
            // Same pattern as the other mode's switch, but with its own storage key, reminder
            // events 101 and 202, and row keys keyfirst and keysecond.
            addItem(new SwitcherItem(this, "keyDawa")
                    .setTitle("تشغيل الخاصية")
                    .setDefaultValue(getStorageInterface().load("keyDawa", false))
                    .setOnCheckedChangeListener(new CheckboxItem.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChange(CheckboxItem item, boolean isChecked) {

                            ((SwitcherItem) getItem("keyDawa")).updateSubTitle("تعديل");
                            getStorageInterface().save("keyDawa", isChecked);
                            if (!isChecked) {
                                Database db = new Database(DawaTimeActivity.this);
                                // These ids must match the ones passed to openReminderEditor below
                                // and the request codes handled in onActivityResult.
                                db.removeEvent(101);
                                db.removeEvent(202);

                                getStorageInterface().save("keyfirst", "اختر الوقت المناسب");
                                getStorageInterface().save("keysecond", "اختر الوقت المناسب");
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);
                            } else {
                                Toast.makeText(DawaTimeActivity.this, "تأكد من تعيين الوقت المناسب حتي تعمل الخاصية بنجاح", Toast.LENGTH_LONG).show();
                            }
                        }
                    }));
        }
        if (azkarMode == true) {
            // Subtitle shows the last time saved under keyday by onActivityResult, or the prompt
            // text if none is saved.
            addItem(new TextItem(this, "keyday").setTitle("إعدادت تنبيه أذكار الصباح")
                    .setSubtitle(getStorageInterface().load("keyday", "اختر الوقت المناسب"))
                    .setOnclick(new TextItem.OnClickListener() {

                        @Override
                        public void onClick(TextItem item) {
                            // Reads the stored switch state rather than the switch widget, so the
                            // gate works the same after a restart.
                            if (getStorageInterface().load("keyAzkar1a", false) == true) {
                                openReminderEditor(1, "وقت اذكار الصباح");
                            } else {
                                Toast.makeText(DawaTimeActivity.this, "قم بتفعيل الخاصية اولا", Toast.LENGTH_SHORT).show();


                            }
                        }
                    }));
        }


        if (azkarMode ==false ) {
            // First dawa time row: gated on keyDawa and tied to event 101, whose result is saved
            // under keyfirst.
            addItem(new TextItem(this, "keyfirst").setTitle("الموعد الأول للدعوة إلى الله")
                            .setSubtitle(getStorageInterface().load("keyfirst", "اختر الوقت المناسب"))
                            .setOnclick(new TextItem.OnClickListener() {

                                @Override
                                public void onClick(TextItem item) {
                                    if (getStorageInterface().load("keyDawa", false) == true) {
                                        openReminderEditor(101, "الموعد الأول للدعوة إلى الله");
                                    } else {
                                        Toast.makeText(DawaTimeActivity.this, "قم بتفعيل الخاصية اولا", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }));
        }
        if (azkarMode == true) {
            // Evening row: uses event 2, and its result is saved under keynight.
            addItem(new TextItem(this, "keynight").setTitle(" إعدادت تنبيه أذكار المساء")
                    .setSubtitle(getStorageInterface().load("keynight", "اختر الوقت المناسب"))
                    .setOnclick(new TextItem.OnClickListener() {

                        @Override
                        public void onClick(TextItem item) {
                            if (getStorageInterface().load("keyAzkar1a", false) == true) {


                                openReminderEditor(2, "وقت اذكار المساء");

                            } else {
                                Toast.makeText(DawaTimeActivity.this, "قم بتفعيل الخاصية اولا", Toast.LENGTH_SHORT).show();


                            }


                        }
                    }));

        }
        else if (azkarMode == false)
        {
            // Second dawa time row: event 202, saved under keysecond.
            addItem(new TextItem(this, "keysecond").setTitle("الموعد الثاني للدعوة إلى الله")
                            .setSubtitle(getStorageInterface().load("keysecond", "اختر الوقت المناسب"))
                            .setOnclick(new TextItem.OnClickListener() {

                                @Override
                                public void onClick(TextItem item) {
                                    if (getStorageInterface().load("keyDawa", false) == true) {
                                        openReminderEditor(202, "الموعد الثاني للدعوة إلى الله");
                                    } else {
                                        Toast.makeText(DawaTimeActivity.this, "قم بتفعيل الخاصية اولا", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }));

        }
        addItem(new DividerItem(this));
        if (azkarMode == true) {
            addItem(new HeaderItem(this).setTitle("أذكار الصباح والمساء "));

            // The empty key marks this row as a plain link with nothing stored behind it.
            addItem(new TextItem(this, "").setTitle("تصفح أذكار الصباح والمساء ").setOnclick(new TextItem.OnClickListener() {
                @Override
                public void onClick(TextItem item) {
                    Intent intent =
                            new Intent(DawaTimeActivity.this, Azkar_ViewPager_Activity.class);


                    startActivity(intent);
                }
            }));
        } else if (azkarMode == false) {
            addItem(new HeaderItem(this).setTitle("وقت الدعوة "));

            addItem(new TextItem(this, "").setTitle("درر شرعية ").setOnclick(new TextItem.OnClickListener() {
                @Override
                public void onClick(TextItem item) {
// Closes this screen and returns to whatever activity launched it.
finish();
                }
            }));

        }
    }


    // the event id doubles as the request code
    private void openReminderEditor(long id, String title) {
        // The editor gets the event id, a display name and an empty logo. Its result is expected
        // to carry the chosen time as a "time" string extra.
        Intent intent = new Intent(this, Add_Edit_Reminder_Activity.class);

        intent.putExtra("event_id", id);
        intent.putExtra("name", title);
        intent.putExtra("logo", "");
        // The cast keeps the value unchanged for the ids used here: 1, 2, 101 and 202 all fit in
        // an int.
        startActivityForResult(intent, (int) id);
    }


    /**
     * Maps each request code back to the row it came from: 1 goes to keyday, 2 to keynight, 101 to
     * keyfirst and 202 to keysecond. A cancelled or otherwise non-OK result saves nothing and
     * leaves the screen as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The returned time string becomes the row's subtitle text, because that row loads
                // its subtitle from this key.
                String result = data.getStringExtra("time");

                getStorageInterface().save("keyday", result);
                // A restart is needed for the new subtitle to show, since rows read storage only
                // in onCreate.
                Intent intent = getIntent();
                finish();
                startActivity(intent);

            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("time");

                getStorageInterface().save("keynight", result);
                Intent intent = getIntent();
                finish();
                startActivity(intent);

            }
        } else if (requestCode == 101) {


            Toast.makeText(getApplicationContext(), "hello bithc ", Toast.LENGTH_SHORT);
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("time");

                // For example, picking a time for the first dawa row returns with request code
                // 101, and the time string is stored under keyfirst before the restart.
                getStorageInterface().save("keyfirst", result);
                Intent intent = getIntent();
                finish();
                startActivity(intent);

            }
        } else if (requestCode == 202) {


            Toast.makeText(getApplicationContext(), "hello bithc ", Toast.LENGTH_SHORT);
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("time");
                getStorageInterface().save("keysecond", result);
                Intent intent = getIntent();
                finish();
                startActivity(intent);

            }

        }
    }


    /**
     * Supplies the storage that getStorageInterface() uses for every load and save in this screen.
     */
    @Override
    public StorageInterface initStorageInterface() {
        return new PreferencesStorageInterface(this);
    }

    /**
     * Both the back image and the home button just close the screen. Any other item goes to the
     * superclass, and its return value is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        boolean consumed = true;


        if (id == R.id.imageView_back) {


            finish();
        } else if (id == android.R.id.home) {
            finish();
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }


}
