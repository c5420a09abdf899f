/*
 * Hands encoding to the platform android.util.Base64 class and passes the flags through unchanged.
 */
package fenterix.android.common.util;

import android.annotation.SuppressLint;
import android.util.Base64;

@SuppressLint("NewApi")
public class Base64NativeCodec extends Base64Codec{

	@Override
	protected String encodeToString(byte[] bytes, int flag) {
		return Base64.encodeToString(bytes, flag);
	}
}
