/*
 * Callback interface with four hooks, for start, stop, cleared and refresh, none taking arguments.
 */
package unnamed;

public interface MapLifecycleListener {
    public void onStart();

    public void onStop2();

    public void onCleared();

    public void onRefresh();
}
