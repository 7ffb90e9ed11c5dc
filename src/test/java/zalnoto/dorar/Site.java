package zalnoto.dorar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URI;
import java.util.concurrent.Callable;

import Server_Side.Constant;
import site.ContentServer;

/** Test helper: the content stand-in at the address Constant names, and waiting for background work. */
public class Site {

    public static HttpServer start(File root) throws Exception {
        return ContentServer.start(root, URI.create(Constant.Server_social_URL).getPort());
    }

    /** Idles the main looper until done answers true; AsyncTasks run on real threads meanwhile. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
