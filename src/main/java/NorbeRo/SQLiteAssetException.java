/*
 * An SQLiteException subtype, built with or without a message, that callers can catch on its own.
 */
package NorbeRo;

import android.database.sqlite.SQLiteException;

/**
 * Custom SQLiteException
 */
public class SQLiteAssetException extends SQLiteException {
	/**
	 * Constructors
	 */
	public SQLiteAssetException() {}
	public SQLiteAssetException(String error) { super(error); }
}
