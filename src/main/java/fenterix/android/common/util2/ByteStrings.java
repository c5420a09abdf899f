package fenterix.android.common.util2;

import android.util.Base64;

/**
 * Stores bytes, such as cipher text, as plain ASCII text and back.
 */
public abstract class ByteStrings {

	public static String toText(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static byte[] toBytes(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
