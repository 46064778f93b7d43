/*
 * Sends Runnables to three places: the Android main thread through a Handler, a single-thread
 * serial ThreadPoolExecutor, and a concurrent ThreadPoolExecutor, each with a matching remove
 * method. Runnables posted to the main thread are wrapped in MainTask and also recorded in
 * pendingMainTasks. MainTask removes its entry before running, and shutdown drains the list to
 * cancel and return what is left. getInstance lazily builds a shared default instance that the
 * static run and post helpers use, and shutting that instance down clears it so the next call
 * builds a new one. The blocking helpers submit through that instance and make the caller wait on
 * a CountDownLatch, rethrowing any exception the task threw.
 */
package unnamed;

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
 * 顶级线程调度器
 */
public class ThreadDispatcher2 implements TaskDispatcher
{
    public static final String TAG = "ThreadDispatcher";

    public static ThreadDispatcher2 INSTANCE;

    /**
     * 当前CPU数
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * On a 4-core device this is 5. With the unbounded queues used below, the concurrent pool only
     * starts threads up to its core size, so this value mainly shows up in getMaxConcurrentSize.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT + 1;

    public static final int DEFAULT_CORE_POOL_SIZE = 2;

    /**
     * Applies only to threads above the core size; core threads are kept because
     * allowCoreThreadTimeOut is not enabled in this class.
     */
    public static final int KEEP_ALIVE_SECONDS = 30;

    public String name;

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ThreadPoolExecutor serialExecutor;
    public ThreadPoolExecutor concurrentExecutor;

    /**
     * Holds the original Runnables, not their MainTask wrappers, so entries match the Handler
     * token. Access is guarded by synchronizing on the list itself.
     */
    public final List<Runnable> pendingMainTasks = new LinkedList<>();

    public ThreadDispatcher2(String name)
    {
        this.name = name;
        this.serialExecutor = createSerialExecutor(false, name);
        this.concurrentExecutor = createConcurrentExecutor(false, name, DEFAULT_CORE_POOL_SIZE, MAX_POOL_SIZE);
    }

    /**
     * Either executor may be null, in which case a default one with an empty name prefix is built;
     * name itself stays null here.
     */
    public ThreadDispatcher2(ThreadPoolExecutor serialExecutor, ThreadPoolExecutor concurrentExecutor)
    {
        this.serialExecutor = serialExecutor;
        this.concurrentExecutor = concurrentExecutor;
        if (null == serialExecutor)
        {
            this.serialExecutor = createSerialExecutor(false, "");
        }
        if (null == concurrentExecutor)
        {
            this.concurrentExecutor = createConcurrentExecutor(false, "", DEFAULT_CORE_POOL_SIZE, MAX_POOL_SIZE);
        }
    }

    public ThreadDispatcher2(String name, int corePoolSize, int maxPoolSize)
    {
        this.name = name;
        this.serialExecutor = createSerialExecutor(false, name);
        this.concurrentExecutor = createConcurrentExecutor(false, name, corePoolSize, maxPoolSize);
    }

    /**
     * Only this constructor passes true for special threads, so only its pools create SerialThread
     * and ConcurrentThread, the types the blocking helpers check for. Its concurrent maximum is
     * CPU_COUNT * 2 + 1, e.g. 9 on 4 cores.
     */
    public ThreadDispatcher2()
    {
        name = "Default";
        //默认的串行线程池需要另做专门线程的派发
        serialExecutor = createSerialExecutor(true, "Default");
        //默认的并行线程池通过Executor创建
        concurrentExecutor = createConcurrentExecutor(true, name, DEFAULT_CORE_POOL_SIZE , (CPU_COUNT * 2 + 1));
    }

    @Override
    public void removeMainCallbacks(Runnable task)
    {
        if (task == null)
        {
            return;
        }
        // postAtTime uses the original task as the token, so this removes every pending MainTask
        // wrapper posted for it.
        mainHandler.removeCallbacksAndMessages(task);
        removeFromPending(task);
    }

    @Override
    public void removeConcurrent(Runnable task)
    {
        // ThreadPoolExecutor.remove only drops a task still waiting in the queue; a task that is
        // already running is not stopped.
        concurrentExecutor.remove(task);
    }

    @Override
    public void executeSerial(@Nullable Runnable task)
    {
        if (task == null)
        {
            return;
        }
        serialExecutor.execute(task);
    }

    @Override
    public void removeSerial(Runnable task)
    {
        serialExecutor.remove(task);
    }

    @Override
    public int getMaxConcurrentSize()
    {
        return concurrentExecutor.getMaximumPoolSize();
    }

    @Override
    @NonNull
    public List<Runnable> shutdown()
    {
        List<Runnable> pending = new LinkedList<>();
        // shutdownNow interrupts running workers and returns the tasks still queued. After this,
        // execute on these executors is rejected.
        pending.addAll(serialExecutor.shutdownNow());
        pending.addAll(concurrentExecutor.shutdownNow());
        synchronized (pendingMainTasks)
        {
            //移除未执行的主线程任务
            for (Runnable mainTask : pendingMainTasks)
            {
                mainHandler.removeCallbacksAndMessages(mainTask);
                pending.add(mainTask);
            }
        }
        // Clearing the shared instance lets getInstance build a fresh one; a dispatcher that is
        // not the shared instance leaves it alone.
        if (this == INSTANCE)
        {
            INSTANCE = null;
        }
        return pending;
    }

