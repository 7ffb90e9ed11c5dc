package settings_lib.items;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import zalnoto.dorar.R;

/**
 * A row with a title and a check box. The listener hears only the user's toggles, not the default
 * value.
 */
public class CheckboxItem extends BaseItem
{
	public interface OnCheckedChangeListener
	{
		void onCheckedChange(CheckboxItem item, boolean isChecked);
	}

	private TextView title;
	private CompoundButton check;
	private OnCheckedChangeListener listener;

	private CompoundButton.OnCheckedChangeListener toggle = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked)
		{
			if (listener != null)
			{
				listener.onCheckedChange(CheckboxItem.this, isChecked);
			}
		}
	};

	/**
	 * For subclasses showing their compound button; the layout has item_title and item_check.
	 */
	protected CheckboxItem(Context context, String key, int layout)
	{
		super(context, key, layout);
		title = (TextView) getView().findViewById(R.id.item_title);
		check = (CompoundButton) getView().findViewById(R.id.item_check);
		check.setOnCheckedChangeListener(toggle);
	}

	public CheckboxItem setTitle(String text)
	{
		title.setText(text);
		return this;
	}

	public CheckboxItem setDefaultValue(boolean value)
	{
		check.setOnCheckedChangeListener(null);
		check.setChecked(value);
		check.setOnCheckedChangeListener(toggle);
		return this;
	}

	public CheckboxItem setOnCheckedChangeListener(OnCheckedChangeListener listener)
	{
		this.listener = listener;
		return this;
	}
}
