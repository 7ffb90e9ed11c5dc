/*
 * Stores reminder events in one SQLite table and keeps their alarms in step with it.
 * getEventListValues and setEventListValues map an Event to and from a row column by column;
 * Add_New_Event, getAllEvents and getEvent go through them. Add_New_Event turns the reminder on
 * through Reminder.turnON, then asks EventInserted whether the id already has a row, and inserts
 * or updates to match. removeEvent deletes the row and then calls Reminder.turnOFF.
 */
package helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import reminder_model.Event;
import reminder_model.Period;

import reminder_utils.Reminder;
import reminder_utils.Utils;

public class Database extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "EventData";

    private static final String TABLE_EVENTS = "table_Events";

    private static final String KEY_name = "NAME";
    private static final String KEY_id = "_ID";
    private static final String KEY_PROGRAM_ID = "PROGRAM_ID";
    private static final String KEY_PERIOD = "PERIOD";
    private static final String KEY_PERIOD_UNIT = "PERIOD_UNIT";
    private static final String KEY_START_TIME = "START_TIME";
    private static final String KEY_IMAGE = "IMAGE";
    Context context;

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {


        // _ID is a plain INTEGER, not a primary key, so the table itself does not stop two rows
        // from sharing an id. Add_New_Event's existence check is what keeps ids unique. The start
        // time is stored as text made by Utils.dateToString.
        String create_table_Events = "CREATE TABLE " + TABLE_EVENTS + " ("
                + KEY_id + " INTEGER," + KEY_name + " TEXT," + KEY_PROGRAM_ID + " TEXT," + KEY_PERIOD
                + " INTEGER," + KEY_PERIOD_UNIT + " TEXT , " + KEY_START_TIME + " TEXT , " + KEY_IMAGE + " TEXT );";
        db.execSQL(create_table_Events);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any change of schema version throws away every stored event before the table is created
        // again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
        onCreate(db);
    }

    private ContentValues getEventListValues(Event event) {
        ContentValues values = new ContentValues();
        values.put(KEY_id, event.getId());
        values.put(KEY_name, event.getName());
        values.put(KEY_PROGRAM_ID, event.getProgram_id());
        values.put(KEY_PERIOD, event.getPeriod().getQuantity());
        values.put(KEY_PERIOD_UNIT, event.getPeriod().getUnit());
        // The date is written with Utils.dateToString and read back in setEventListValues with
        // Utils.stringToDate, so the two formats must stay symmetric.
        values.put(KEY_START_TIME, Utils.dateToString(event.getStartTime()));
        values.put(KEY_IMAGE, event.getImage());
        return values;
    }

    private Event setEventListValues(Cursor c) {
        Event event = new Event();
        // Columns are looked up by name, so this works with SELECT * whatever the column order is.
        event.setId(c.getInt(c.getColumnIndex(KEY_id)));
        event.setImage(c.getString(c.getColumnIndex(KEY_IMAGE)));
        event.setName(c.getString(c.getColumnIndex(KEY_name)));
        event.setPeriod(new Period(c.getInt(c.getColumnIndex(KEY_PERIOD)), c.getString(c.getColumnIndex(KEY_PERIOD_UNIT))));
        event.setProgram_id(c.getString(c.getColumnIndex(KEY_PROGRAM_ID)));
        event.setStartTime(Utils.stringToDate(c.getString(c.getColumnIndex(KEY_START_TIME))));
        return event;
    }

    public long Add_New_Event(Event event) {
        // The reminder is turned on before the row is written, so it stays on even if the insert
        // or update then fails.
        Reminder.turnON(context, event);
        long result;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues val = getEventListValues(event);

        // With no existing row, the result is the new row id, or -1 on failure. Otherwise it is
        // the number of rows the update changed, for example 1.
        if (!(EventInserted(event.getId())))
            result = db.insert(TABLE_EVENTS, null, val);// Insert the values
        else
            result = db.update(TABLE_EVENTS, val, KEY_id + " = " + event.getId(), null); // updating the event
        return result;
    }

    public ArrayList<Event> getAllEvents() {
        ArrayList<Event> events = new ArrayList<Event>();
        String selectQuery = "SELECT  * FROM " + TABLE_EVENTS + " ;";
        Cursor c = this.getReadableDatabase().rawQuery(selectQuery,
                null);

        // moveToFirst returns false on an empty table, so an empty list comes back and no missing
        // row is read.
        if (c.moveToFirst()) {
            do {
                events.add(setEventListValues(c));
            } while (c.moveToNext());
        }
        c.close();
        return events;
    }

    public Event getEvent(long id) {
        Event event = null;
        String selectQuery = "SELECT  * FROM " + TABLE_EVENTS + " where " + KEY_id + " = " + id + " ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // Returns null when no row has this id. If several rows share the id, only the first is
        // used.
        if (c.moveToFirst()) {
            event = setEventListValues(c);
        }
        c.close();
        return event;
    }

    public void removeEvent(long Event_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The row is removed first and the alarm is turned off after it.
        db.delete(TABLE_EVENTS, KEY_id + " = '" + Event_id + "'", null);
        Reminder.turnOFF(context, Event_id);
    }

    public boolean EventInserted(long event_id) {
        boolean found = false;
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select " + KEY_id + " from " + TABLE_EVENTS;
        Cursor cursor = db.rawQuery(query, null);
        try {
            // Ids are compared as strings, so id 5 matches a stored "5". On an empty table
            // moveToFirst leaves no current row, getString throws, and the catch reports false.
            cursor.moveToFirst();
            if (cursor.getString(cursor.getColumnIndex(KEY_id)).equals(event_id + ""))
                found = true;
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex(KEY_id)).equals(event_id + ""))
                    found = true;
            }
        } catch (Exception e) {
            found = false;
        }
        cursor.close();
        return found;
    }
}
