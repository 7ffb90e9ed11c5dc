package settings_lib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import settings_lib.items.BaseItem;
import settings_lib.storage.StorageInterface;
import zalnoto.dorar.R;

/**
 * A settings screen: a toolbar over a scrolling list of items, shown in the order they are added.
 * Subclasses add their items in onCreate, after super.onCreate.
 */
public abstract class MaterialSettingsActivity extends AppCompatActivity
{
	private StorageInterface storageInterface;
	private LinearLayout container;
	private ArrayList<BaseItem> items = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_settings);
		container = (LinearLayout) findViewById(R.id.settings_container);
		findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		storageInterface = initStorageInterface();
	}

	public abstract StorageInterface initStorageInterface();

	public StorageInterface getStorageInterface()
	{
		return storageInterface;
	}

	public void addItem(BaseItem item)
	{
		items.add(item);
		container.addView(item.getView());
	}

	/**
	 * Returns the first added item with this key, or null.
	 */
	public BaseItem getItem(String key)
	{
		for (BaseItem item : items)
		{
			if (key.equals(item.getKey()))
			{
				return item;
			}
		}
		return null;
	}
}
