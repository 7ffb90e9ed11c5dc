/*
 * An Application subclass that adds no behaviour of its own.
 */
package zalnoto.dorar;

import android.app.Application;

public class MyApp extends Application {
}
