/*
 * Dispatches Runnables to three places: a single-thread serial pool, a multi-thread concurrent
 * pool, and the Android main thread through a Handler. Static helpers route through a lazily built
 * shared default instance. The blocking variants submit a wrapper that releases a latch and hands
 * any failure back to the waiting caller. Main-thread tasks are recorded in mainThreadTasks until
 * they start, so destroyNow can cancel and return them. Only the default instance builds
 * SerialThread/ConcurrentThread workers, which is how the blocking helpers detect a call from
 * inside their own queue.
 */
package com.prinefen.thread.dispatcher;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description: 支持 :
 * <p>1.主线程执行</p>
 * <p>2.并行执行(线程数由cpu决定)</p>
 * <p>3.串行执行</p>
 */
public class ThreadDispatcher implements IThreadDispatcher {

    private static final String tag = "ThreadDispatcher";
    /**
     * 对外提供默认队列，共用
     */
    private static ThreadDispatcher defaultInstance;
    private static final int corePoolSize = 2;
    private final static int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Worked example: on a 4-core device the maximum is 5.
     */
    private static final int maxPoolSize = cpuCount + 1;
    private static final int keepAliveSeconds = 30;

    private String name;
    /**
     * Bound to the main looper rather than the creating thread's looper, so an instance can be
     * built on any thread and still post to the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ThreadPoolExecutor concurrentExecutor;
    private ThreadPoolExecutor serialExecutor;
    /**
     * 已投递到主线程但尚未执行的任务，{@link #destroyNow()} 时会被移除并返回。
     */
    private final List<Runnable> mainThreadTasks = new LinkedList<>();

    /**
     * 默认调度器，线程使用 SerialThread/ConcurrentThread，以便阻塞方法识别当前所在队列。
     */
    private ThreadDispatcher() {
        name = "Default";
        // Passing true makes the factories create marker thread subclasses, which the static
        // blocking helpers test with instanceof.
        serialExecutor = createSerialQueue(true, name);
        // The maximum is 1 + 2 × cpuCount, for example 9 on 4 cores. With an unbounded work queue,
        // though, only the 2 core threads ever run.
        concurrentExecutor = createConcurrentQueue(true, name,
                corePoolSize, (1 + cpuCount * 2));
    }

    public ThreadDispatcher(String name, int cor, int max) {
        this.name = name;
        // Passing false gives plain Thread workers, so the instanceof checks in the blocking
        // helpers never match this instance's threads.
        serialExecutor = createSerialQueue(false, name);
        // ThreadPoolExecutor rejects max < cor or max <= 0 with IllegalArgumentException.
        concurrentExecutor = createConcurrentQueue(false, name, cor, max);
    }

    public ThreadDispatcher(String name) {
        this.name = name;
        serialExecutor = createSerialQueue(false, name);
        concurrentExecutor = createConcurrentQueue(false, name, corePoolSize, maxPoolSize);
    }

    /**
     * 使用给定的线程池；为 null 的一方会被新建。
     *
     * @param serialQueue 串行队列
     * @param concurrentQueue 并行队列
     */
    public ThreadDispatcher(ThreadPoolExecutor serialQueue, ThreadPoolExecutor concurrentQueue) {
        serialExecutor = serialQueue;
        concurrentExecutor = concurrentQueue;
        // A missing side gets an empty pool name, giving thread names such as "ThreadDispatcher #
        // [串] #1". The name field stays null in this constructor.
        if (serialQueue == null)
            serialExecutor = createSerialQueue(false, "");
        if (concurrentQueue == null)
            concurrentExecutor = createConcurrentQueue(false, "", corePoolSize, maxPoolSize);
    }


