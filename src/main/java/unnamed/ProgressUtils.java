package unnamed;

/**
 * Progress-bar values for the task list.
 */
public final class ProgressUtils {

    private ProgressUtils() {
    }

    /**
     * done of total as a percentage (0-100) for a ProgressBar of max 100; 0 when total is not
     * positive.
     */
    public static int calcProgress(int done, int total) {
        if (total <= 0) {
            return 0;
        }
        return Math.min(100, Math.max(0, done * 100 / total));
    }
}
