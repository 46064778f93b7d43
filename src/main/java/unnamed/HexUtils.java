/*
 * Turns a range of bytes into uppercase hex text and exposes a logging switch.
 */
package unnamed;

import android.content.Context;

public class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes, int offset, int len) {
        final StringBuilder hexValue = new StringBuilder(len * 2);
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF maps a signed byte to 0..255 so both indexes stay in range. For
            // example, byte -1 becomes 255, which gives nibbles 15 and 15 and the text "FF".
            int value = bytes[offset + i] & 0xFF;
            hexValue.append(HEX_DIGITS[value >> 4]).append(HEX_DIGITS[value & 0x0F]);
        }
        return hexValue.toString();
    }

    public static boolean isEnabled(Context ctx) {
        // The Context is ignored; the result comes only from LogConfig2.enabled.
        return LogConfig2.enabled;
    }
}
