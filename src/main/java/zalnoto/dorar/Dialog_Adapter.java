/*
 * Adapts a list of Dialog_list entries to dialog_row views and sets only each entry's title. The
 * entry's time stays in the list, and the caller reads it through getItem.
 */
package zalnoto.dorar;

import Model.Dialog_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Shows the titles of the interval dialog, one row each.
 */
public class Dialog_Adapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Dialog_list> Items;

    public Dialog_Adapter(Context c, ArrayList<Dialog_list> list) {
        this.mContext = c;
        // The caller's list is held by reference, so the rows follow its current contents.
        Items = list;
    }

    public int getCount() {
        return Items.size();
    }

    public Object getItem(int position) {
        return Items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.dialog_row, parent, false);
            viewHolder = new ViewHolder(v);
            // The holder is stored in the new row's tag so that a recycled row skips the view
            // lookups. Any convertView passed in must therefore be a row this adapter made.
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView_Dialog_title.setText(Items.get(position).getTitle());
        return v;
    }
}
