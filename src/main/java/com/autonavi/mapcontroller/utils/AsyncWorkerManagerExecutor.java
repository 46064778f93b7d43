/*
 * Runs WorkTarget jobs on a fixed pool of 5 threads. Jobs can be tracked by id so they can be
 * cancelled. When built with needSwitch true, jobs can also be posted to the main looper.
 * handle(id, target) cancels the tracked future for that id, submits the new job, prunes finished
 * futures and records the new one. handle(target) submits without tracking, so cancel and
 * cancelAll cannot reach it. After destroy, further submissions are refused by the executor with
 * RejectedExecutionException.
 */
package com.autonavi.mapcontroller.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncWorkerManagerExecutor implements IAsyncWorkerManager {
    
    private boolean useThreadPool = true;
    private ExecutorService executorService;
    private final int threadCount = 5;
    private Map<String, Future> futureMap;
    public boolean needSwitchThread = false;
    private Handler mainHandler;
    /**
     * Created only when switching is enabled and null otherwise, so every use is guarded by
     * needSwitchThread.
     */
    private ConcurrentHashMap<String, Runnable> runnableMap;
    
    public AsyncWorkerManagerExecutor() {
        this(false);
    }
    
    /**
     * 异步线程工作管理器
     *
     * @param needSwitch 是否开启线程间切换功能
     *                   开启后，可以运行各种Runnabel到主线程了。
     */
    public AsyncWorkerManagerExecutor(boolean needSwitch) {
        needSwitchThread = needSwitch;
        if (needSwitch) {
            // Posts to the main looper; built only when switching is on, matching runnableMap.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        executorService = Executors.newFixedThreadPool(threadCount);
        initCollections();
    }
    
    private void initCollections() {
        // android.util.ArrayMap exists from API 19; older devices fall back to HashMap.
        if (Build.VERSION.SDK_INT >= 19) {
            futureMap = new ArrayMap();
        } else {
            futureMap = new HashMap();
        }
        if (needSwitchThread) {
            runnableMap = new ConcurrentHashMap();
        }
    }
    
    @Override
    public boolean cancel(String name) {
        // Stays true when nothing is tracked under name or the future was already cancelled. It
        // turns false only when Future.cancel fails, for example because the task has already
        // completed.
        boolean result = true;
        if (futureMap.containsKey(name)) {
            Future future = futureMap.remove(name);
            // An uncancelled future is interrupted and its entry is dropped from futureMap; a
            // main-thread runnable with the same name is removed as well.
            if (!future.isCancelled()) {
                result = future.cancel(true);
            }
        }
        if (needSwitchThread && runnableMap.containsKey(name)) {
            Runnable runnable = runnableMap.remove(name);
            mainHandler.removeCallbacks(runnable);
        }
        return result;
    }
    
    @Override
    public void cancelAll() {
        Set<Entry<String, Future>> sets = futureMap.entrySet();
        for (Entry entry : sets) {
            Future future = (Future) entry.getValue();
            if (!future.isCancelled()) {
                future.cancel(true);
            }
        }
        futureMap.clear();
        
        if (needSwitchThread) {
            Set<Entry<String, Runnable>> runnableSets = runnableMap.entrySet();
            for (Entry entry : runnableSets) {
                Runnable runnable = (Runnable) entry.getValue();
                mainHandler.removeCallbacks(runnable);
            }
            runnableMap.clear();
        }
    }
    
    @Override
    public void destroy() {
        // Interrupts running jobs and drops queued ones. futureMap and runnableMap are left as
        // they are, and main-thread posts still run.
        executorService.shutdownNow();
    }
    
    @Override
    public void handle(String id, final WorkTarget target) {
        if (target == null) {
            return;
        }
        if (useThreadPool) {
            // The old future is interrupted, but its entry stays until the put below replaces it.
            if (futureMap.containsKey(id)) {
                Future future = futureMap.get(id);
                if (!future.isCancelled()) {
                    future.cancel(true);
                }
            }
            Future future = executorService.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    target.work();
                    return null;
                }
            });
            // Done futures, including cancelled ones, are pruned before the put. This keeps
            // finished ids from piling up, and a new job that finishes at once cannot be pruned
            // before it is recorded.
            Iterator<Future> iterator = futureMap.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isDone()) {
                    iterator.remove();
                }
            }
            futureMap.put(id, future);
        } else {
            // Only this direct path catches and prints failures. On the pool path a thrown
            // exception is held in the Future, and nothing here reads it.
            try {
                target.work();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void handle(final WorkTarget target) {
        if (target == null) {
            return;
        }
        if (useThreadPool) {
            executorService.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    target.work();
                    return null;
                }
            });
        } else {
            // Unlike the tracked variant, exceptions from work() reach the caller here.
            target.work();
        }
    }
    
    @Override
    public boolean isShutDown() {
        return executorService.isShutdown();
    }
    
    @Override
    public void runOnMainThread(final String id, final WorkTarget target) {
        if (target == null) {
            return;
        }
        if (!needSwitchThread) {
            // Thrown before anything is posted, so no state changes when switching is off.
            throw new IllegalArgumentException("You have not enabled 'Switch Thread' yet. please enable first by invoking constructor 'AsyncWorkerManagerExecutor(boolean needSwitch)'");
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                target.work();
                // Removal is by id and this runnable, so a newer entry posted under the same id
                // stays tracked.
                runnableMap.remove(id, this);
            }
        };
        // Stored before posting so cancel can find it at once. An earlier runnable under the same
        // id is replaced in the map but stays posted and still runs.
        runnableMap.put(id, runnable);
        mainHandler.post(runnable);
    }
}
