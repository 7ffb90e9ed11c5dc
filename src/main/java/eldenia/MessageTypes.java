/*
 * Holds one integer message-type constant, EMPTY_NAME, equal to 1.
 */
package eldenia;

public class MessageTypes
{
	public static final int EMPTY_NAME = 1;
}
