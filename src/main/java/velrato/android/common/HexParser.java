/*
 * Parses base-16 text to an int; null yields -1, and malformed text throws NumberFormatException.
 */
package velrato.android.common;

public class HexParser {
    public static int parseHex(String hex) {
        if (hex == null) {
            return -1;
        }
        return Integer.parseInt(hex, 16);
    }
}
