/*
 * Same as StringUtils.isNotBlank: null, empty or whitespace-only text has none.
 */
package fenterix.android.common.util2;

public abstract class TextHelper {

	public static boolean hasText(String s) {
		return StringUtils.isNotBlank(s);
	}
}
