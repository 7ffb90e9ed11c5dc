package reminder_utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text in the one format "yyyy-MM-dd HH:mm", in the default locale like the editor's buttons.
 */
public class Utils {

	private static final String FORMAT = "yyyy-MM-dd HH:mm";

	public static String dateToString(Date date) {
		return new SimpleDateFormat(FORMAT).format(date);
	}

	/**
	 * Returns null when the text is not in the format.
	 */
	public static Date stringToDate(String text) {
		try {
			return new SimpleDateFormat(FORMAT).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
