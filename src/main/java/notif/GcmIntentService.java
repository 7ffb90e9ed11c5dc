/*
 * Handles incoming GCM messages and turns each into a notification, an in-app toast, or a
 * notification plus a stored gallery entry. onHandleIntent passes any non-empty send-error,
 * deleted or regular message to sendNotification. It then calls
 * GcmBroadcastReceiver.completeWakefulIntent on every path. sendNotification fills in a missing
 * title, message, link and emotion with "-", then branches on the numeric "type" extra to build
 * what a tap opens. Type 4 posts a toast to the main-thread handler created in onCreate and skips
 * the notification. The static NOTIFICATION_ID counter is shared by all calls and supplies both
 * request codes and notification ids.
 */
package notif;

import zalnoto.dorar.FullScreenGalleryActivity;
import zalnoto.dorar.R;
import zalnoto.dorar.WebActivity;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {

    public static final String TAG = "GCM Demo";
    /**
     * Incremented twice in each sendNotification call, once for the request code and once for the
     * notification id. Starting from 1, a call uses request code 2 and notification id 3. Because
     * it is static, it keeps counting across messages while the process lives.
     */
    public static int NOTIFICATION_ID = 1;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    private NotificationManager mNotificationManager;
    TaskStackBuilder stackBuilder;
    NotificationCompat.Builder builder;
    Handler mHandler;
    String mTitle;
    boolean toast_only = false;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    public void onCreate() {
        super.onCreate();
        // The handler is made in onCreate on the main thread, so toasts posted from the worker
        // thread of onHandleIntent run on the UI thread.
        mHandler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                sendNotification(extras);
                Log.i(TAG, "Received: " + extras.toString());
            }
        }
        // This sits outside the extras check so that every delivered intent is completed, even an
        // empty one.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(Bundle msg) {

        // A new request code for each message stops FLAG_UPDATE_CURRENT from overwriting the
        // extras in an earlier message's pending intent.
        final int requestCode = ++NOTIFICATION_ID;

        Log.e("BUNDLE", msg.toString());
        // These defaults keep the later getString calls and contains checks from getting null.
        // "type" gets no default, so it must be present and numeric or parseInt throws.
        if (msg.getString("title") == null)
            msg.putString("title", "-");
        if (msg.getString("message") == null)
            msg.putString("message", "-");
        if (msg.getString("link") == null)
            msg.putString("link", "-");
        if (msg.getString("emotion") == null)
            msg.putString("emotion", "-");
        pref = getSharedPreferences("UPDATE_INSTANCE", Context.MODE_PRIVATE);
        edit = pref.edit();
        PendingIntent pendingIntent = null;
        // Reset for each message, because this is an instance field and the service handles
        // intents one after another.
        toast_only = false;
        switch (Integer.parseInt(msg.getString("type"))) {

            case 1://  Normal Notification
                break;
            case 2://  content with image in full screen
                Intent intent = new Intent(getApplicationContext(), FullScreenGalleryActivity.class);
                intent.putExtras(msg);
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(intent);
                pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                break;
            case 3: //  Open For Link
                Intent openLinkIntent;
                // A link containing ".com" opens in WebActivity when it also contains the backend
                // host, and otherwise in an outside viewer through ACTION_VIEW. Any other link,
                // including the "-" default, opens the gallery with the whole message as extras.
                if (msg.getString("link").contains(".com")) {
                    if (msg.getString("link").contains("app-backend.example")) {
                        openLinkIntent = new Intent(getApplicationContext(), WebActivity.class);
                        openLinkIntent.putExtra("URL", msg.getString("link"));
                        openLinkIntent.putExtra("title", msg.getString("title"));
                        openLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        openLinkIntent = new Intent(Intent.ACTION_VIEW);
                        openLinkIntent.setData(Uri.parse(msg.getString("link")));
                    }
                } else {
                    openLinkIntent = new Intent(getApplicationContext(), FullScreenGalleryActivity.class);
                    openLinkIntent.putExtras(msg);
                    openLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                stackBuilder = TaskStackBuilder.create(this);

                stackBuilder.addNextIntent(openLinkIntent);
                pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 4: //  toast only, no notification

                toast_only = true;
                mHandler.post(new DisplayToast(msg.getString("title")));
                break;
            case 5: //  image in gallery 
                Intent intentfull = new Intent(getApplicationContext(), FullScreenGalleryActivity.class);
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(intentfull);
                pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                // Besides the notification, type 5 records the title, message, link and emotion
                // through DatabaseHandler.addNews, passing "News".
                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                db.addNews(new News(msg.getString("title"), msg.getString("message"), msg.getString("link"), msg.getString("emotion")), "News");

                break;
            default:
                break;
        }
        if (!toast_only) {
            mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.drawable.notification)
                    .setContentTitle(msg.getString("title"))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.getString("message")))
                    .setAutoCancel(true)
                    .setContentText(msg.getString("message"));


            // Type 1 gets no content intent, so a tap only dismisses it through auto-cancel. Types
            // outside 1 to 5 reach here with pendingIntent still null.
            if (!(Integer.parseInt(msg.getString("type")) == 1)) // if the notificaton isn't normal one ;
                mBuilder.setContentIntent(pendingIntent);
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            // A second increment makes this id differ from requestCode, and each message gets its
            // own notification instead of replacing the last one.
            mNotificationManager.notify(++NOTIFICATION_ID, mBuilder.build());
        }
    }

    private class DisplayToast implements Runnable {
        String mText;

        public DisplayToast(String text) {
            mText = text;
        }

        public void run() {
            Toast.makeText(GcmIntentService.this, mText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any foreground notification when the service is destroyed.
        stopForeground(true);
    }
}
