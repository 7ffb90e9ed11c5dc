package background;

/**
 * The wallpaper alarm reads its start time in the reminders' one format, "yyyy-MM-dd HH:mm".
 */
public class Utils extends reminder_utils.Utils {
}
