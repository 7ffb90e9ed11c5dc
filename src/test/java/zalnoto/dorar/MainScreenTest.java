/*
 * Drives MainActivity and the screens it opens under Robolectric, and checks what each control
 * shows or launches through the views and shadows. Tests that need card content write image and
 * text files into a temporary folder and start the HTTP server from Site over that folder. They
 * then poll the main looper until the background request fills the text view. Launched screens are
 * read back one intent per call through next(), so each assertion takes the intent its own click
 * produced. After each test the server is stopped so the next test can bind the same port again.
 */
package zalnoto.dorar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Store listing link; the rate intent must carry exactly this, and the share text must end
     * with it.
     */
    private static final String PLAY = "https://play.google.com/store/apps/details?id=zalnoto.dorar";

    /**
     * Per-test folder that card() fills and the server serves from; the rule deletes it after each
     * test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stop() {
        // Null when a test never started a server; stop(0) closes at once without waiting for open
        // exchanges.
        if (server != null) server.stop(0);
    }

    /**
     * Writes an empty name.jpg beside name.txt under images/. Calling it again with the same name
     * overwrites the text, which the reload step relies on.
     */
    private void card(String name, String text) throws Exception {
        File images = new File(tmp.getRoot(), "images");
        images.mkdirs();
        new File(images, name + ".jpg").createNewFile();
        Files.write(new File(images, name + ".txt").toPath(), text.getBytes("UTF-8"));
    }

    /**
     * setup() runs create, start, resume and visible, so views are laid out and onCreate's
     * requests are already queued.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the oldest started intent not yet consumed, or null when nothing was started since the
     * last call.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    // Returns once every AsyncTask queued so far (the fragment's requests among them) has run.
    private static void drainAsyncTasks() throws Exception {
        // A no-op task; SERIAL_EXECUTOR runs tasks one at a time in order, so when get() returns,
        // every earlier task has finished.
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get();
    }

    @Test
    public void showsSecondCardTextThenCopiesSharesAndReloads() throws Exception {
        // With cards a, b and c served, the screen shows the second card's text with a newline
        // appended, "second\n".
        card("a", "first");
        card("b", "second");
        card("c", "third");
        server = Site.start(tmp.getRoot());
        MainActivity a = main();
        // The drawer adapter holds 29 entries.
        assertEquals(29, ((ListView) a.findViewById(R.id.list_slidermenu)).getCount());
        TextView text = (TextView) a.findViewById(R.id.textview);
        // waitFor gives up quietly after its tries, so if the text never arrives it is the
        // assertEquals below that fails.
        Site.waitFor(() -> text.getText().toString().equals("second\n"));
        assertEquals("second\n", text.getText().toString());

        // Copy puts the shown text on the clipboard unchanged, trailing newline included.
        a.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second\n", clip.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.share).performClick();
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent is read back from the
        // chooser's EXTRA_INTENT.
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("second\n", send.getStringExtra(Intent.EXTRA_TEXT));

        // Rewriting b.txt changes what the server answers, so the text only changes if the reload
        // click issues a fresh request.
        card("b", "changed");
        a.findViewById(R.id.ImageView_reload).performClick();
        Site.waitFor(() -> text.getText().toString().equals("changed\n"));
        assertEquals("changed\n", text.getText().toString());
    }

    @Test
    public void withoutNetworkToastsAndSendsNoRequest() throws Exception {
        server = Site.start(tmp.getRoot());
        AtomicInteger hits = new AtomicInteger();
        // Counts every request to /api/images and answers 500, so any fetch shows up in hits.
        server.createContext("/api/images", e -> {
            hits.incrementAndGet();
            e.sendResponseHeaders(500, -1);
            e.close();
        });
        // Finishes any task queued before this point, then zeroes the counter so only requests
        // made by the activity below are counted.
        drainAsyncTasks();
        hits.set(0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the activity reads as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity a = main();
        // Runs whatever the activity queued, so any request it sent would already be counted
        // before the check.
        drainAsyncTasks();
        assertEquals(a.getString(R.string.No_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(0, hits.get());
    }

    @Test
    public void menuIconOpensAndClosesDrawer() {
        MainActivity a = main();
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        View slide = a.findViewById(R.id.RelativeLayout_Slide);
        View icon = a.findViewById(R.id.ImageView_menu);
        // The first click opens the drawer and the second closes it; each click is followed by
        // settle() so the slide completes.
        icon.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(slide));
        icon.performClick();
        settle(drawer);
        // isDrawerVisible false means fully closed, which is stricter than merely not open.
        assertFalse(drawer.isDrawerVisible(slide));
    }

    // Robolectric draws no frames, so the drawer's slide is stepped as drawing would step it.
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 20 ms advance the clock by two seconds, enough for the slide to finish.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerEntriesDoTheirCase() {
        MainActivity a = main();
        ListView list = (ListView) a.findViewById(R.id.list_slidermenu);
        // Drawer positions map to actions: 0 opens WebActivity with a page URL and title, 23 an
        // external view intent, 6 nothing, 1 the search screen, 3 and 4 the two reminder screens.
        list.performItemClick(null, 0, 0);
        Intent web = next(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.portal.example/lang/arb/?page_id=67878", web.getStringExtra("URL"));
        assertEquals(a.getString(R.string.Nav_item_1), web.getStringExtra("title"));

        list.performItemClick(null, 23, 23);
        Intent view = next(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.facebook.com/examplepage", view.getDataString());

        list.performItemClick(null, 6, 6);
        // Since next() consumes intents, null here shows that position 6 started nothing at all.
        assertNull(next(a));

        list.performItemClick(null, 1, 1);
        assertEquals(Search_Web_Activity.class.getName(), next(a).getComponent().getClassName());

        list.performItemClick(null, 3, 3);
        Intent dawa = next(a);
        assertEquals(DawaTimeActivity.class.getName(), dawa.getComponent().getClassName());
        // The "samer" extra is false for the dawa screen and true for the morning/evening one.
        assertFalse(dawa.getBooleanExtra("samer", true));

        list.performItemClick(null, 4, 4);
        Intent azkar = next(a);
        assertEquals(Morning_evening_Activity.class.getName(), azkar.getComponent().getClassName());
        assertTrue(azkar.getBooleanExtra("samer", false));
    }

    @Test
    public void webActivityLoadsItsUrlUnderItsTitle() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("URL", "http://www.portal.example/x").putExtra("title", "عنوان");
        WebActivity w = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        // The web view loads the URL extra, and the title view shows the title extra unchanged.
        assertEquals("http://www.portal.example/x", shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("عنوان", ((TextView) w.findViewById(R.id.textView_title)).getText().toString());
    }

    @Test
    public void rateAndShareAppFromOptionsMenuAndPopup() {
        MainActivity a = main();
        // The options menu and the popup menu must both reach the same rate and share intents.
        shadowOf(a).clickMenuItem(R.id.action_Rate);
        assertRate(next(a));
        shadowOf(a).clickMenuItem(R.id.action_Share_app);
        assertShare(next(a));

        a.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener l = shadowOf(popup).getOnMenuItemClickListener();
        // The popup listener returns true for both items, marking them handled.
        assertTrue(l.onMenuItemClick(popup.getMenu().findItem(R.id.action_Rate)));
        assertRate(next(a));
        assertTrue(l.onMenuItemClick(popup.getMenu().findItem(R.id.action_Share_app)));
        assertShare(next(a));
    }

    private static void assertRate(Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(PLAY, i.getDataString());
    }

    private static void assertShare(Intent i) {
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        // Only the tail of the share text is fixed: a space followed by the store link.
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + PLAY));
    }

    @Test
    public void showAlertOkClosesIt() {
        MainActivity a = main();
        // The dialog's msg view shows the passed text, and its ok button dismisses it.
        a.showAlert("رسالة", false);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("رسالة", ((TextView) d.findViewById(R.id.msg)).getText().toString());
        d.findViewById(R.id.ok).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void searchOpensEncodedQueryOrToastsWhenEmptyAndBackCloses() {
        Search_Web_Activity s = Robolectric.buildActivity(Search_Web_Activity.class).setup().get();
        EditText field = (EditText) s.findViewById(R.id.editText_search);
        // Searching with an empty field shows a toast and starts nothing.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("ادخل كلمة للبحث", ShadowToast.getTextOfLatestToast());
        assertNull(next(s));

        field.setText("بطاقات دعوية");
        s.findViewById(R.id.ImageView_search).performClick();
        Intent web = next(s);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The query is form-encoded: UTF-8 percent escapes, with a plus for the space. The title
        // puts a fixed prefix before the raw words.
        assertEquals("http://www.greeting-cards.example/lang/arb/?s="
                + "%D8%A8%D8%B7%D8%A7%D9%82%D8%A7%D8%AA+%D8%AF%D8%B9%D9%88%D9%8A%D8%A9", web.getStringExtra("URL"));
        assertEquals("البحث عن بطاقات دعوية", web.getStringExtra("title"));

        s.findViewById(R.id.ImageView_back).performClick();
        // The back button finishes the search screen.
        assertTrue(s.isFinishing());
    }
}
