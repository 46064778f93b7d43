/*
 * Runs MapManager tasks on a fixed pool of five threads and keeps each tagged submission's Future
 * so it can be cancelled by tag. When built with true, it also posts tasks to the main looper
 * through a Handler and tracks those by tag. The constructor sets switchThread before calling
 * initCollections, which always creates futures but creates runnables only when switching is on;
 * every main-thread path checks switchThread before touching it. Setting asyncEnabled to false
 * makes submitTask and runTask run the task inline on the caller's thread. destroy stops the pool
 * for good.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncTaskManager implements MapManager {
    /**
     * Each call on this map is synchronized; entries stay after their task finishes and leave only
     * when replaced by submitTask or cleared by cancelAll.
     */
    public Map<String, Future> futures;
    /**
     * Null unless switchThread is true; each posted Runnable removes its own entry after it runs.
     */
    public ConcurrentHashMap<String, Runnable> runnables;
    public boolean switchThread;
    public Handler mainHandler;
    public ExecutorService executor;
    public final int poolSize = 5;
    public boolean asyncEnabled = true;

    /**
     * 构造方法
     *
     * @param needSwitchThread
     *         默认情况下为 false，若需要将任务子线程运行结果显示在UI线程这由此开关来设置，true 表示需要切换线程
     */
    public AsyncTaskManager(boolean needSwitchThread) {
        this.switchThread = needSwitchThread;
        if (needSwitchThread) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        executor = Executors.newFixedThreadPool(poolSize);
        initCollections();
    }

    public AsyncTaskManager() {
        this(false);
    }

    /**
     * 在主线程执行任务，需要在构造时开启切换线程
     *
     * @param tag
     * @param task
     */
    @Override
    public void runOnMainThread(final String tag, final MapManager.Task task) {
        if (task == null) {
            return;
        }
        // Posting needs mainHandler, which exists only when switchThread was set in the
        // constructor, so this fails fast instead.
        if (!this.switchThread) {
            throw new IllegalArgumentException("You have not enabled 'Switch Thread' yet. please enable first by invoking constructor 'AsyncWorkerManagerExecutor(boolean needSwitch)'");
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                task.doWork();
                // Dropping the entry after the work runs leaves a later cancel(tag) nothing stale
                // to remove.
                runnables.remove(tag);
            }
        };
        runnables.put(tag, runnable);
        mainHandler.post(runnable);
    }

    @Override
    public void submitTask(String tag, MapManager.Task task) {
        if (task == null) {
            return;
        }
        if (!asyncEnabled) {
            try {
                task.doWork();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // A second submission under a tag already in use interrupts and cancels the earlier task,
        // so only the newest Future stays under that tag.
        if (futures.containsKey(tag)) {
            Future future = futures.get(tag);
            if (!future.isCancelled()) {
                future.cancel(true);
            }
        }
        // Exceptions thrown by doWork here are held inside the Future and are not rethrown,
        // because nothing calls get on it.
        Future future = executor.submit(new Callable() {
            @Override
            public Object call() throws Exception {
                task.doWork();
                return null;
            }
        });
        futures.put(tag, future);
    }

    @Override
    public void runTask(MapManager.Task task) {
        if (task == null) {
            return;
        }
        if (!asyncEnabled) {
            // Unlike submitTask's inline path, exceptions from doWork reach the caller here.
            task.doWork();
        } else {
            // The Future is not stored, so cancel and cancelAll cannot reach tasks started here;
            // only destroy's shutdownNow stops them.
            executor.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    task.doWork();
                    return null;
                }
            });
        }
    }

    @Override
    public boolean cancel(String tag) {
        // Returns the Future's own cancel result when a live Future exists for the tag. Otherwise
        // it goes on to the main-thread queue and returns true, even when the tag is unknown.
        if (futures.containsKey(tag)) {
            Future future = futures.get(tag);
            if (!future.isCancelled()) {
                return future.cancel(true);
            }
        }
        if (switchThread) {
            if (runnables.containsKey(tag)) {
                Runnable runnable = runnables.remove(tag);
                mainHandler.removeCallbacks(runnable);
            }
        }
        return true;
    }

    @Override
    public void cancelAll() {
        for (Map.Entry<String, Future> entry : futures.entrySet()) {
            Future future = entry.getValue();
            if (!future.isCancelled()) {
                future.cancel(true);
            }
        }
        futures.clear();
        if (switchThread) {
            for (Map.Entry<String, Runnable> entry : runnables.entrySet()) {
                Runnable runnable = entry.getValue();
                mainHandler.removeCallbacks(runnable);
            }
            runnables.clear();
        }
    }

    @Override
    public void destroy() {
        // shutdownNow interrupts running tasks and refuses new ones, so later async submissions
        // are rejected by the executor.
        executor.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    /**
     * Final so subclasses cannot replace this step that the constructor runs; switchThread must
     * already be set, which the constructor does first.
     */
    public final void initCollections() {
        futures = Collections.synchronizedMap(new ArrayMap<String, Future>());
        if (switchThread) {
            runnables = new ConcurrentHashMap<>();
        }
    }
}
