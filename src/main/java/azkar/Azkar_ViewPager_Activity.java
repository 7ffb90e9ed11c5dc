/*
 * Shows a set of azkar strings as swipeable pages, one TextView per string. The strings are chosen
 * once in onCreate from the intent's event id. The inner adapter reads the activity's azkar array,
 * so the array must be filled before the adapter is attached to the pager.
 */
package azkar;

import zalnoto.dorar.R;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eldenia.PropKeys;

/**
 * Pages through the azkar: the evening ones for event id 2, the morning ones otherwise.
 */
public class Azkar_ViewPager_Activity extends AppCompatActivity {

    ViewPager viewPager;
    String[] azkar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azkar);
        // AlarmReceiver copies the event id as a long extra; without it the morning azkar show.
        if (getIntent().getLongExtra(PropKeys.EVENT_ID, -1) == 2)
            azkar = getResources().getStringArray(R.array.azkar_evening);
        else
            azkar = getResources().getStringArray(R.array.azkar_morning);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new AzkarAdapter());
    }

    /**
     * Builds pages on demand. The pager asks for positions 0 to azkar.length - 1 and later
     * destroys pages it no longer keeps, so each page view is both added to the container and
     * returned as its own key.
     */
    class AzkarAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return azkar.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated with attachToRoot false and then added by hand, because the
            // pager expects instantiateItem to attach the view to the container.
            TextView page = (TextView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.azkar_page, container, false);
            page.setText(azkar[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view that instantiateItem returned keeps the container from holding
            // pages the pager has dropped.
            container.removeView((View) object);
        }
    }
}