    /**
     * 线程阻塞式执行
     *
     * @param runnable 任务
     * @return 0 任务已完成; 1 在等待时中断，任务可能未完成; 2 该方法在并行线程内被执行，该Runnable被立即执行。
     */
    public static int concurrentBlocking(@NonNull Runnable runnable) {

        // A concurrent worker that waited for a task queued behind itself could hold one of the
        // few core threads indefinitely, so the task runs inline instead. Its exceptions then
        // propagate directly.
        if (Thread.currentThread() instanceof ConcurrentThread) {
            Log.w(tag, "在并行队列中调用了 [concurrentBlocking] 方法！为了避免阻塞，Runnable 立即执行。");
            runnable.run();
            return 2;
        }
        Log.d(tag, "concurrentBlocking - 即将放到并行队列执行(step.1)");

        final CountDownLatch signal = new CountDownLatch(1);
        // The one-element array carries the failure out of the anonymous class. countDown/await
        // gives the happens-before that makes the write visible to the waiter.
        final RuntimeException[] error = new RuntimeException[1];
        concurrentQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(tag, "concurrentBlocking - 并行队列开始执行(step.2/3/4)");
                    runnable.run();
                    Log.d(tag, "concurrentBlocking - 在并行队列中执行完毕(step.2/3/4)");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Checked exceptions are wrapped so they can be rethrown unchecked from the
                    // waiting thread.
                    error[0] = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                } finally {
                    // Releasing in finally means a throwing task still wakes the caller.
                    signal.countDown();
                }
            }
        });

        try {
            Log.d(tag, "concurrentBlocking - 当前线程等待(step.2/3/4)");
            signal.await();
            if (error[0] != null)
                throw error[0];
            Log.d(tag, "concurrentBlocking - 当前线程继续执行(step.5)");
            return 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The task stays queued or running and may still complete after this return.
            return 1;
        }
    }

    /**
     * 主线程阻塞方式执行Runable
     *
     * @param runnable 任务
     * @return 0 任务已完成; 1 在等待时中断，任务可能未完成; 2 该方法在主线程内被执行，该Runnable被立即执行。
     */
    public static int mainBlocking(@NonNull Runnable runnable) {

        // Comparing loopers is the test for the main thread, since only it owns the main looper.
        boolean isMain = Looper.myLooper() == Looper.getMainLooper();
        if (isMain) {
            Log.w(tag, "在主线程中调用了 [mainBlocking] 方法！为了避免阻塞，Runnable 立即执行。");
            runnable.run();
            return 2;
        }
        Log.d(tag, "mainBlocking - 即将放到主线程执行(step.1)");

        final CountDownLatch signal = new CountDownLatch(1);
        final RuntimeException[] error = new RuntimeException[1];
        // The caller is not on the main thread here, so runOnMainThread posts the wrapper instead
        // of running it inline.
        mainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(tag, "mainBlocking - 主线程开始执行(step.2/3/4)");
                    runnable.run();
                    Log.d(tag, "mainBlocking - 在主线程中执行完毕(step.2/3/4)");
                } catch (Exception e) {
                    e.printStackTrace();
                    error[0] = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                } finally {
                    signal.countDown();
                }
            }
        });

        try {
            Log.d(tag, "mainBlocking - 当前线程等待(step.2/3/4)");
            signal.await();
            if (error[0] != null)
                throw error[0];
            Log.d(tag, "mainBlocking - 当前线程继续执行(step.5)");
            return 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * 线程阻塞式执行方法，使用默认串行队列
     *
     * @param runnable 任务
     * @return 0 任务已完成; 1 在等待时中断，任务可能未完成; 2 该方法在串行队列执行，该Runnable被立即执行。
     */
    public static int serialBlocking(@NonNull Runnable runnable) {

        // The serial pool has one thread. If it waited on a task queued behind itself, that task
        // could never start, so the runnable runs inline.
        if (Thread.currentThread() instanceof SerialThread) {
            Log.w(tag, "在串行队列中调用了 [serialBlocking] 方法！为了避免阻塞，Runnable 立即执行。");
            runnable.run();
            return 2;
        }
        Log.d(tag, "serialBlocking - 即将放到串行队列执行(step.1)");

        final CountDownLatch signal = new CountDownLatch(1);
        final RuntimeException[] error = new RuntimeException[1];
        serialQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(tag, "serialBlocking - 串行队列开始执行(step.2/3/4)");
                    runnable.run();
                    Log.d(tag, "serialBlocking - 在串行队列中执行完毕(step.2/3/4)");
                } catch (Exception e) {
                    e.printStackTrace();
                    error[0] = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                } finally {
                    signal.countDown();
                }
            }
        });

        try {
            Log.d(tag, "serialBlocking - 当前线程等待(step.2/3/4)");
            signal.await();
            if (error[0] != null)
                throw error[0];
            Log.d(tag, "serialBlocking - 当前线程继续执行(step.5)");
            return 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * 添加到主线程分发队列，在未取消之前总会执行。
     * PS: 若当前已在主线程，则直接执行。
     *
     * @param runnable 需要在主线程处理的任务
     */
    public static void mainThread(@Nullable Runnable runnable) {
        // Runs inline when already on the main thread; otherwise the task is queued and tracked.
        defaultDispatcher().runOnMainThread(runnable);
    }

    /**
     * 添加到主线程分发队列，在未取消之前总会执行。
     * PS: 使用android的 handler.post()方法实现，总是延后执行。
     *
     * @param runnable 需要在主线程处理的任务
     */
    public static void postMainThread(@Nullable Runnable runnable) {
        // Unlike mainThread, this always goes through the Handler, even when called on the main
        // thread.
        defaultDispatcher().postOnMainThread(runnable);
    }

    /**
     * 添加到串行队列
     *
     * @param runnable 需要串行执行的任务
     */
    public static void serialQueue(@Nullable Runnable runnable) {
        defaultDispatcher().runOnSerialQueue(runnable);
    }

    /**
     * 添加到并行队列
     *
     * @param runnable 需要并行执行的任务
     */
    public static void concurrentQueue(@Nullable Runnable runnable) {
        defaultDispatcher().runOnConcurrentQueue(runnable);
    }

    /**
     * 创建线程池
     *
     * @return ThreadPoolExecutor 对象
     */
    public ThreadPoolExecutor createConcurrentQueue(boolean isDefault, String name, int cor, int max) {
        // 任务执行前的队列
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        // 用来创建线程的类
        NamedThreadFactory threadFactory = new NamedThreadFactory(isDefault, name, false);
        // Threads beyond cor are only created when the queue refuses a task, and an unbounded
        // LinkedBlockingQueue never does. In practice cor threads run at most.
        ThreadPoolExecutor concurrentQueue = new ThreadPoolExecutor(
                cor, //线程池中核心线程数
                max, //线程池中最大线程数
                keepAliveSeconds, //超出核心线程数的外部线程的存活时间
                TimeUnit.SECONDS, //存活时间单位
                workQueue, //线程执行前的任务队列
                threadFactory);// 线程创建工厂

        return concurrentQueue;
    }

    /**
     * 创建串行队列，使用ThreadPoolExecutor实现。
     * 线程池只有一个线程。
     */
    public ThreadPoolExecutor createSerialQueue(boolean isDefault, String name) {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        NamedThreadFactory threadFactory = new NamedThreadFactory(isDefault, name, true);
        // One thread draining a FIFO queue gives strict submission order. keepAliveSeconds does
        // not retire core threads unless core timeout is enabled.
        ThreadPoolExecutor serialQueue = new ThreadPoolExecutor(
                1, 1,
                keepAliveSeconds, TimeUnit.SECONDS,
                workQueue,
                threadFactory);
        return serialQueue;
    }

    /**
     * 获取默认公共队列
     */
    public synchronized static ThreadDispatcher defaultDispatcher() {
        // Synchronized lazy creation. After destroyNow clears the default, the next call builds a
        // fresh one.
        if (defaultInstance == null)
            defaultInstance = new ThreadDispatcher();
        return defaultInstance;
    }

    @NonNull
    @Override
    public List<Runnable> destroyNow() {

        List<Runnable> list = new LinkedList<>();
        // shutdownNow interrupts running workers and returns queued tasks that never started.
        // Tasks from the blocking helpers come back as their wrappers.
        list.addAll(serialExecutor.shutdownNow());
        list.addAll(concurrentExecutor.shutdownNow());
        synchronized (mainThreadTasks) {
            //主线程中的所有任务都添加到返回值里面
            for (Runnable r : mainThreadTasks) {
                // Messages were posted with the original runnable as token, so removal by token
                // matches the queued MainThreadTask wrappers.
                mainHandler.removeCallbacksAndMessages(r);
                list.add(r);
            }
        }
        // Clearing the reference stops the static helpers from submitting to pools that are shut
        // down. On this instance, further execute calls hit the default AbortPolicy, which throws
        // RejectedExecutionException.
        if (this == defaultInstance)
            defaultInstance = null;

        return list;
    }

    @Override
    public int getMaximumPoolSize() {
        // Reports the concurrent pool's configured maximum, not the number of threads actually
        // running.
        return concurrentExecutor.getMaximumPoolSize();
    }

    @Override
    public void postOnMainThread(Runnable runnable) {
        if (runnable == null)
            return;

        Runnable r = new MainThreadTask(runnable, this);
        // The entry is added before posting so that the wrapper's own removal can never run first
        // and leave a stale entry behind.
        synchronized (mainThreadTasks) {
            mainThreadTasks.add(runnable);
        }
        // The original runnable is the token, which lets removeFromMainThread and destroyNow find
        // the wrapper. An uptime of now queues it after messages that are already due.
        mainHandler.postAtTime(r, runnable, SystemClock.uptimeMillis());
    }

    @Override
    public void removeFromConcurrentQueue(Runnable runnable) {
        // Only removes a task still waiting in the queue. A running task, or one submitted inside
        // a blocking-helper wrapper, is not matched.
        concurrentExecutor.remove(runnable);
    }

    @Override
    public void removeFromMainThread(Runnable runnable) {
        if (runnable == null)
            return;
        // Removes every pending message carrying this runnable as its token.
        mainHandler.removeCallbacksAndMessages(runnable);
        removeRunnableFromMainCache(runnable);
    }

    @Override
    public void removeFromSerialQueue(Runnable runnable) {
        serialExecutor.remove(runnable);
    }

    public void removeRunnableFromMainCache(Runnable runnable) {
        synchronized (mainThreadTasks) {
            // List.remove(Object) drops only the first equal entry.
            mainThreadTasks.remove(runnable);
        }
    }

    @Override
    public void runOnConcurrentQueue(@Nullable Runnable runnable) {
        if (runnable == null)
            return;
        concurrentExecutor.execute(runnable);
    }

    @Override
    public void runOnMainThread(@Nullable Runnable runnable) {
        if (runnable == null)
            return;

        // A runnable run inline here is never recorded, so it cannot be cancelled or returned by
        // destroyNow.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //如果当前已经是主线程，则直接执行
            runnable.run();
        } else {
            synchronized (mainThreadTasks) {
                mainThreadTasks.add(runnable);
            }
            Runnable r = new MainThreadTask(runnable, this);
            mainHandler.postAtTime(r, runnable, SystemClock.uptimeMillis());
        }
    }

    @Override
    public void runOnSerialQueue(@Nullable Runnable runnable) {
        if (runnable == null)
            return;
        serialExecutor.execute(runnable);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Each factory counts from 1, so thread numbers restart in every pool.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        public boolean serial;
        public boolean useCustomThread;
        private String poolName;

        public NamedThreadFactory(boolean useCustomThread, String name, boolean serial) {
            this.poolName = name + (serial ? "[串]" : "[并]");
            this.serial = serial;
            this.useCustomThread = useCustomThread;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {

            // Worked example: the default serial pool's first thread is named "ThreadDispatcher #
            // Default[串] #1".
            String name = tag + " # " + poolName + " #" + threadNumber.getAndIncrement();
            Log.i(tag, "创建线程:" + name);

            if (!useCustomThread)
                return new Thread(r, name);
            return serial ? new SerialThread(r, name) : new ConcurrentThread(r, name);
        }
    }


    /**
     * @description 托管给主线程执行的Runnable，具有超时报警功能。
     */
    public static class MainThreadTask implements Runnable {
        private Runnable task;
        private ThreadDispatcher dispatcher;

        public MainThreadTask(@NonNull Runnable r, ThreadDispatcher dispatcher) {
            task = r;
            this.dispatcher = dispatcher;
        }

        @Override
        public void run() {
            // The entry is dropped before running, so destroyNow never returns a task that has
            // already started, even if it throws.
            dispatcher.removeRunnableFromMainCache(task);
            long s = System.currentTimeMillis();
            task.run();
            long m = System.currentTimeMillis() - s;
            // 1000 / 60 truncates to 16, and doubled gives 32. A task lasting 33 ms or more logs a
            // warning.
            if (m > (1000 / 60 * 2))
                Log.w(tag, "主线程执行的Runnable耗时高达：" + m + "毫秒");//卡得难受...
        }
    }

    /**
     * Only its type matters: concurrentBlocking uses instanceof to recognise default-pool
     * concurrent workers.
     */
    public static class ConcurrentThread extends Thread {
        public ConcurrentThread(Runnable target, String name) {
            super(target, name);
        }
    }

    /**
     * Only its type matters: serialBlocking uses instanceof to recognise the default serial
     * worker.
     */
    public static class SerialThread extends Thread {
        public SerialThread(Runnable target, String name) {
            super(target, name);
        }
    }
}
