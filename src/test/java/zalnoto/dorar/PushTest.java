/*
 * Exercises the push path from broadcast to notification. push() sends a GCM RECEIVE broadcast and
 * lets the receiver start GcmIntentService. It then calls the service's onHandleIntent by
 * reflection and returns the newest notification, cancelling all of them so each call sees only
 * its own. The tests vary the "type" extra: 4 only shows a toast, 1 notifies with no tap action, 2
 * and 3 open the gallery, WebActivity or a browser depending on the link, and 5 saves messages
 * that the gallery lists.
 */
package zalnoto.dorar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import notif.GcmIntentService;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Created on the first push of a test and reused, so service state carries over between pushes
     * as it would for one queued service.
     */
    private GcmIntentService service;

    /** Sends GCM's RECEIVE broadcast, has the service handle it (one instance a test, as a queue) and returns its notification. */
    private Notification push(String type, String title, String message, String link) throws Exception {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("zalnoto.dorar")
                .putExtra("type", type).putExtra("message", message);
        if (title != null) gcm.putExtra("title", title);
        if (link != null) gcm.putExtra("link", link);
        app.sendBroadcast(gcm);
        // Idling delivers the broadcast to its receiver, which starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        if (service == null) service = Robolectric.buildService(GcmIntentService.class, started).create().get();
        // onHandleIntent is protected, so it is called through reflection on this thread instead
        // of on a worker thread.
        Method handle = GcmIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, started);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Cancelling everything leaves the next push's list holding only its own notification;
        // null means nothing was posted.
        nm.cancelAll();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static Intent opens(Notification n) {
        // Reads the intent wrapped inside the notification's PendingIntent.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void plainMessageNotifiesAndToastMessageOnlyToasts() throws Exception {
        // Type 4 posts nothing and shows its title as a toast.
        assertNull(push("4", "Toast title", "Body", null));
        assertEquals("Toast title", ShadowToast.getTextOfLatestToast());

        Notification n = push("1", "Title", "Body", null);
        assertEquals("Title", shadowOf(n).getContentTitle());
        assertEquals("Body", shadowOf(n).getContentText());
        // A plain type 1 notification carries no content intent, so tapping it opens nothing.
        assertNull(n.contentIntent);
    }

    @Test
    public void contentAndLinkMessagesOpenTheirScreens() throws Exception {
        // Type 2 with link "-" opens the gallery, which shows the title and message it was given.
        Intent gallery = opens(push("2", "News", "Text", "-"));
        assertEquals(FullScreenGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        View shown = Robolectric.buildActivity(FullScreenGalleryActivity.class, gallery).setup().get().getWindow().getDecorView();
        assertEquals("News", text(shown, R.id.textView_title));
        assertEquals("Text", text(shown, R.id.textView_message));

        String site = "http://app-backend.example.com/page";
        // A link on the app's backend host opens inside WebActivity; other.com goes to an
        // ACTION_VIEW intent; the host.org image link opens the gallery with its title.
        Intent web = opens(push("3", "Page", "Text", site));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(site, web.getStringExtra("URL"));
        assertEquals("Page", web.getStringExtra("title"));

        Intent browser = opens(push("3", "Other", "Text", "http://other.com/x"));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://other.com/x"), browser.getData());

        Intent noCom = opens(push("3", "Local", "Text", "http://host.org/img.jpg"));
        assertEquals(FullScreenGalleryActivity.class.getName(), noCom.getComponent().getClassName());
        assertEquals("Local", noCom.getStringExtra("title"));
    }

    @Test
    public void savedMessagesAreListedByTheGallery() throws Exception {
        push("5", "First", "One", "-");
        // A missing title is shown as "-". This notification opens the gallery with no extras at
        // all.
        Notification n = push("5", null, "Two", "-");
        assertEquals("-", shadowOf(n).getContentTitle());
        Intent gallery = opens(n);
        assertNull(gallery.getExtras());
        ListView list = (ListView) Robolectric.buildActivity(FullScreenGalleryActivity.class, gallery).setup().get()
                .findViewById(R.id.listView_news);
        // Without extras the gallery lists every saved type 5 message, newest at position 0.
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("-", text(newest, android.R.id.text1));
        assertEquals("Two", text(newest, android.R.id.text2));
        assertEquals("First", text(list.getAdapter().getView(1, null, list), android.R.id.text1));
    }
}
