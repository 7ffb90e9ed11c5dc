/*
 * Builds a settings screen in one of two modes, chosen by the boolean "samer" extra (default
 * true): azkar mode or dawa mode. Each mode shows a feature switch, two time items and a closing
 * link item. The time items open the reminder editor only while the switch's stored flag is true.
 * Turning a switch off removes that mode's two events from Database and resets both stored time
 * labels. The reminder editor is started with event ids 1 and 2 (azkar) or 101 and 202 (dawa),
 * which come back as request codes; onActivityResult saves the returned "time" string under the
 * matching key. Both paths then restart the activity so every item is rebuilt from storage.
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

public class Morning_evening_Activity extends MaterialSettingsActivity {
    Intent intent;
    boolean azkarMode;
    // sharedPrefrances
    SharedPreferences sharedpreferences;
    String language = "";
    public static final String sharedkey_Event = "event_Period";

    public static final String MyPREFERENCES = "Event_Data";
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // No setContentView is called here, so the toolbar and its title view must come from the
        // layout the base class sets inside super.onCreate; looking them up before this call would
        // give null.
        super.onCreate(savedInstanceState);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#795548"));
        TextView toolbar_title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("أذكار الصباح والمساء");
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        intent= getIntent();
        // true shows the morning/evening azkar reminders, false the dawa reminders
        azkarMode=intent.getBooleanExtra("samer",true);
        editor = sharedpreferences.edit();


        addItem(new HeaderItem(this)
                .setTitle("عن الخاصية"));


        // azkarMode is a plain boolean, so every if / else-if pair below adds exactly one of two
        // item sets, never both.
        if (azkarMode){
            setTitle("");
            // Both modes reuse the key "keytime" for this description item, so only the subtitle
            // differs.
            addItem(new TextItem(this, "keytime")
                    .setSubtitle("تتيح لك هذة الخاصية تنبيهات بأذكار الصباح والمساء  فى موعد محدد."));
        }else if (!azkarMode){
            addItem(new TextItem(this, "keytime")
                    .setSubtitle("تتيح لك هذه الخاصية تحديد موعدين مناسبين خلال اليوم ، بحيث يتم تذكيرك فيهما يوميا بالدعوة إلى الله تعالى .. من خلال مشاركة إحدى بطاقات الموقع ."));

        }



        addItem(new DividerItem(this));

        // Reminders Settings
        addItem(new HeaderItem(this)
                .setTitle("اعدادات تنبيه الأذكار"));
        if (azkarMode){
            // The switch's initial state is read back from storage with false as the fallback, so
            // after each restart it shows the last saved value.
            addItem(new SwitcherItem(this, "keyAzkar1a")
                    .setTitle("تشغيل الخاصية")
                    .setDefaultValue(getStorageInterface().load("keyAzkar1a", false))
                    .setOnCheckedChangeListener(new CheckboxItem.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChange(CheckboxItem item, boolean isChecked) {
                            ((SwitcherItem) getItem("keyAzkar1a")).updateSubTitle("تعديل");
                            // Set the AzkarIsActive state
                            getStorageInterface().save("keyAzkar1a", isChecked);
                            // Switching off frees the same event ids that openReminderEditor uses
                            // for this mode (1 and 2). It also puts the placeholder text back
                            // under "keyday" and "keynight", so the time items no longer show a
                            // stale time.
                            if (isChecked==false){
                                Database db = new Database(Morning_evening_Activity.this);
                                db.removeEvent(1);
                                db.removeEvent(2);
                                getStorageInterface().save("keyday", "اختر الوقت المناسب");
                                getStorageInterface().save("keynight", "اختر الوقت المناسب");

                                // getIntent returns the launching intent with its "samer" extra,
                                // so the relaunched screen opens in the same mode. Finishing first
                                // keeps a second copy of this screen off the back stack.
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);

                            }else {

                                // Switching on only stores the flag; nothing is scheduled until
                                // both times are picked through the time items below.
                                Toast.makeText(Morning_evening_Activity.this,"تأكد من تعيين الوقت المناسب حتي تعمل الخاصية بنجاح",Toast.LENGTH_LONG).show();

                            }

                        }
                    }));
        }else if (!azkarMode){

            addItem(new SwitcherItem(this, "keyDawa")
                    .setTitle("تشغيل الخاصية")
                    .setDefaultValue(getStorageInterface().load("keyDawa", false))
                    .setOnCheckedChangeListener(new CheckboxItem.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChange(CheckboxItem item, boolean isChecked) {
                            ((SwitcherItem) getItem("keyDawa")).updateSubTitle("تعديل");
                            getStorageInterface().save("keyDawa", isChecked);
                            if (isChecked==false){
                                Database db = new Database(Morning_evening_Activity.this);
                                db.removeEvent(101);
                                db.removeEvent(202);
                                getStorageInterface().save("keyfirst", "اختر الوقت المناسب");
                                getStorageInterface().save("keysecond", "اختر الوقت المناسب");

                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);

                            }else {

                                Toast.makeText(Morning_evening_Activity.this,"تأكد من تعيين الوقت المناسب حتي تعمل الخاصية بنجاح",Toast.LENGTH_LONG).show();

                            }
                        }
                    }));

        }
        if (azkarMode){
            addItem(new TextItem(this, "keyday")
                    .setTitle("إعدادت تنبيه أذكار الصباح")
                    .setSubtitle(getStorageInterface().load("keyday", "اختر الوقت المناسب"))
                    .setOnclick(new TextItem.OnClickListener() {
                        @Override
                        public void onClick(TextItem v) {


                            // The gate reads the saved flag rather than the switch view, so it
                            // matches whatever the switch listener last stored.
                            if (getStorageInterface().load( "keyAzkar1a", false)==true) {


                                // Id 1 becomes request code 1, whose result onActivityResult
                                // stores under "keyday".
                                openReminderEditor(1,"وقت اذكار الصباح");

                            }else {
                                Toast.makeText(Morning_evening_Activity.this,"قم بتفعيل الخاصية اولا",Toast.LENGTH_SHORT).show();
                            }


                        }
                    }));
        }


        if (!azkarMode){
            addItem(new TextItem(this, "keyfirst")
                    .setTitle("الموعد الأول للدعوة إلى الله")
                    .setSubtitle(getStorageInterface().load("keyfirst", "اختر الوقت المناسب"))
                    .setOnclick(new TextItem.OnClickListener() {
                        @Override
                        public void onClick(TextItem v) {

                            if (getStorageInterface().load( "keyDawa", false)==true) {


                                // Id 101 becomes request code 101, whose result is stored under
                                // "keyfirst".
                                openReminderEditor(101,"الموعد الأول للدعوة إلى الله");

                            }else {
                                Toast.makeText(Morning_evening_Activity.this,"قم بتفعيل الخاصية اولا",Toast.LENGTH_SHORT).show();
                            }


                        }
                    }));
        }
        if (azkarMode){
            addItem(new TextItem(this, "keynight")
                    .setTitle(" إعدادت تنبيه أذكار المساء")
                    .setSubtitle(getStorageInterface().load("keynight", "اختر الوقت المناسب"))
                    .setOnclick(new TextItem.OnClickListener() {
                        @Override
                        public void onClick(TextItem v) {

                            if (getStorageInterface().load( "keyAzkar1a", false)==true) {


                                // Id 2 becomes request code 2, whose result is stored under
                                // "keynight".
                                openReminderEditor(2,"وقت اذكار المساء");

                            }else {
                                Toast.makeText(Morning_evening_Activity.this,"قم بتفعيل الخاصية اولا",Toast.LENGTH_SHORT).show();
                            }

                        }
                    }));

        }

        if (!azkarMode){
            addItem(new TextItem(this, "keysecond")
                    .setTitle("الموعد الثاني للدعوة إلى الله")
                    .setSubtitle(getStorageInterface().load("keysecond", "اختر الوقت المناسب"))
                    .setOnclick(new TextItem.OnClickListener() {
                        @Override
                        public void onClick(TextItem v) {

                            if (getStorageInterface().load( "keyDawa", false)==true) {


                                // Id 202 becomes request code 202, whose result is stored under
                                // "keysecond".
                                openReminderEditor(202,"الموعد الثاني للدعوة إلى الله");

                            }else {
                                Toast.makeText(Morning_evening_Activity.this,"قم بتفعيل الخاصية اولا",Toast.LENGTH_SHORT).show();
                            }

                        }
                    }));
        }

        addItem(new DividerItem(this));

        if (azkarMode){
            addItem(new HeaderItem(this)
                    .setTitle("أذكار الصباح والمساء "));
            // Both link items use the empty key "", and only one of them is added per mode.
            addItem(new TextItem(this, "")
                    .setTitle("تصفح أذكار الصباح والمساء ")
                    .setOnclick(new TextItem.OnClickListener() {
                        @Override
                        public void onClick(TextItem v) {
                             startActivity(new Intent(Morning_evening_Activity.this, Azkar_ViewPager_Activity.class));
                        }
                    }));
        }
        else if (!azkarMode){
            addItem(new HeaderItem(this).setTitle("وقت الدعوة "));
            addItem(new TextItem(this, "")
                    .setTitle("شارك و احتسب ")
                    .setOnclick(new TextItem.OnClickListener() {
                        @Override
                        public void onClick(TextItem v) {
                            // In dawa mode the link only closes this screen and returns to the
                            // activity that opened it.
                            finish();

                        }
                    }));
        }


    }

    /**
     * The dialog title travels as the "name" extra, and "logo" is always sent empty from this
     * screen.
     */
    private void openReminderEditor(long event_id, String dialog_title ) {
        // the event id doubles as the request code, read back in onActivityResult
        Intent intent=new Intent(this, Add_Edit_Reminder_Activity.class);
        intent.putExtra("event_id",   event_id);
        intent.putExtra("name",   dialog_title);
        intent.putExtra("logo","");
        // The cast is lossless for the four ids used here (1, 2, 101 and 202).
        startActivityForResult(intent, (int)event_id);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to one storage key: 1 to keyday, 2 to keynight, 101 to keyfirst
        // and 202 to keysecond. Any result other than RESULT_OK, such as backing out of the
        // editor, leaves the stored label unchanged.
        if(requestCode==1) {

            if(resultCode==RESULT_OK) {

                String text =data.getStringExtra("time");
                getStorageInterface().save( "keyday", text);

                // Item subtitles are read from storage only in onCreate, so the screen is
                // restarted to display the newly saved time.
                Intent intent = getIntent();
                finish();
                startActivity(intent);



            }
        }else if(requestCode==2) {

            if(resultCode==RESULT_OK) {

                String text =data.getStringExtra("time");
                getStorageInterface().save( "keynight", text);

                Intent intent = getIntent();
                finish();
                startActivity(intent);



            }
        }else if(requestCode==101) {
            Toast.makeText(getApplicationContext(),"hello bithc ",Toast.LENGTH_SHORT);

            if(resultCode==RESULT_OK) {

                String text =data.getStringExtra("time");
                getStorageInterface().save( "keyfirst", text);

                Intent intent = getIntent();
                finish();
                startActivity(intent);



            }
        }else if(requestCode==202) {
            Toast.makeText(getApplicationContext(),"hello bithc ",Toast.LENGTH_SHORT);

            if(resultCode==RESULT_OK) {

                String text =data.getStringExtra("time");
                getStorageInterface().save( "keysecond", text);

                Intent intent = getIntent();
                finish();
                startActivity(intent);



            }
        }
    }


    @Override
    public StorageInterface initStorageInterface() {
        // The settings base class gets a preferences-backed store from this method, and every load
        // and save call in this class goes through that store.
        return new PreferencesStorageInterface(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = true;

        // Both the custom back view id and the system home button close the screen; any other menu
        // id goes to the superclass, and its return value is passed on.
        if (id == R.id.imageView_back) {
            this.finish();
        } else if (id == android.R.id.home) {
            this.finish();
        }else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
