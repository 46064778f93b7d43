/*
 * Substring helpers for StringBuffer that never throw. They return the empty constant for a null
 * buffer, for out-of-range indexes, or when substring throws; in that last case the exception
 * message is logged.
 */
package unnamed;

import android.util.Log;

public class SafeStringBuffers {
    public static final String TAG = "SafeStringBuffer";

    public static final String EMPTY = "";

    public static String substringFrom(StringBuffer stringBuffer, int startIndex) {
        if (stringBuffer == null) {
            return EMPTY;
        }

        // A start equal to the length is allowed: with length 5, start 5 gives an empty substring,
        // while start 6 or -1 returns EMPTY directly.
        if (stringBuffer.length() < startIndex || startIndex < 0) {
            return EMPTY;
        }

        try {
            return stringBuffer.substring(startIndex);
        } catch (Exception e) {
            Log.e(TAG, "substring exception: " + e.getMessage());
            return EMPTY;
        }
    }

    public static String substringRange(StringBuffer stringBuffer, int startIndex, int endIndex) {
        if (stringBuffer == null) {
            return EMPTY;
        }

        // An end equal to the start gives an empty substring; an end before the start returns
        // EMPTY.
        if (startIndex < 0 || endIndex > stringBuffer.length()
                || endIndex < startIndex) {
            return EMPTY;
        }

        try {
            return stringBuffer.substring(startIndex, endIndex);
        } catch (Exception e) {
            Log.e(TAG, "substring: " + e.getMessage());
            return EMPTY;
        }
    }
}
