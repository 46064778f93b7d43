/*
 * configure does nothing with its arguments, and getDefaultValue always returns an empty string.
 */
package unnamed;

import android.content.Context;

public class PlaceholderUtils {

    public static void configure(Context context, boolean showPlaceholder) {
    }

    public static String getDefaultValue() {
        return "";
    }
}
