/*
 * Converts numeric JSON arrays, boxed lists and primitive arrays to one flat big-endian byte array
 * and back, four bytes per value. Every input path ends in intsToBytes: floats first become their
 * IEEE 754 bit patterns in floatsToBytes, while ints and longs go in directly as 32-bit values.
 * bytesToInts undoes the packing, and bytesToFloats reads its ints back as floats. Each method
 * returns null for null input and an empty array for empty input.
 */
package velrato.android.virtuagym;

import java.util.List;

import org.json.JSONArray;

import fenterix.android.common.util.JsonUtils;

public class ArrayByteConverter {

    public static byte[] jsonFloatsToBytes(JSONArray array) {
        if (array == null) {
            return null;
        }
        float[] values = new float[array.length()];
        for (int i = 0; i < values.length; i++) {
            // Missing or non-numeric entries become 0.0 through optDouble. The double is then
            // narrowed to float, which loses precision beyond about seven significant digits.
            values[i] = (float) array.optDouble(i, 0.0);
        }
        return floatsToBytes(values);
    }

    public static byte[] floatListToBytes(List<Float> list) {
        if (list == null) {
            return null;
        }
        float[] values = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Elements must be non-null, because unboxing a null Float throws
            // NullPointerException.
            values[i] = list.get(i);
        }
        return floatsToBytes(values);
    }

    public static byte[] jsonIntsToBytes(JSONArray array) {
        if (array == null) {
            return null;
        }
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            // 0 is passed to JsonUtils.optArrayInt as the fallback value for entry i.
            values[i] = JsonUtils.optArrayInt(array, i, 0);
        }
        return intsToBytes(values);
    }

    public static byte[] intListToBytes(List<Integer> list) {
        if (list == null) {
            return null;
        }
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return intsToBytes(values);
    }

    public static byte[] longListToBytes(List<Long> list) {
        if (list == null) {
            return null;
        }
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) {
            // Only the low 32 bits of each Long survive the cast, so 4294967301L (0x100000005) is
            // stored as 5.
            values[i] = (int) (list.get(i).longValue());
        }
        return intsToBytes(values);
    }

    public static byte[] floatsToBytes(float[] values) {
        if (values == null) {
            return null;
        }
        int[] intValues = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // floatToIntBits maps every NaN to one canonical bit pattern. For example, 1.0f
            // becomes 0x3F800000.
            intValues[i] = Float.floatToIntBits(values[i]);
        }
        return intsToBytes(intValues);
    }


    public static byte[] intsToBytes(int[] values) {
        if (values == null) {
            return null;
        }
        // values.length << 2 is values.length * 4, which gives four bytes per int.
        byte[] bytes = new byte[values.length << 2];
        for (int i = 0; i < values.length; i++) {
            // The most significant byte comes first, so 0x01020304 is written as 01 02 03 04
            // starting at offset i*4. Each byte cast keeps only the low 8 bits of the shifted
            // value.
            bytes[i << 2] = (byte) (values[i] >>> 24);
            bytes[(i << 2) + 1] = (byte) (values[i] >>> 16);
            bytes[(i << 2) + 2] = (byte) (values[i] >>> 8);
            bytes[(i << 2) + 3] = (byte) (values[i]);
        }
        return bytes;
    }

    public static float[] bytesToFloats(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int[] intValues = bytesToInts(bytes);
        float[] values = new float[intValues.length];
        for (int i = 0; i < intValues.length; i++) {
            // Reverses floatToIntBits, so the bytes 3F 80 00 00 decode to 1.0f.
            values[i] = Float.intBitsToFloat(intValues[i]);
        }
        return values;
    }

    public static int[] bytesToInts(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Integer division drops a trailing partial group: 10 bytes give 2 ints, and the last 2
        // bytes are ignored.
        int[] values = new int[bytes.length / 4];
        for (int i = 0; i < values.length; i++) {
            // The first byte needs no mask because << 24 shifts its sign-extended upper bits out.
            // The other three are masked with 0xff so a negative byte can't set higher bits. The
            // four fields don't overlap, so + works like |.
            values[i] = (bytes[i << 2] << 24) +
                    ((bytes[(i << 2) + 1] & 0xff) << 16) +
                    ((bytes[(i << 2) + 2] & 0xff) << 8) +
                    (bytes[(i << 2) + 3] & 0xff);
        }
        return values;
    }
}
