/*
 * Picks one of two layouts depending on whether the start intent has extras. With extras, it shows
 * one message filled from the title, message and link extras. Without them, it lists every message
 * DatabaseHandler has saved, newest first. The list is read once in onCreate, so messages saved
 * later appear only when the activity is created again.
 */
package zalnoto.dorar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import notif.DatabaseHandler;
import notif.News;

/**
 * Shows the push message in its extras (title, text and the image at its link); opened without
 * extras, it lists the saved news instead.
 */
public class FullScreenGalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Any extra at all selects the message layout; a missing title or message key gives null,
        // which leaves that field empty.
        if (extras != null) {
            setContentView(R.layout.activity_full_screen_gallery);
            ((TextView) findViewById(R.id.textView_title)).setText(extras.getString("title"));
            ((TextView) findViewById(R.id.textView_message)).setText(extras.getString("message"));
            String link = extras.getString("link");
            // Only a link starting with http is loaded, so a missing or other link leaves the
            // image view as the layout sets it. Picasso fetches the image off the main thread.
            if (link != null && link.startsWith("http")) {
                ImageView imageView = (ImageView) findViewById(R.id.imageView_news);
                Picasso.with(this).load(link).into(imageView);
            }
        } else {
            setContentView(R.layout.gallery_list);
            ListView listView = (ListView) findViewById(R.id.listView_news);
            // On its own, the ArrayAdapter would bind only text1, using News.toString. The getView
            // override below fills text1 with the title and text2 with the message instead.
            listView.setAdapter(new ArrayAdapter<News>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                    new DatabaseHandler(this).getAllNews()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View row = super.getView(position, convertView, parent);
                    ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                    ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getMessage());
                    return row;
                }
            });
        }
    }
}
