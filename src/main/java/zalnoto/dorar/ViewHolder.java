/*
 * Holds the title text view and icon image view of one dialog list row, looked up once when the
 * holder is built.
 */
package zalnoto.dorar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    public  TextView textView_Dialog_title;
    public ImageView imageView_Dialog_icon;

    public ViewHolder(View v) {
        this.textView_Dialog_title = (TextView) v.findViewById(R.id.textView_Dialog_title);
        this.imageView_Dialog_icon = (ImageView) v.findViewById(R.id.imageView_Dialog_icon);
    }
}
