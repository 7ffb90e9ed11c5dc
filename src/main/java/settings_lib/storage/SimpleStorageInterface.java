/*
 * Keeps typed settings in an in-memory HashMap, so values last only as long as this object. Each
 * save method stores its value under the key, replacing any earlier value of any type. Each load
 * method casts the stored object back to its type, or returns the default when the key is absent.
 */
package settings_lib.storage;

import java.util.HashMap;
import java.util.Map;

public class SimpleStorageInterface extends StorageInterface
{
	private HashMap<String, Object> mem;

	public SimpleStorageInterface()
	{
		mem = new HashMap<>();
	}

	@Override
	public Map<String, ?> getAll()
	{
		// Returns the live map, so a caller's changes alter the stored settings.
		return mem;
	}

	@Override
	public void save(String key, Boolean value)
	{
		// A null value throws NullPointerException when unboxed, so nothing is stored.
		mem.put(key, value.booleanValue());
	}

	@Override
	public boolean load(String key, Boolean defaultValue)
	{
		// A key saved under another type makes the cast throw ClassCastException; a missing key
		// with a null default throws on unboxing.
		return mem.containsKey(key) ? (Boolean) mem.get(key) : defaultValue;

	}

	@Override
	public void save(String key, String value)
	{
		// A null value is stored as the four-letter text "null", not as null.
		mem.put(key, String.valueOf(value));
	}

	@Override
	public String load(String key, String defaultValue)
	{
		return mem.containsKey(key) ? (String) mem.get(key) : defaultValue;

	}

	@Override
	public void save(String key, Integer value)
	{
		mem.put(key, value.intValue());
	}

	@Override
	public Integer load(String key, Integer defaultValue)
	{
		return mem.containsKey(key) ? (Integer) mem.get(key) : defaultValue;

	}

	@Override
	public void save(String key, Float value)
	{
		mem.put(key, value.floatValue());
	}

	@Override
	public Float load(String key, Float defaultValue)
	{
		return mem.containsKey(key) ? (Float) mem.get(key) : defaultValue;

	}

	@Override
	public void save(String key, Long value)
	{
		mem.put(key, value.longValue());
	}

	@Override
	public Long load(String key, Long defaultValue)
	{
		return mem.containsKey(key) ? (Long) mem.get(key) : defaultValue;

	}

}
