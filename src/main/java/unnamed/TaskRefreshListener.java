package unnamed;

/**
 * The road tab's map asks its page to drop a delayed region request (the camera moves again) or
 * to give up waiting (no location fix came in time).
 */
public interface TaskRefreshListener {

    void cancelDelayedRefresh();

    void onReloadRequested();
}
