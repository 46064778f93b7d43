package unnamed;

/**
 * Parses numbers from text; text that is no number gives 0.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String text) {
        return toDouble(text);
    }
}
