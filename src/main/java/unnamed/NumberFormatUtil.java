package unnamed;

import android.content.Context;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Counts and prices as display text, and hiding the keyboard of an edit field.
 */
public final class NumberFormatUtil {
    private NumberFormatUtil() {
    }

    public static String format(int count) {
        return String.valueOf(count);
    }

    public static String formatCount(int count) {
        return format(count);
    }

    /** A price with at most two decimals and no trailing zeros. */
    public static String formatPrice(double price) {
        return new DecimalFormat("0.##").format(price);
    }

    public static void hideKeyboard(View view, Context context) {
        WifiUtil.hideSoftInput(view, context);
    }
}
