/*
 * RxJava scheduler whose workers are all built from one ThreadFactory, by default a shared
 * RxThreadFactory that names threads with the RxNewThreadScheduler prefix.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

    public static final String THREAD_NAME_PREFIX = "RxNewThreadScheduler";
    public static final String PRIORITY = "rx2.newthread-priority";
    public static final RxThreadFactory THREAD_FACTORY;
    public final ThreadFactory threadFactory;

    public NewThreadScheduler() {
        this(THREAD_FACTORY);

    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @NonNull
    @Override
    public Worker createWorker() {
        return new io.reactivex.internal.schedulers.a(threadFactory);
    }

    static {
        // The priority is read from the rx2.newthread-priority system property, defaults to normal
        // and is clamped to the valid range; for example, 15 becomes 10 and 0 becomes 1.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger(PRIORITY, Thread.NORM_PRIORITY).intValue()));

        THREAD_FACTORY = new RxThreadFactory(THREAD_NAME_PREFIX, priority);
    }

}
