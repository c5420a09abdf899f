/*
 * Encodes bytes to Base64 as US-ASCII text. It sizes the output array first, then has the state's
 * process call fill it.
 */
package fenterix.android.common.util;

import java.io.UnsupportedEncodingException;

public class Base64LegacyEncoder extends Base64Codec {
	Base64LegacyEncoder() {
	}

	public byte[] encodeBytes(byte[] input, int flags) {
		return encodeRange(input, 0, input.length, flags);
	}

	public byte[] encodeRange(byte[] input, int offset, int len, int flags) {
		Base64State state = new Base64State(flags, null);

		// Four output bytes per full 3-byte group. For example, 5 input bytes give 4, then 8 with
		// padding or 7 without.
		int output_len = len / 3 * 4;

		if (state.doPadding) {
			if (len % 3 > 0) {
				output_len += 4;
			}
		} else {
			switch (len % 3) {
			case 0:
				break;
			case 1:
				output_len += 2;
				break;
			case 2:
				output_len += 3;
				break;
			}
		}

		// one line break per started block of 57 input bytes
		if (state.doNewline && len > 0) {
			// For example, 58 input bytes start two 57-byte blocks, adding 2 bytes, or 4 when CR
			// is used.
			output_len += (((len - 1) / 57) + 1)
					* (state.doCr ? 2 : 1);
		}

		state.output = new byte[output_len];
		state.process(input, offset, len, true);

		// Holds only if the size computed above matches what process wrote.
		assert state.position == output_len;

		return state.output;
	}

	@Override
	public String encodeToString(byte[] input, int flags) {
		try {
			return new String(encodeBytes(input, flags), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}
}
