/*
 * Callback contract for start, stop, destroy and view-destroy events.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();

    void onDestroyView();

}
