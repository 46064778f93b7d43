/*
 * Static helpers: a null-or-empty check for any character sequence, and joining strings in the
 * order given.
 */
package unnamed;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // A null part adds the text "null".
            sb.append(part);
        }
        return sb.toString();
    }
}
