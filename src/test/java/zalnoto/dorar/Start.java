package zalnoto.dorar;

import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Nav.NavDrawerItem;

/**
 * The start (README): the host's part. It serves stubs/site/content through the content stand-in,
 * launches MainActivity under Robolectric and prints what the screen shows. Not run by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer server = Site.start(new File("stubs/site/content"));
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            final TextView text = (TextView) activity.findViewById(R.id.textview);
            Site.waitFor(() -> text.length() > 0);
            System.out.println("Card text: " + text.getText());
            ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
            for (int i = 0; i < drawer.getCount(); i++) {
                System.out.println("Drawer " + (i + 1) + ": " + ((NavDrawerItem) drawer.getItemAtPosition(i)).getTitle());
            }
        } finally {
            server.stop(0);
        }
    }
}
