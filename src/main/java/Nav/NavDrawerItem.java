package Nav;

import android.content.Context;

/**
 * One drawer entry: its title's string id, which MainActivity switches on, its text and its icon.
 */
public class NavDrawerItem {
    private int nav_item;
    private String title;
    private int icon;

    public NavDrawerItem(Context context, int nav_item, int icon) {
        this.nav_item = nav_item;
        this.title = context.getString(nav_item);
        this.icon = icon;
    }

    public int getNav_item() {
        return nav_item;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
