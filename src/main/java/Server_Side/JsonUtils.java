package Server_Side;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class JsonUtils {

    /**
     * Returns the body of the answer at url, or null when the request or the read fails.
     */
    public static String getJSONString(String url) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            reader.close();
            return json.toString();
        } catch (Exception e) {
            Log.e("JsonUtils", "" + e.getMessage());
            return null;
        }
    }
}
