/*
 * Answers whether the device has a network connection by passing the stored context to
 * MainActivity.isNetworkAvailable.
 */
package Server_Side;

import android.content.Context;

import zalnoto.dorar.MainActivity;

public class Networks {
    Context context;

    public Networks(Context context) {
        this.context = context;
    }

    public boolean isInternetAvailable() {
        return MainActivity.isNetworkAvailable(context);
    }
}
