/*
 * Holds constant strings for GCM: a backend base address, a registration path, an app type and a
 * sender ID.
 */
package notif;

public class GCM_Config {
    public static final String BASE_URL = "http://app-backend.example/app/android/cpanel/";
    public static final String REGISTRATION_URL = "registerGCM.php";
    public static final String APP_TYPE = "albtaqa";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
}
