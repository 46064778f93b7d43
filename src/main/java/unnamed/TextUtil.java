/*
 * True for null or zero-length text, delegating to Android's TextUtils.isEmpty.
 */
package unnamed;

import android.text.TextUtils;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
