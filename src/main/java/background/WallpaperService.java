package background;

import Model.Images_Model;

import Server_Side.Constant;
import Server_Side.JsonUtils;

import android.app.IntentService;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Started by the wallpaper alarm. Sets the image after the one set last (wrapping around) from the
 * site's image list as the device wallpaper. Runs on the IntentService worker thread.
 */
public class WallpaperService extends IntentService {

    static final String MyPREFERENCES = "Wallpaper_Data";
    /**
     * Index in the image list of the image set last.
     */
    static final String KEY_LAST_INDEX = "last_index";

    public WallpaperService() {
        super("WallpaperService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any failure (no list, empty list, download or decode error) is only logged, and the
        // stored index is kept, so the next run tries the same image again.
        try {
            String result = JsonUtils.getJSONString(Constant.Images_URL);
            Images_Model response = new Gson().fromJson(result, Images_Model.class);
            List<String> data = response.getData();

            SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            int index = (sharedpreferences.getInt(KEY_LAST_INDEX, -1) + 1) % data.size();

            // The paths are relative to Server_social_URL, as in the card screen.
            String url = Constant.Server_social_URL + data.get(index).replace("http://", "");

            InputStream is = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            if (bitmap == null) {
                Log.e("WallpaperService", "Cannot decode image: " + url);
                return;
            }

            WallpaperManager.getInstance(this).setBitmap(bitmap);

            sharedpreferences.edit().putInt(KEY_LAST_INDEX, index).commit();
            Log.d("WallpaperService", "Wallpaper set: " + url);
        } catch (Exception e) {
            Log.e("WallpaperService", "Error in changing wallpaper: " + e.toString());
        }
    }
}
