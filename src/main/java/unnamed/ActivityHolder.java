package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities that registered themselves, oldest first, so that the login
 * flow can close them all and others can find the one on top.
 */
public class ActivityHolder {
    public static final List<Activity> activities = new ArrayList<>();
    /** 1 once the user has set a password and must log in again. */
    public static int loginState;

    public static synchronized void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void addActivity(Activity activity) {
        add(activity);
    }

    public static void register(Activity activity) {
        add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void removeActivity(Activity activity) {
        remove(activity);
    }

    public static void unregister(Activity activity) {
        remove(activity);
    }

    public static synchronized boolean contains(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasActivity(Class<? extends Activity> clazz) {
        return contains(clazz);
    }

    /** Whether another activity is open below the one on top. */
    public static synchronized boolean hasPreviousActivity() {
        return activities.size() > 1;
    }

    public static synchronized boolean hasRootActivity() {
        return !activities.isEmpty();
    }

    @Nullable
    public static synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static synchronized void clear() {
        activities.clear();
    }

    public static void setLoginState(int state) {
        loginState = state;
    }
}
