/*
 * Adds a keyless divider row to a settings screen; it stores no value.
 */
package settings_lib.items;

import android.content.Context;

import zalnoto.dorar.R;

public class DividerItem extends BaseItem
{
	public DividerItem(Context context)
	{
		super(context, null, R.layout.settings_item_divider);
	}
}
