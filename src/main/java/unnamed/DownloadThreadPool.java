/*
 * Process-wide singleton that maps each integer tag to one ThreadDownload. It creates and starts
 * that thread with the first task for the tag and queues later tasks onto the same thread. Both
 * methods are synchronized, so concurrent calls cannot create two threads for one tag.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.upgrade.IHttpDownloadListener;
import com.autonavi.gxdtaojin.function.upgrade.ThreadDownload;

import java.util.HashMap;

/**
 * One ThreadDownload per tag, started with its first task and kept for later tasks of that tag.
 */
public class DownloadThreadPool {

    private static final DownloadThreadPool INSTANCE = new DownloadThreadPool();

    private final HashMap<Integer, ThreadDownload> threads = new HashMap<>();

    public static DownloadThreadPool getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(int tag, HttpDownload httpDownload, IHttpDownloadListener listener) {
        ThreadDownload thread = threads.get(tag);
        if (thread == null) {
            thread = new ThreadDownload(tag);
            threads.put(tag, thread);
            // The task is enqueued before start, so the new thread already has work when it
            // begins.
            thread.enqueue(httpDownload, listener);
            thread.start();
        } else {
            thread.enqueue(httpDownload, listener);
        }
    }

    /**
     * Unknown tags are ignored.
     */
    public synchronized void cancelTask(int tag, String url) {
        ThreadDownload thread = threads.get(tag);
        if (thread != null) {
            thread.cancelTask(url);
        }
    }
}
