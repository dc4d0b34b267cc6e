/*
 * Offers a v(tag, message) method that discards both arguments.
 */
package jp.co.weldero.app;

public class Log {

	public static void v(String tag, String string) {
	}
}
