/*
 * Holds app-wide colour constants and a thin wrapper over the platform's colour-string parser.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Shared colours and parsing of colour strings.
 */
public class ColorUtil {
    /**
     * The first three colours are non-final statics, so any caller can replace them at runtime for
     * everyone.
     */
    @ColorInt
    public static int defaultColor = 0x1A000000;
    @ColorInt
    public static int textColor = 0x99000000;
    @ColorInt
    public static int dividerColor = 0x14000000;
    @ColorInt
    public static final int MARKED_COLOR = 0xFF16BA7B;
    @ColorInt
    public static final int CANNOT_FOUND_COLOR = 0xE6000000;

    /**
     * Parses "#RRGGBB" or "#AARRGGBB".
     */
    @ColorInt
    public static int parseColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
        // method does not catch it.
        return Color.parseColor(color);
    }
}
