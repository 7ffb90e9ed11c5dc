/*
 * Keeps push messages in one SQLite table, News, in the NewsData database. addNews inserts a row
 * and getAllNews reads all rows back as News objects. The title, message, link and emotion columns
 * map one to one onto the News fields, and the autoincrement _id gives the newest-first order.
 */
package notif;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the push messages of type 5, which FullScreenGalleryActivity lists.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on the next open, which drops the table and every
     * saved message before creating it again.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "NewsData";

    private static final String TABLE_NEWS = "News";

    private static final String KEY_ID = "_id";
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_MESSAGE = "MESSAGE";
    private static final String KEY_LINK = "LINK";
    private static final String KEY_EMOTION = "EMOTION";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NEWS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TITLE + " TEXT, " + KEY_MESSAGE + " TEXT, " + KEY_LINK + " TEXT, " + KEY_EMOTION + " TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        onCreate(db);
    }

    /**
     * Inserts into the table the caller names rather than into TABLE_NEWS, so only a table with
     * these four columns takes the row. The connection is closed after each insert.
     */
    public void addNews(News news, String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, news.getTitle());
        values.put(KEY_MESSAGE, news.getMessage());
        values.put(KEY_LINK, news.getLink());
        values.put(KEY_EMOTION, news.getEmotion());
        db.insert(table, null, values);
        db.close();
    }

    /**
     * Every saved message, newest first.
     */
    public ArrayList<News> getAllNews() {
        ArrayList<News> news = new ArrayList<News>();
        // Null columns and a null selection read every row. Ordering by _id descending puts the
        // last inserted row first, because AUTOINCREMENT ids only grow. An empty table gives an
        // empty list.
        Cursor c = this.getReadableDatabase().query(TABLE_NEWS, null, null, null, null, null, KEY_ID + " DESC");
        while (c.moveToNext()) {
            // Column indexes are looked up by name, so the order of the columns in the table does
            // not matter here.
            news.add(new News(c.getString(c.getColumnIndex(KEY_TITLE)), c.getString(c.getColumnIndex(KEY_MESSAGE)),
                    c.getString(c.getColumnIndex(KEY_LINK)), c.getString(c.getColumnIndex(KEY_EMOTION))));
        }
        c.close();
        return news;
    }
}
