/*
 * Holds the key of the long intent extra that carries an event id.
 */
package eldenia;

public class PropKeys
{
	public static final String EVENT_ID = "event_id";

}
