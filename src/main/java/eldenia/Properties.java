/*
 * Shared constants for a preferences name, a database name, a signal pause and a maximum quantity.
 */
package eldenia;

public class Properties
{
	public static final String PREFS_NAME = "settings";
	public static final String DATABASE_NAME = "ReminderDB";
	public static final int SIGNAL_PAUSE = 5;
	public static final int MAX_QUANTITY = 60;
}
