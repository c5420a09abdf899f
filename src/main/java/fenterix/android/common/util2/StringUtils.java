/*
 * Null-safe string checks: blank is null, empty or whitespace only; capitalize upper-cases only
 * the first character.
 */
package fenterix.android.common.util2;

public abstract class StringUtils {

	public static boolean isNotBlank(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