    /**
     * 在主线程执行 task；当前已在主线程时直接执行
     */
    @Override
    public void runOnMainThread(@Nullable Runnable task)
    {
        if (task == null)
        {
            return;
        }

        // When already on the main looper, the task runs synchronously before this method returns
        // instead of waiting behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            task.run();
            return;
        }
        Runnable main = new MainTask(task, this);
        synchronized (pendingMainTasks)
        {
            pendingMainTasks.add(task);
        }
        // Posting at the current uptime queues it like an ordinary post. The task doubles as the
        // token used by removeMainCallbacks and shutdown.
        mainHandler.postAtTime(main, task, SystemClock.uptimeMillis());
    }

    @Override
    public void executeConcurrent(@Nullable Runnable task)
    {
        if (task == null)
        {
            return;
        }
        concurrentExecutor.execute(task);
    }

    @Override
    public void postToMain(Runnable task)
    {
        if (task == null)
        {
            return;
        }

        // Unlike runOnMainThread, this always posts, even from the main thread, so the task runs
        // after the current message finishes.
        Runnable main = new MainTask(task, this);
        synchronized (pendingMainTasks)
        {
            pendingMainTasks.add(task);
        }
        mainHandler.postAtTime(main, task, SystemClock.uptimeMillis());
    }

    public static class MainTask implements Runnable
    {
        public Runnable task;
        public ThreadDispatcher2 owner;

        public MainTask(@NonNull Runnable task, ThreadDispatcher2 owner)
        {
            this.task = task;
            this.owner = owner;
        }

        @Override
        public void run()
        {
            // Removed before running, so the entry is gone even if the task throws. A task posted
            // twice appears in the list twice, and each run removes one copy.
            owner.removeFromPending(task);
            long start = System.currentTimeMillis();
            task.run();
            long duration = System.currentTimeMillis() - start;
            // Runs that take longer than 32 ms on the main thread are logged as a warning with the
            // measured time.
            if (duration > 32)
            {
                Log.w(TAG, "主线程执行的Runnable耗时高达：" + duration + "毫秒");
            }
        }
    }

    /**
     * With an unbounded LinkedBlockingQueue, submissions beyond the running core threads wait in
     * the queue instead of being rejected.
     */
    public ThreadPoolExecutor createConcurrentExecutor(boolean useSpecialThreads, String name, int corePoolSize, int maxPoolSize)
    {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

        ThreadFactory threadFactory = new NamedThreadFactory(useSpecialThreads, name, false);

        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    /**
     * One core thread, a maximum of one thread and an unbounded queue mean tasks run one at a
     * time, in submission order.
     */
    public ThreadPoolExecutor createSerialExecutor(boolean useSpecialThreads, String name)
    {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

        ThreadFactory threadFactory = new NamedThreadFactory(useSpecialThreads, name, true);

        //串行使用无限队列
        return new ThreadPoolExecutor(1, 1, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, workQueue, threadFactory);
    }

    public void removeFromPending(Runnable task)
    {
        synchronized (pendingMainTasks)
        {
            pendingMainTasks.remove(task);
        }
    }

    public static class NamedThreadFactory implements ThreadFactory
    {

        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public String threadNamePrefix;
        public boolean serial;
        public boolean useSpecialThreads;

        public NamedThreadFactory(boolean useSpecialThreads, String name, boolean serial)
        {
            // The suffix marks whether a pool is serial or concurrent in its thread names.
            this.threadNamePrefix = name + (serial ? "[串]" : "[并]");
            this.serial = serial;
            this.useSpecialThreads = useSpecialThreads;
        }

        @Override
        public Thread newThread(@NonNull Runnable target)
        {
            // Yields names such as "ThreadDispatcher # Default[串] #1". The counter starts at 1 and
            // belongs to one factory, so each pool numbers its own threads.
            String threadName = TAG + " # " + this.threadNamePrefix + " #" + threadCounter.getAndIncrement();
            Log.i(TAG, "创建线程:" + threadName);

            if (!useSpecialThreads)
            {
                return new Thread(target, threadName);
            } else
            {
                return this.serial ? new SerialThread(target, threadName) : new ConcurrentThread(target, threadName);
            }
        }
    }

    public static class SerialThread extends Thread
    {
        public SerialThread(Runnable runnable, String name)
        {
            super(runnable, name);
        }
    }

    public static class ConcurrentThread extends Thread
    {
        public ConcurrentThread(Runnable runnable, String name)
        {
            super(runnable, name);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public synchronized static ThreadDispatcher2 getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new ThreadDispatcher2();
        }
        return INSTANCE;
    }

    /**
     * 调用线程会阻塞等待runnable在主线程执行完毕
     *
     * @return 0 正常执行，1 异常阻塞失败， 2 在主线程中调用
     */
    public static int mainBlocking(@NonNull final Runnable runnable)
    {
        // On the main thread, waiting for the latch would block the very thread that must run the
        // posted task. The runnable therefore runs inline and 2 is returned.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            Log.w(TAG, "在主线程中调用了 [mainBlocking] 方法！为了避免阻塞，Runnable 立即执行。");
            runnable.run();
            return 2;
        }
        Log.d(TAG, "mainBlocking - 即将放到主线程执行(step.1)");

        final CountDownLatch latch = new CountDownLatch(1);
        final RuntimeException[] error = new RuntimeException[1];
        // Goes through the shared instance; since the caller is not on the main looper, this
        // always posts rather than running inline.
        runOnMain(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Log.d(TAG, "mainBlocking - 主线程开始执行(step.2/3/4)");
                    runnable.run();
                    Log.d(TAG, "mainBlocking - 在主线程中执行完毕(step.2/3/4)");
                }catch (Exception e)
                {
                    e.printStackTrace();
                    // Checked exceptions are wrapped so the waiting thread can rethrow them as
                    // unchecked ones.
                    error[0] = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }finally
                {
                    // Counting down in finally releases the waiting thread even when the runnable
                    // throws.
                    latch.countDown();
                }

            }
        });
        try
        {
            Log.d(TAG, "mainBlocking - 当前线程等待(step.2/3/4)");
            latch.await();
            if (error[0] != null)
            {
                // countDown happens-before await returns, so the error written on the other thread
                // is visible here.
                throw error[0];
            }
            Log.d(TAG, "mainBlocking - 当前线程继续执行(step.5)");
            return 0;
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Reached only when the wait is interrupted; the submitted runnable may still run later.
        return 1;
    }

    /**
     * 调用线程会阻塞等待runnable在串行线程执行完毕
     *
     * @return 0 正常执行，1 异常阻塞失败，2 在串行线程中调用
     */
    public static int serialBlocking(@NonNull final Runnable runnable)
    {
        // The serial pool has one thread, so a serial task that waited on another serial task
        // would never be released; it runs inline instead.
        if (Thread.currentThread() instanceof SerialThread)
        {
            Log.w(TAG, "在串行队列中调用了 [serialBlocking] 方法！为了避免阻塞，Runnable 立即执行。");
            runnable.run();
            return 2;
        }
        Log.d(TAG, "serialBlocking - 即将放到串行队列执行(step.1)");

        final CountDownLatch latch = new CountDownLatch(1);
        final RuntimeException[] error = new RuntimeException[1];
        runSerial(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Log.d(TAG, "serialBlocking - 串行队列开始执行(step.2/3/4)");
                    runnable.run();
                    Log.d(TAG, "serialBlocking - 在串行队列中执行完毕(step.2/3/4)");
                }catch (Exception e)
                {
                    e.printStackTrace();
                    error[0] = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }finally
                {
                    latch.countDown();
                }

            }
        });
        try
        {
            Log.d(TAG, "serialBlocking - 当前线程等待(step.2/3/4)");
            latch.await();
            if (error[0] != null)
            {
                throw error[0];
            }
            Log.d(TAG, "serialBlocking - 当前线程继续执行(step.5)");
            return 0;
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 调用线程会阻塞等待runnable在并行线程执行完毕
     *
     * @return 0 正常执行，1 异常阻塞失败，2 在并行线程中调用
     */
    public static int concurrentBlocking(@NonNull final Runnable runnable)
    {
        // Runs inline on a concurrent-pool thread so the pool's few core threads are not spent
        // waiting on work queued behind them.
        if (Thread.currentThread() instanceof ConcurrentThread)
        {
            Log.w(TAG, "在并行队列中调用了 [concurrentBlocking] 方法！为了避免阻塞，Runnable 立即执行。");
            runnable.run();
            return 2;
        }
        Log.d(TAG, "concurrentBlocking - 即将放到并行队列执行(step.1)");

        final CountDownLatch latch = new CountDownLatch(1);
        final RuntimeException[] error = new RuntimeException[1];
        runConcurrent(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Log.d(TAG, "concurrentBlocking - 并行队列开始执行(step.2/3/4)");
                    runnable.run();
                    Log.d(TAG, "concurrentBlocking - 在并行队列中执行完毕(step.2/3/4)");
                }catch (Exception e)
                {
                    e.printStackTrace();
                    error[0] = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }finally
                {
                    latch.countDown();
                }

            }
        });
        try
        {
            Log.d(TAG, "concurrentBlocking - 当前线程等待(step.2/3/4)");
            latch.await();
            if (error[0] != null)
            {
                throw error[0];
            }
            Log.d(TAG, "concurrentBlocking - 当前线程继续执行(step.5)");
            return 0;
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Each static helper creates the shared instance on first use.
     */
    public static void runOnMain(@Nullable Runnable task)
    {
        getInstance().runOnMainThread(task);
    }

    public static void runSerial(@Nullable Runnable task)
    {
        getInstance().executeSerial(task);
    }

    public static void runConcurrent(@Nullable Runnable task)
    {
        getInstance().executeConcurrent(task);
    }

    public static void postOnMain(@Nullable Runnable task)
    {
        getInstance().postToMain(task);
    }

}
