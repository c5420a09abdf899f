/*
 * Picks one Base64 encoder when the class loads: the legacy encoder below the Froyo SDK level, the
 * native codec otherwise. Every static encode call goes through that encoder.
 */
package fenterix.android.common.util;

abstract public class Base64Codec {

	protected static Base64Codec encoder;
	
	static {
		if (Integer.parseInt(android.os.Build.VERSION.SDK) < android.os.Build.VERSION_CODES.FROYO) {
			encoder = new Base64LegacyEncoder();
		} else {
			encoder = new Base64NativeCodec();
		}
	}
	
	public static String encode(byte[] bytes, int flag) {
		return encoder.encodeToString(bytes, flag);
	}
	
	protected abstract String encodeToString(byte[] bytes, int flag);
};
