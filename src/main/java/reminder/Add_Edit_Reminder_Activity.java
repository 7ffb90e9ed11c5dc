/*
 * Lets the user pick a date and time for a daily reminder and saves it as an Event. onCreate reads
 * the name, program id and logo from the intent extras and loads a stored event when an "event_id"
 * extra is given. It shows one shared calendar on two buttons whose pickers update it. Saving
 * builds the Event from the intent values and the button texts and stores it with
 * Database.Add_New_Event, which also turns the reminder on. It then returns the chosen time to the
 * caller.
 */
package reminder;

import zalnoto.dorar.R;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import helper.Database;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import reminder_model.Event;
import reminder_model.Period;

import reminder_utils.Utils;

public class Add_Edit_Reminder_Activity extends Activity {

	private TextView et_name;
	private Button btn_time, btn_date;
	Button btn_save;
	private Event event;
	private Database databaseManager;
	private Calendar calendar;
	private SimpleDateFormat time_format, date_format;
	long event_id;
	private CommonAlert alert;
    String name;
    String pro_id;
    String logo;
	ImageView imageButton_back ;

    void init() {
        et_name   = (TextView) findViewById(R.id.textView_title);
        btn_time = (Button) findViewById(R.id.btn_time);
        btn_date = (Button) findViewById(R.id.btn_date);
        btn_save = (Button) findViewById(R.id.btn_save);
        alert = new CommonAlert(this);
        imageButton_back =(ImageView)findViewById(R.id.imageButton_back);
        imageButton_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_reminder);
		databaseManager = new Database(this);
        // getExtras must not be null. The name read here is what the save button checks and
        // stores, not the contents of the text view.
        pro_id=getIntent().getExtras().getString("id");
        logo=getIntent().getExtras().getString("logo");
        name=getIntent().getExtras().getString("name");
		init();
		// -1 means no event_id extra was given. An event is loaded only for other values, and
		// getEvent may still return null.
		event_id = getIntent().getLongExtra("event_id", -1);
		if (event_id != -1)
			event = databaseManager.getEvent(event_id);

		// The time format has no explicit locale, while the date format uses the default one.
		// Saving joins both texts, so Utils.stringToDate must be able to parse them together.
		time_format = new SimpleDateFormat("HH:mm");
		date_format = new SimpleDateFormat("yyyy-MM-dd" , Locale.getDefault());
        et_name.setText(name);
		et_name.setTextColor(Color.WHITE);
		calendar = Calendar.getInstance();

		if (event != null) {
			et_name.setText(event.getName());
			// A stored event's start time replaces the current time, and a saved instance state
			// below replaces both, so a rotation keeps the user's unsaved picks.
			calendar.setTimeInMillis(event.getStartTime().getTime());
		}
		if (savedInstanceState != null) {
			calendar.setTimeInMillis(savedInstanceState.getLong("calendar"));
		}



		btn_time.setText(time_format.format(calendar.getTime()));
		btn_date.setText(date_format.format(calendar.getTime()));

		btn_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TimePickerDialog time_dialog = new TimePickerDialog(Add_Edit_Reminder_Activity.this, new OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						// Only the hour and minute change; the date part of the shared calendar is
						// kept.
						calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						calendar.set(Calendar.MINUTE, minute);
						btn_time.setText(time_format.format(calendar
								.getTime()));
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), calendar
						.get(Calendar.MINUTE), true);
				time_dialog.show();
			}
		});
		btn_date.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog date_dialog = new DatePickerDialog(Add_Edit_Reminder_Activity.this, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, like Calendar.MONTH, so it is set directly.
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, monthOfYear);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						btn_date.setText(date_format.format(calendar
								.getTime()));
					}
				}, calendar.get(Calendar.YEAR), calendar
						.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				date_dialog.show();
			}
		});
		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// name comes from the intent extras, so a null name throws here instead of showing
				// the alert.
				if (name.isEmpty()) {
					alert.showMessage(CommonAlert.EMPTY_NAME);
				}else{
					if (event == null) {
						event = new Event();
					}
					event.setName(name);
                    event.setImage(logo);
					event.setProgram_id(pro_id);
					// The event id is the intent's event_id, -1 when none was given. Add_New_Event
					// uses it to choose between insert and update.
					event.setId(event_id);
					// Every saved reminder gets the same fixed period: quantity 1 with a fixed
					// unit string.
					event.setPeriod(new Period(1, "يوم"));
					// The start time is parsed from the two button texts joined by a space, for
					// example the date text followed by " 07:30".
					event.setStartTime(Utils.stringToDate(btn_date.getText() + " " + btn_time.getText()));
					databaseManager.Add_New_Event(event);
					// Only these four ids show a confirmation toast; any other id saves without
					// one.
					if(event_id==1) {
                        Toast.makeText(Add_Edit_Reminder_Activity.this, "سيتم تنبيهك بأذكار الصباح بشكل يومي في هذا الموعد ", Toast.LENGTH_LONG).show();
                    }
					else if(event_id==2){
                        Toast.makeText(Add_Edit_Reminder_Activity.this, "سيتم تنبيهك بأذكار المساء بشكل يومي في هذا الموعد ", Toast.LENGTH_LONG).show();
                    }
					else if(event_id==101){
                        Toast.makeText(Add_Edit_Reminder_Activity.this, "سيتم تذكيرك بالدعوة إلى الله تعالى بشكل يومي في هذا الموعد ", Toast.LENGTH_LONG).show();
                    }
					else if(event_id==202){
                        Toast.makeText(Add_Edit_Reminder_Activity.this, "سيتم تذكيرك بالدعوة إلى الله تعالى بشكل يومي في هذا الموعد ", Toast.LENGTH_LONG).show();
                    }
                    Intent returnIntent = new Intent();
                    // The caller gets the chosen time text back as the "time" extra.
                    returnIntent.putExtra("time", btn_time.getText());
                    setResult(RESULT_OK, returnIntent);
					finish();
				}
			}
		});
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saving the calendar's millis lets onCreate bring back unsaved picks after the activity
		// is recreated.
		savedInstanceState.putLong("calendar", calendar.getTimeInMillis());
	}
}
