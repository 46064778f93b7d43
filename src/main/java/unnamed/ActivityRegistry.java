/*
 * Tracks the current activity through a weak reference and counts started activities, so that
 * listeners hear when the app comes to the foreground or leaves it. One shared instance gets the
 * lifecycle callbacks once register is called with the Application. add and remove let other code
 * set or clear the current activity directly. Created and resumed activities become current, and a
 * destroyed activity is cleared only if it is still the current one.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: which one is current, and whether the app is in the foreground
 * (some activity started), which it tells its listeners.
 */
public class ActivityRegistry implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onActiveChanged(boolean isActive);
    }

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Weak, so that holding the current activity does not keep a finished one from being
     * collected, and get() may return null afterwards.
     */
    public WeakReference<Activity> current = new WeakReference<>(null);
    /**
     * Started but not yet stopped activities. Going from 0 to 1 means foreground, and going from 1
     * to 0 means background.
     */
    public int startedCount;

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static void add(Activity activity) {
        INSTANCE.current = new WeakReference<>(activity);
    }

    @Nullable
    public Activity getCurrentActivity() {
        return current.get();
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Forgets the object as a listener and, when it is the current activity, as that. */
    public void remove(Object object) {
        // Takes any object, so the same call drops a listener, clears the current activity, or
        // does both.
        listeners.remove(object);
        if (current.get() == object) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The post-increment means listeners hear true only on the step from 0 to 1, so starting a
        // second activity while one is visible stays silent.
        if (startedCount++ == 0) {
            for (Listener listener : listeners) {
                listener.onActiveChanged(true);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The check for more than zero keeps the count from going negative when a stop arrives
        // with no matching start, such as for an activity started before register ran.
        if (startedCount > 0 && --startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onActiveChanged(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
