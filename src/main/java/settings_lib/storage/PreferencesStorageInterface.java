/*
 * Implements StorageInterface over a SharedPreferences file. Each save writes one typed value
 * under its key, and each load reads it back or returns the default. Saves use apply, so the
 * in-memory preferences see the new value at once while the disk write happens in the background.
 */
package settings_lib.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Keeps the values in a SharedPreferences file of its own, so they outlive the screen.
 */
public class PreferencesStorageInterface extends StorageInterface
{
	/**
	 * Every instance shares this one file, so keys must be unique across all screens that use it.
	 */
	public static final String PREFERENCES_NAME = "material_settings";

	private SharedPreferences prefs;

	public PreferencesStorageInterface(Context context)
	{
		prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public Map<String, ?> getAll()
	{
		return prefs.getAll();
	}

	@Override
	public void save(String key, Boolean value)
	{
		// The Boolean is unboxed here, so a null value throws NullPointerException before anything
		// is written. The same holds for the Integer, Float and Long saves.
		prefs.edit().putBoolean(key, value).apply();
	}

	@Override
	public boolean load(String key, Boolean defaultValue)
	{
		// Loading a key that was saved with another type throws ClassCastException, because
		// SharedPreferences keeps each value's type.
		return prefs.getBoolean(key, defaultValue);
	}

	@Override
	public void save(String key, String value)
	{
		prefs.edit().putString(key, value).apply();
	}

	@Override
	public String load(String key, String defaultValue)
	{
		return prefs.getString(key, defaultValue);
	}

	@Override
	public void save(String key, Integer value)
	{
		prefs.edit().putInt(key, value).apply();
	}

	@Override
	public Integer load(String key, Integer defaultValue)
	{
		return prefs.getInt(key, defaultValue);
	}

	@Override
	public void save(String key, Float value)
	{
		prefs.edit().putFloat(key, value).apply();
	}

	@Override
	public Float load(String key, Float defaultValue)
	{
		return prefs.getFloat(key, defaultValue);
	}

	@Override
	public void save(String key, Long value)
	{
		prefs.edit().putLong(key, value).apply();
	}

	@Override
	public Long load(String key, Long defaultValue)
	{
		return prefs.getLong(key, defaultValue);
	}
}
