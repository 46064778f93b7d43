package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * Texts of the gold map's counts and prices, a check of coordinates, and hiding the keyboard.
 */
public class FormatUtils {

    /** 9999 and below as they are; from 10000 in 万 with one decimal, e.g. 12345 gives "1.2万". */
    public static String formatNumber(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.CHINA, "%.1f万", number / 10000.0);
    }

    /** Yuan with two decimals, e.g. 3.5 gives "3.50". */
    public static String formatPrice(double price) {
        return String.format(Locale.CHINA, "%.2f", price);
    }

    /** Whether the point is a real position: inside the world's range and not 0,0. */
    public static boolean isValidLocation(double latitude, double longitude) {
        return !(latitude == 0 && longitude == 0)
                && latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
