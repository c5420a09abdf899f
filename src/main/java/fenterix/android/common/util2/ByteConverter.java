package fenterix.android.common.util2;

public class ByteConverter {
	/**
	 * Converts an array of bytes into an array of floats. Assumes that each
	 * float is encoded in big-endian byte order.
	 */
	public static float[] bytesToFloats(byte[] bytes) {
		float[] floatArray = null;
		if (bytes != null) {
			int[] intArray = bytesToInts(bytes);
			floatArray = new float[intArray.length];
			for (int i = 0; i < intArray.length; i++) {
				floatArray[i] = Float.intBitsToFloat(intArray[i]);
			}
		}
		return floatArray;
	}

	public static int[] bytesToInts(byte[] bytes) {
		int[] array = null;
		if (bytes != null) {
			array = new int[bytes.length/4];
						
			// Big-endian
			for (int i = 0; i < array.length; i++) {
				array[i] = (bytes[i<<2] << 24) +
						((bytes[(i<<2)+1]& 0xff) << 16) +
						((bytes[(i<<2)+2]& 0xff) << 8) +
						(bytes[(i<<2)+3]& 0xff);
						
			}
		}
		return array;
	}
}
