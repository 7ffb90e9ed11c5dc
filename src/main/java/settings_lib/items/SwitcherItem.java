package settings_lib.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import zalnoto.dorar.R;

/**
 * A CheckboxItem shown with a switch, with a subtitle under its title once one is given.
 */
public class SwitcherItem extends CheckboxItem
{
	private TextView subtitle;

	public SwitcherItem(Context context, String key)
	{
		super(context, key, R.layout.settings_item_switch);
		subtitle = (TextView) getView().findViewById(R.id.item_subtitle);
	}

	public void updateSubTitle(String text)
	{
		subtitle.setText(text);
		subtitle.setVisibility(View.VISIBLE);
	}
}
