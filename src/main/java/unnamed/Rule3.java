package unnamed;

import android.app.Activity;

/**
 * The rule applied to each resumed activity on a supported device. Its body is not in the tree;
 * the call stays and does nothing.
 */
public class Rule3 {
    public static void handleResumedActivity(Activity activity) {
    }
}
