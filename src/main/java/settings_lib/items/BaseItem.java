package settings_lib.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One row of a settings screen: its key (null for rows that store nothing) and its view.
 */
public abstract class BaseItem
{
	private String key;
	private View view;

	protected BaseItem(Context context, String key, int layout)
	{
		this.key = key;
		view = LayoutInflater.from(context).inflate(layout, null);
	}

	public String getKey()
	{
		return key;
	}

	public View getView()
	{
		return view;
	}
}
