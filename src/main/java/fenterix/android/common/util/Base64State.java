/*
 * Encodes bytes as Base64 into a caller-supplied buffer, each three input bytes becoming four
 * characters.
 */
package fenterix.android.common.util;

/**
 * Encoder state for Base64LegacyEncoder. flags are those of android.util.Base64: NO_PADDING (1),
 * NO_WRAP (2), CRLF (4) and URL_SAFE (8). Lines wrap after 76 characters (57 input bytes).
 */
class Base64State extends CodecState {
	private static final byte[] STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
	private static final byte[] URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

	final boolean doPadding;
	final boolean doNewline;
	final boolean doCr;
	private final byte[] alphabet;

	Base64State(int flags, byte[] output) {
		this.output = output;
		// Each flag is one bit: flags 10 (NO_WRAP and URL_SAFE) give padding, no line breaks and
		// the URL-safe alphabet.
		doPadding = (flags & 1) == 0;
		doNewline = (flags & 2) == 0;
		doCr = (flags & 4) != 0;
		alphabet = (flags & 8) == 0 ? STANDARD : URL_SAFE;
	}

	void process(byte[] input, int offset, int len, boolean finish) {
		int end = offset + len;
		int groups = 0;
		for (int i = offset; i < end; i += 3) {
			int remaining = end - i;
			// A final pair of bytes 1 and 2 gives b = 0x010200, so alphabet indexes 0, 16 and 8,
			// then one '='.
			int b = (input[i] & 0xff) << 16;
			if (remaining > 1) b |= (input[i + 1] & 0xff) << 8;
			if (remaining > 2) b |= input[i + 2] & 0xff;
			write(alphabet[(b >> 18) & 63]);
			write(alphabet[(b >> 12) & 63]);
			if (remaining > 1) write(alphabet[(b >> 6) & 63]); else if (doPadding) write((byte) '=');
			if (remaining > 2) write(alphabet[b & 63]); else if (doPadding) write((byte) '=');
			// The group count restarts on each call, and the last group also ends its line.
			if (doNewline && (++groups == 19 || i + 3 >= end)) {
				if (doCr) write((byte) '\r');
				write((byte) '\n');
				groups = 0;
			}
		}
	}

	private void write(byte b) {
		// output must have room for every byte; position carries over between calls.
		output[position++] = b;
	}
}
