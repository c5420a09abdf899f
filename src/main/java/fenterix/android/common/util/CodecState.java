/*
 * Base type holding an output byte array and a write position.
 */
package fenterix.android.common.util;

abstract class CodecState {
	public byte[] output;
    public int position;
}
