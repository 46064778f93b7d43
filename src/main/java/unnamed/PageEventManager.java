package unnamed;

import com.autonavi.gxdtaojin.push.GTPushInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the task tabs that are showing: a tab registers while visible and hears when it is
 * selected again, when a push is handed to it, and when its pending refreshes must be dropped.
 */
public class PageEventManager {

    /** A task tab page. */
    public interface PageEventListener {
        GTPushInfo getPushInfo();

        void setPushInfo(GTPushInfo pushInfo);

        /** isDoubleClick is true when the tab was tapped while already selected. */
        void onPageSelected(boolean isDoubleClick);

        /** Drops the refreshes the page has queued but not yet run. */
        void clearPendingMessages();

        /** The loading the page showed for a request was cancelled. */
        void onRequestCancelled();
    }

    private static final PageEventManager INSTANCE = new PageEventManager();
    private final List<PageEventListener> listeners = new ArrayList<>();

    public static PageEventManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(PageEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(PageEventListener listener) {
        listeners.remove(listener);
    }

    /** Tells every registered page that its tab was selected. */
    public void notifyPageSelected(boolean isDoubleClick) {
        for (PageEventListener listener : snapshot()) {
            listener.onPageSelected(isDoubleClick);
        }
    }

    /** Hands a push to every registered page. */
    public void dispatchPushInfo(GTPushInfo pushInfo) {
        for (PageEventListener listener : snapshot()) {
            listener.setPushInfo(pushInfo);
        }
    }

    /** Makes every registered page drop its pending refreshes. */
    public void clearPendingMessages() {
        for (PageEventListener listener : snapshot()) {
            listener.clearPendingMessages();
        }
    }

    /** Tells every registered page that its request was cancelled. */
    public void notifyRequestCancelled() {
        for (PageEventListener listener : snapshot()) {
            listener.onRequestCancelled();
        }
    }

    private synchronized List<PageEventListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
