/*
 * Declares the storage that every settings screen reads and writes through. getAll lists the
 * stored pairs, and each value type has a save method and a load method that takes a default for
 * missing keys.
 */
package settings_lib.storage;

import java.util.Map;

/**
 * Where the settings screens keep their values, one save/load pair per value type.
 */
public abstract class StorageInterface
{
	public abstract Map<String, ?> getAll();

	public abstract void save(String key, Boolean value);

	/**
	 * Returns a primitive boolean, unlike the other loads, which return their boxed types.
	 */
	public abstract boolean load(String key, Boolean defaultValue);

	public abstract void save(String key, String value);

	public abstract String load(String key, String defaultValue);

	public abstract void save(String key, Integer value);

	public abstract Integer load(String key, Integer defaultValue);

	public abstract void save(String key, Float value);

	public abstract Float load(String key, Float defaultValue);

	public abstract void save(String key, Long value);

	public abstract Long load(String key, Long defaultValue);
}
