/*
 * Builds a settings screen for periodic wallpaper changes: a switch that enables the feature, and
 * a text item that opens an interval picker once the switch is on. Choices are kept in two stores.
 * The settings library storage holds the switch state (key1a) and the chosen interval label
 * (keytime), while the Event_Data preferences hold the period in milliseconds and a work flag.
 * Picking an interval cancels reminder 1 and schedules a new Event with that period; turning the
 * switch off cancels it and resets the label.
 */
package zalnoto.dorar;

import Model.Dialog_list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import background.Event;
import background.Reminder;
import background.Utils;

import java.util.ArrayList;

import settings_lib.MaterialSettingsActivity;
import settings_lib.items.CheckboxItem;
import settings_lib.items.DividerItem;
import settings_lib.items.HeaderItem;
import settings_lib.items.SwitcherItem;
import settings_lib.items.TextItem;
import settings_lib.storage.PreferencesStorageInterface;
import settings_lib.storage.StorageInterface;

public class Setting_Activity extends MaterialSettingsActivity {


    /**
     * Created in showTimeDialog and dismissed by its list click handler, which can only fire after
     * the dialog has been created and shown.
     */
    AlertDialog mAlertDialog;
    AlertDialog.Builder SetAsDialog;
    Toolbar toolbar ;
    String language="";


   /**
    * Name of the private preferences file written through the editor both when the switch turns
    * off and in the interval picker; sharedkey_Event is the int key for the period in
    * milliseconds.
    */
   public static final String MyPREFERENCES = "Event_Data" ;
    public static final String sharedkey_Event = "event_Period" ;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#616161"));
        setSupportActionBar(toolbar);


        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // One editor is reused for every write in this activity, and each write is followed by
        // commit so it is stored synchronously.
        editor = sharedpreferences.edit();

        addItem(new HeaderItem(this)
                .setTitle("عن الخاصية"));

        addItem(new TextItem(this, "keytime")
                .setSubtitle("تتيح لك هذة الخاصية تغيير صورة الخلفية الخاصة بجهازك كل فترة معينة بخلفية مختلفة " +
                        " من موقع البطاقة"));
        addItem(new DividerItem(this));




        addItem(new HeaderItem(this)
                .setTitle("اعدادات تغيير الخلفية"));

        addItem(new SwitcherItem(this, "key1a")
                        .setTitle(" تشغيل الخاصية ")
                .setDefaultValue(getStorageInterface().load("key1a", false))
                .setOnCheckedChangeListener(new CheckboxItem.OnCheckedChangeListener(){
                @Override
                public void onCheckedChange(CheckboxItem checkboxItem, boolean b) {

                    ((SwitcherItem)getItem("key1a")).updateSubTitle("تعديل");

                    getStorageInterface().save("key1a", b);


                    // Only switching off has side effects here; switching on just saves the flag,
                    // and scheduling waits until an interval is picked.
                    if(!b) {
                        Reminder.turnOFF(Setting_Activity.this, 1);

                        editor.putString("work" , "no");
                        editor.commit();

                        // Resetting keytime to the prompt text means the rebuilt interval item
                        // shows the prompt instead of the old interval.
                        getStorageInterface().save("keytime", "اختر الوقت المناسب");
                        // Restart the screen so the items show the reset state
                        Intent intent = getIntent();
                        // Finishing and relaunching with the same intent reruns onCreate, which is
                        // where item subtitles are loaded from storage.
                        finish();
                        startActivity(intent);
                    }
                }}));


        addItem(new TextItem(this, "keytime")
                .setTitle("تغيير كل")
                        .setSubtitle(getStorageInterface().load("keytime", "اختر الوقت المناسب"))
                        .setOnclick(new TextItem.OnClickListener() {
                            @Override
                            public void onClick(TextItem v) {

                                // Reads the saved switch state rather than the widget, so the
                                // picker opens only after key1a has been stored as true.
                                boolean activate = getStorageInterface().load("key1a", false);
                                if(activate) {
                                    showTimeDialog();
                                }
                                else
                                {
                                  Toast.makeText(Setting_Activity.this,"قم بتفعيل الخاصية اولا" , Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));

        addItem(new DividerItem(this));
    }



    @Override
    public StorageInterface initStorageInterface() {
        return new PreferencesStorageInterface(this);
    }


    // Lets the user pick a wallpaper change interval and reschedules the reminder with it
    void showTimeDialog() {

        // Each entry pairs a label with its period in milliseconds as an int; the largest, a week,
        // is 1000*60*60*168 = 604,800,000, which stays below the int limit.
        final ArrayList<Dialog_list> listicon = new ArrayList<>();

        listicon.add(new Dialog_list(" نصف ساعة" , 1000 * 60 * 30));
        listicon.add(new Dialog_list("ساعة" , 1000 * 60 * 60));
        listicon.add(new Dialog_list("ساعتين" , 1000 * 60 * 60 * 2));
        listicon.add(new Dialog_list("ثلاث ساعات" , 1000 * 60 * 60 * 3));
        listicon.add(new Dialog_list("ست ساعات" ,1000 * 60 * 60 * 6));
        listicon.add(new Dialog_list("اثنا عشر ساعة" , 1000 * 60 * 60 * 12));
        listicon.add(new Dialog_list("يوم" , 1000 * 60 * 60 * 24));
        listicon.add(new Dialog_list("ثلاثة ايام" , 1000 * 60 * 60 * 72));
        listicon.add(new Dialog_list("اسبوع" , 1000 * 60 * 60 * 168));

        LayoutInflater li = LayoutInflater.from(this);
        SetAsDialog = new AlertDialog.Builder(this);
        View customDialogView = li.inflate(R.layout.dialog_setas, null, false);
        ListView listwithicon = (ListView)customDialogView.findViewById(R.id.listView_icons);
        Dialog_Adapter ad = new Dialog_Adapter(this, listicon);
        listwithicon.setAdapter(ad);

        listwithicon.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                getStorageInterface().save("keytime", listicon.get(i).getTitle());

                editor.putInt(sharedkey_Event , listicon.get(i).getTime());
                editor.commit();

                // Turning off id 1 first, the same id given to the new Event, replaces the
                // feature's schedule when the interval changes.
                Reminder.turnOFF(Setting_Activity.this, 1);



                Event e1 = new Event();
                e1.setPeriod(listicon.get(i).getTime());
                // The start time is a fixed date string parsed by Utils.stringToDate; only the
                // period varies with the choice.
                e1.setStartTime(Utils.stringToDate("2015-05-11 18:02"));
                e1.setId(1);

                Reminder.turnON(Setting_Activity.this, e1);

                mAlertDialog.dismiss();
                Toast.makeText(Setting_Activity.this,"الرجاء الانتظار قليلا لتفعيل الخدمة . وسيتم تغيير الخلفية دوريا كل "+ listicon.get(i).getTitle() , Toast.LENGTH_LONG).show();

                // Closing the screen skips rebuilding the items; the new label appears the next
                // time the settings open.
                finish();
            }
        });



        SetAsDialog.setView(customDialogView);
        mAlertDialog = SetAsDialog.create();
         mAlertDialog.show();

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true so both back ids count as handled; any other id returns the superclass
        // result.
        boolean consumed = true;

        int id = item.getItemId();


        if (id == R.id.imageView_back) {
            finish();
        } else if (id == android.R.id.home) {
            finish();

        } else{
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
