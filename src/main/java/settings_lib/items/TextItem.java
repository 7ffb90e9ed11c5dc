/*
 * Builds a settings row from settings_item_text, holding a key and an optional title and subtitle.
 * Each setter returns the item so calls can be chained, as in new TextItem(ctx,
 * key).setTitle(a).setSubtitle(b).
 */
package settings_lib.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import zalnoto.dorar.R;

/**
 * A row with a title and a subtitle, each shown only once set, that may react to a tap.
 */
public class TextItem extends BaseItem
{
	public interface OnClickListener
	{
		void onClick(TextItem item);
	}

	private TextView title;
	private TextView subtitle;

	public TextItem(Context context, String key)
	{
		super(context, key, R.layout.settings_item_text);
		title = (TextView) getView().findViewById(R.id.item_title);
		subtitle = (TextView) getView().findViewById(R.id.item_subtitle);
	}

	public TextItem setTitle(String text)
	{
		title.setText(text);
		title.setVisibility(View.VISIBLE);
		return this;
	}

	public TextItem setSubtitle(String text)
	{
		subtitle.setText(text);
		subtitle.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Wraps the listener so that it receives this TextItem rather than the tapped View. A later
	 * call replaces the earlier click listener on the row.
	 */
	public TextItem setOnclick(final OnClickListener listener)
	{
		getView().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onClick(TextItem.this);
			}
		});
		return this;
	}
}
