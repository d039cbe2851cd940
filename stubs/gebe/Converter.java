/*
 * Stand-in for the host application's number converter (package gebe).
 */
package gebe;

public class Converter {
	/** Hex text to int; eight digits above 7FFFFFFF wrap to a negative int instead of throwing. */
	public static int hexString2int(String hex) {
		return (int) hexString2Long(hex);
	}

	public static long hexString2Long(String hex) {
		return Long.parseLong(hex.trim(), 16);
	}
}
