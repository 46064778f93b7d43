package unnamed;

import android.content.Context;

/**
 * The page that a MainMapPresenter runs the map for: it takes the map's events and its queued
 * task refreshes.
 */
public interface MainMapHost extends MapCallbacks.MapCallback {

    Context getHostContext();

    /** Drops the task refreshes that are queued but have not run. */
    void cancelRefresh();

    /** Lets refreshes run again once the map has settled. */
    void restoreRefresh();

    /** Queues a refresh of the tasks of the map's new region. */
    void requestDelayedRefresh();
}
