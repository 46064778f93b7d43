/*
 * Process-wide registry of download worker threads keyed by download type. startDownload lazily
 * creates and starts one ThreadDownload per type and queues tasks on it. Pause and status queries
 * look the worker up by type and delegate by URL, and cancelAll shuts every worker down and
 * forgets it.
 */
package unnamed;

import android.text.TextUtils;

import com.alsavio.basic.download.ThreadDownload;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

  public static final DownloadManager instance = new DownloadManager();

  public static DownloadManager getInstance() {
    return instance;
  }

  public final HashMap<Integer, ThreadDownload> threadMap = new HashMap<>();

  public void startDownload(int downloadType, DownloadTask task, DownloadCallback2 cb) {
    // Tasks with a null or empty URL are dropped without invoking the callback.
    if (TextUtils.isEmpty(task.getUrl())) {
      return;
    }
    ThreadDownload threadDownload = threadMap.get(downloadType);
    if (threadDownload == null) {
      threadDownload = new ThreadDownload(downloadType);
      threadMap.put(downloadType, threadDownload);
      // The first task is enqueued before start(), so the new worker already has work queued when
      // it begins running.
      threadDownload.enqueue(task, cb);
      threadDownload.start();
    } else {
      threadDownload.enqueue(task, cb);
    }
  }

  public void cancelAll() {
    for (Map.Entry<Integer, ThreadDownload> entry : threadMap.entrySet()) {
      entry.getValue().shutdown();
    }
    // Clearing the map makes the next startDownload for any type create a fresh worker instead of
    // reusing a shut-down one.
    threadMap.clear();
  }

  public boolean isDownloading(int downloadType, String urlString) {
    if(TextUtils.isEmpty(urlString)){
      return  false;
    }
    ThreadDownload threadDownload = threadMap.get(downloadType);
    if(threadDownload == null){
      return  false;
    }
    return threadDownload.isQueued(urlString);
  }



  public void pauseDownload(int downloadType, String urlString) {
    if(TextUtils.isEmpty(urlString)){
      return;
    }
    ThreadDownload threadDownload = threadMap.get(downloadType);
    if(threadDownload!=null){
      threadDownload.cancelTask(urlString);
    }
  }
}
