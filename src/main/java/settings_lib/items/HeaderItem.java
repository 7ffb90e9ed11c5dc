/*
 * A keyless settings row that shows a section title.
 */
package settings_lib.items;

import android.content.Context;
import android.widget.TextView;

import zalnoto.dorar.R;

public class HeaderItem extends BaseItem
{
	public HeaderItem(Context context)
	{
		super(context, null, R.layout.settings_item_header);
	}

	/**
	 * Casts the whole row to a TextView, so the header layout's root must be a TextView.
	 */
	public HeaderItem setTitle(String title)
	{
		((TextView) getView()).setText(title);
		return this;
	}
}
