package background;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Parses "yyyy-MM-dd HH:mm" in the device time zone. Returns null when the text does not parse.
     */
    public static Date stringToDate(String date) {
        // Locale.US keeps the ASCII digits of the given form whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            Log.e("Utils", "Cannot parse date: " + date);
            return null;
        }
    }
}
