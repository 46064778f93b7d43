package unnamed;

import io.reactivex.annotations.Experimental;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Static factory methods for returning shared scheduler instances.
 */
public final class SchedulerFactory {

    /** The single instance of a computation-designated Scheduler. */
    @NonNull
    public static final RxScheduler computationScheduler;

    /** The single instance of an IO-designated Scheduler. */
    @NonNull
    public static final RxScheduler ioScheduler;

    /** The single instance of a single-designated Scheduler. */
    @NonNull
    public static final RxScheduler singleScheduler;

    /** The single instance of a trampolined scheduler. */
    @NonNull
    public static final RxScheduler trampolineScheduler;

    /** The single instance of a new-thread Scheduler. */
    @NonNull
    public static final RxScheduler newThreadScheduler;



    static {
        // Each plugin init gets a callable rather than a scheduler, so a holder class and its
        // scheduler are initialized only when that callable runs.
        computationScheduler = SchedulerPlugins.initComputation(new ComputationCallable());

        singleScheduler = SchedulerPlugins.initSingle(new SingleCallable());

        ioScheduler = SchedulerPlugins.initIo(new IoCallable());

        // Trampoline takes no callable, and unlike the others its getter applies no plugin hook.
        trampolineScheduler = SchedulerHooks.trampoline();

        newThreadScheduler = SchedulerPlugins.initNewThread(new NewThreadCallable());
    }

    /** Utility class. */
    public SchedulerFactory() {
        // Always throws, so no instance can be created.
        throw new IllegalStateException("No instances!");
    }

    /**
     * Returns the shared single scheduler.
     * @return the single scheduler
     */
    @NonNull
    public static RxScheduler single() {
        // Passes through the plugin hook on every call, so the returned instance may differ from
        // singleScheduler.
        return SchedulerPlugins.onSingle(singleScheduler);
    }

    /**
     * Wraps an {@link Executor} into a new scheduler instance.
     * @param executor the executor to wrap
     * @return the new scheduler wrapping the Executor
     * @see #fromExecutorWithPolicy(Executor, boolean)
     */
    @NonNull
    public static RxScheduler fromExecutor(@NonNull Executor executor) {
        // Builds a new, unshared scheduler on each call, with non-interruptible workers.
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Wraps an {@link Executor} into a new scheduler instance.
     * @param execute the executor to wrap
     * @param interruptibleWorker whether the workers are interruptible
     * @return the new scheduler wrapping the Executor
     * @see #fromExecutor(Executor)
     */
    @Experimental
    @NonNull
    public static RxScheduler fromExecutorWithPolicy(
            @NonNull Executor execute, boolean interruptibleWorker
    ) {
        return new ExecutorScheduler(execute, interruptibleWorker);
    }


    /**
     * Returns the shared IO scheduler.
     * @return the IO scheduler
     */
    @NonNull
    public static RxScheduler io() {
        return SchedulerPlugins.onIo(ioScheduler);
    }

    /**
     * Returns the shared new-thread scheduler.
     * @return the new-thread scheduler
     */
    @NonNull
    public static RxScheduler newThread() {
        return SchedulerPlugins.onNewThread(newThreadScheduler);
    }

    /** Starts the shared schedulers.
     */
    public static void startAll() {
        // Each getter runs again here, so a scheduler substituted by a hook is the one started.
        single().start();
        io().start();
        newThread().start();
        computation().start();
        trampoline().start();
        SchedulerReset.start();
    }

    /**
     * Returns the shared computation scheduler.
     * @return the computation scheduler
     */
    @NonNull
    public static RxScheduler computation() {
        return SchedulerPlugins.onComputation(computationScheduler);
    }

    /**
     * These callables defer loading of the holder classes until a plugin asks for the scheduler.
     */
    public static final class ComputationCallable implements Callable<RxScheduler> {
        @Override
        public RxScheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }
    public static final class IoCallable implements Callable<RxScheduler> {
        @Override
        public RxScheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }
    public static final class NewThreadCallable implements Callable<RxScheduler> {
        @Override
        public RxScheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }
    public static final class SingleCallable implements Callable<RxScheduler> {
        @Override
        public RxScheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    /** Static inner singleton holder class. */
    public static final class NewThreadHolder {
        public static final RxScheduler scheduler = new ThreadPerTaskScheduler();
    }
    /** Static inner singleton holder class. */
    public static final class IoHolder {
        public static final RxScheduler scheduler = new CachedPool();
    }
    /** Static inner singleton holder class. */
    public static final class ComputationHolder {
        public static final RxScheduler scheduler = new io.reactivex.internal.schedulers.b();
    }
    /** Static inner singleton holder class. */
    public static final class SingleHolder {
        public static final RxScheduler scheduler = new SingleThreadScheduler();
    }

    /**
     * Returns the shared trampoline scheduler.
     * @return the scheduler instance
     */
    @NonNull
    public static RxScheduler trampoline() {
        return trampolineScheduler;
    }

    /** Shuts down the shared schedulers.
     */
    public static void shutdownAll() {
        // Shuts down in the same order as startAll, through the same hook-aware getters.
        single().shutdown();
        io().shutdown();
        newThread().shutdown();
        computation().shutdown();
        trampoline().shutdown();
        SchedulerReset.shutdown();

    }

}
