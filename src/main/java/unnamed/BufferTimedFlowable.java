/*
 * Groups upstream items into collections and hands each finished collection downstream, closing it
 * on a timer, on reaching a size limit, or at completion. subscribeActual picks one of three
 * subscribers from the parameters, always wraps the downstream in a SerializedSubscriber, and each
 * subscriber requests Long.MAX_VALUE from upstream once set up. The open buffer or buffers are
 * shared between the upstream thread and the timer thread, so every read or swap of them happens
 * inside synchronized(this), while emission happens outside the lock. At completion the remaining
 * buffers are queued and drained through QueueDrainHelper.drainLoop.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

/**
 * Buffers the source items into Collections that are emitted periodically
 * or after the buffer reached a maximum size, whichever comes first.
 *
 * @param <T> the source and output value type
 * @param <U> the buffer collection type
 */
public final class BufferTimedFlowable<T, U extends Collection<? super T>> extends UpstreamFlowable<T, U> {
    /**
     * Length of each buffer window in unit; in the skip mode, it is the delay after which a buffer
     * opened at a given moment is closed and emitted.
     */
    public final long timespan;
    /**
     * Interval between buffer openings; equal to timespan means back-to-back windows. Example:
     * timespan 3 and timeskip 1 give overlapping windows where an item lands in up to three
     * buffers, while timespan 1 and timeskip 3 leave two-unit gaps in which items go into no
     * buffer.
     */
    public final long timeskip;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final Callable<U> bufferSupplier;
    /**
     * Maximum items per buffer; Integer.MAX_VALUE means no size limit. The skip mode does not
     * receive it.
     */
    public final int bufferSize;
    /**
     * When true, filling a buffer resets the periodic timer so the next timed emission comes a
     * full timespan later; only the exact bounded mode uses it.
     */
    public final boolean restartTimerOnMaxSize;

    public BufferTimedFlowable(ReactiveSource<T> source,
                               long timespan, long timeskip, TimeUnit unit, Scheduler scheduler,
                               Callable<U> bufferSupplier,
                               int bufferSize,
                               boolean restartTimerOnMaxSize) {
        super(source);
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSupplier = bufferSupplier;
        this.bufferSize = bufferSize;
        this.restartTimerOnMaxSize = restartTimerOnMaxSize;
    }

    @Override
    public void subscribeActual(Observer2<? super U> t) {
        // Equal windows with no size limit need no worker: the timer is scheduled directly on the
        // scheduler.
        if (timespan == timeskip && bufferSize == Integer.MAX_VALUE) {
            source.subscribe(new BufferExactUnboundedSubscriber<T, U>(
                    new SerializedSubscriber<U>(t),
                    bufferSupplier, timespan, unit, scheduler));
            return;
        }

        // One worker per subscription; the bounded and skip subscribers schedule on it and dispose
        // it on error or cancel.
        Scheduler.Worker w = scheduler.createWorker();

        if (timespan == timeskip) {
            source.subscribe(new BufferExactBoundedSubscriber<T, U>(
                    new SerializedSubscriber<U>(t),
                    bufferSupplier, timespan, unit, bufferSize, restartTimerOnMaxSize, w));
            return;
        }

        source.subscribe(new BufferSkipSubscriber<T, U>(
                new SerializedSubscriber<U>(t),
                bufferSupplier, timespan, timeskip, unit, w));
    }

    /**
     * Holds one buffer at a time with no size limit, swapped for a fresh one every timespan by
     * run() on the scheduler.
     */
    public static final class BufferExactUnboundedSubscriber<T, U extends Collection<? super T>>
            extends QueueDrainSubscriber<T, U, U> implements Disposable2, Runnable,Disposable {
        public final Callable<U> bufferSupplier;
        public final long timespan;
        public final TimeUnit unit;
        public final Scheduler scheduler;

        public Disposable2 upstream;

        public U buffer;

        /**
         * Holds the periodic task; DisposableHelper.dispose stores the DISPOSED marker, which
         * isDisposed checks and which makes a later compareAndSet fail.
         */
        public final AtomicReference<Disposable> timer = new AtomicReference<Disposable>();

        public BufferExactUnboundedSubscriber(Observer2<? super U> actual, Callable<U> bufferSupplier, long timespan, TimeUnit unit, Scheduler scheduler) {
            super(actual, new MpscLinkedQueue<U>());
            this.bufferSupplier = bufferSupplier;
            this.timespan = timespan;
            this.unit = unit;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable2 s) {
            // validate rejects a second subscription, so upstream is set only once.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                U b;

                // If the first buffer cannot be created, upstream is cancelled and the error
                // reaches downstream through EmptySubscription before anything else starts.
                try {
                    b = NullChecks.requireNonNull(bufferSupplier.call(), "The supplied buffer is null");
                } catch (Throwable e) {
                    ErrorReporter.throwIfFatal(e);
                    cancel();
                    EmptySubscription.error(e, actual);
                    return;
                }

                buffer = b;

                actual.onSubscribe(this);

                // actual.onSubscribe may cancel synchronously; in that case neither the request
                // nor the timer is started.
                if (!cancelled) {
                    s.request(Long.MAX_VALUE);

                    Disposable d = scheduler.schedulePeriodicallyDirect(this, timespan, timespan, unit);

                    // If cancel already stored the DISPOSED marker, the new periodic task is
                    // disposed at once instead of left running.
                    if (!timer.compareAndSet(null, d)) {
                        d.dispose();
                    }
                }
            }
        }

        @Override
        public void onNext(T t) {
            synchronized (this) {
                U b = buffer;
                // A null buffer means the stream has terminated, so later items are dropped.
                if (b != null) {
                    b.add(t);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // The timer is stopped first so run() stops swapping; the collected items are
            // discarded rather than emitted.
            DisposableHelper.dispose(timer);
            synchronized (this) {
                buffer = null;
            }
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            // Stopping the timer first keeps run() from starting new emissions; the buffer is
            // taken and nulled under the lock, so each buffer goes to only one of onComplete and
            // run.
            DisposableHelper.dispose(timer);
            U b;
            synchronized (this) {
                b = buffer;
                // Already null after onError, so nothing is emitted.
                if (b == null) {
                    return;
                }
                buffer = null;
            }
            // The last buffer goes through the queue with done set, and drainLoop runs only when
            // enter() returns true.
            queue.offer(b);
            done = true;
            if (enter()) {
                QueueDrainHelper.drainLoop(queue, actual, false, null, this);
            }
        }

        @Override
        public void request(long n) {
            request2(n);
        }

        @Override
        public void cancel() {
            cancelled = true;
            upstream.cancel();
            DisposableHelper.dispose(timer);
        }

        @Override
        public void dispose() {
            cancel();
        }

        @Override
        public boolean isDisposed() {
            return timer.get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void run() {
            U next;

            try {
                // The replacement is created before taking the lock, so the supplier is not called
                // inside it.
                next = NullChecks.requireNonNull(bufferSupplier.call(), "The supplied buffer is null");
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                cancel();
                actual.onError(e);
                return;
            }

            U current;
            synchronized (this) {
                current = buffer;
                // Terminated: the new buffer is discarded and nothing is emitted.
                if (current == null) {
                    return;
                }
                buffer = next;
            }

            // Example: with timespan 1s, items a and b arriving in the first second are emitted as
            // [a, b] at 1s, and later items go into the fresh buffer.
            emitOrQueue(current, false, this);

        }

        @Override
        public boolean accept(Observer2<? super U> a, U v) {
            actual.onNext(v);
            return true;
        }
    }

    /**
     * Single buffer closed either by the timer or when it holds bufferSize items, whichever comes
     * first; both paths emit through fastPathOrderedEmit.
     */
    public static final class BufferExactBoundedSubscriber<T, U extends Collection<? super T>>
            extends QueueDrainSubscriber<T, U, U> implements Disposable2, Runnable,Disposable {
        public final Callable<U> bufferSupplier;
        public final long timespan;
        public final TimeUnit unit;
        public final int bufferSize;
        public final boolean restartTimerOnMaxSize;
        public final Scheduler.Worker worker;

        public Disposable2 upstream;

        public U buffer;

        public Disposable timer;

        /**
         * producerIndex counts buffers closed for size in onNext and consumerIndex counts
         * replacements installed afterwards; run() swaps only when they are equal, so a timer tick
         * between the two steps of a size-based handoff does nothing.
         */
        public long producerIndex;

        public long consumerIndex;

        public BufferExactBoundedSubscriber(Observer2<? super U> actual,
                                     Callable<U> bufferSupplier, long timespan, TimeUnit unit, int bufferSize,
                                     boolean restartTimerOnMaxSize, Scheduler.Worker worker) {
            super(actual, new MpscLinkedQueue<U>());
            this.bufferSupplier = bufferSupplier;
            this.timespan = timespan;
            this.unit = unit;
            this.bufferSize = bufferSize;
            this.restartTimerOnMaxSize = restartTimerOnMaxSize;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Disposable2 s) {
            if (!SubscriptionHelper.validate(this.upstream, s)) {
                return;
            }
            this.upstream = s;

            U b;

            try {
                b = NullChecks.requireNonNull(bufferSupplier.call(), "The supplied buffer is null");
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                worker.dispose();
                s.cancel();
                EmptySubscription.error(e, actual);
                return;
            }

            buffer = b;
            actual.onSubscribe(this);

            // The timer starts after downstream has its subscription and before upstream is asked
            // for items.
            timer = worker.schedulePeriodically(this, timespan, timespan, unit);
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(T t) {
            U b;

            synchronized (this) {
                b = buffer;
                if (b == null) {
                    return;
                }

                b.add(t);

                // Example: bufferSize 3, so the third add makes size 3; the buffer is detached,
                // producerIndex goes from 0 to 1, it is emitted, and a new buffer is installed as
                // consumerIndex goes to 1.
                if (b.size() < bufferSize) {
                    return;
                }
                buffer = null;
                producerIndex++;
            }

            // Example: timespan 5s and a buffer filling at 3s; with the restart the next timed
            // emission is at 8s, without it at 5s.
            if (restartTimerOnMaxSize) {
                timer.dispose();
            }

            fastPathOrderedEmit(b, false, this);

            U next;

            try {
                next = NullChecks.requireNonNull(bufferSupplier.call(), "The supplied buffer is null");
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                cancel();
                actual.onError(e);
                return;
            }

            synchronized (this) {
                buffer = next;
                consumerIndex++;
            }

            if (restartTimerOnMaxSize) {
                // The timer is re-armed only after the new buffer is in place.
                timer = worker.schedulePeriodically(this, timespan, timespan, unit);
            }
        }

        @Override
        public void onError(Throwable t) {
            // Pending items are discarded; the worker is disposed after the error is delivered.
            synchronized (this) {
                buffer = null;
            }
            actual.onError(t);
            worker.dispose();
        }

        @Override
        public void onComplete() {
            U b;

            synchronized (this) {
                b = buffer;
                buffer = null;
            }
            // A null buffer here means dispose or onError already ran, so completion emits
            // nothing.
            if (b != null) {
                queue.offer(b);
                done = true;
                if (enter()) {
                    QueueDrainHelper.drainLoop(queue, actual, false, this, this);
                }
                worker.dispose();
            }
        }

        @Override
        public void request(long n) {
            request2(n);
        }

        @Override
        public void cancel() {
            // The cancelled flag makes repeated cancel calls no-ops.
            if (!cancelled) {
                cancelled = true;
                dispose();
            }
        }

        @Override
        public void dispose() {
            // Clearing the buffer makes onNext, run and onComplete find null and stop.
            synchronized (this) {
                buffer = null;
            }
            upstream.cancel();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }

        @Override
        public void run() {
            U next;

            try {
                next = NullChecks.requireNonNull(bufferSupplier.call(), "The supplied buffer is null");
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                cancel();
                actual.onError(e);
                return;
            }

            U current;
            synchronized (this) {
                current = buffer;
                // Swaps only when a buffer exists and no size-based handoff is in progress;
                // otherwise the freshly created buffer is dropped.
                if (current != null && producerIndex == consumerIndex) {
                    buffer = next;
                } else {
                    return;
                }
            }

            fastPathOrderedEmit(current, false, this);
        }

        @Override
        public boolean accept(Observer2<? super U> a, U v) {
            a.onNext(v);
            return true;
        }
    }

    /**
     * Keeps a list of open buffers: run() opens one every timeskip, and a RemoveBuffer scheduled
     * timespan later closes and emits it.
     */
    public static final class BufferSkipSubscriber<T, U extends Collection<? super T>>
            extends QueueDrainSubscriber<T, U, U> implements Disposable2, Runnable {
        public final Callable<U> bufferSupplier;
        public final long timespan;
        public final long timeskip;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;
        /**
         * Open buffers in opening order; every method that touches it does so inside
         * synchronized(this).
         */
        public final List<U> buffers;

        public Disposable2 upstream;

        public BufferSkipSubscriber(Observer2<? super U> actual, Callable<U> bufferSupplier, long timespan, long timeskip, TimeUnit unit, Scheduler.Worker worker) {
            super(actual, new MpscLinkedQueue<U>());
            this.bufferSupplier = bufferSupplier;
            this.timespan = timespan;
            this.timeskip = timeskip;
            this.unit = unit;
            this.worker = worker;
            this.buffers = new LinkedList<U>();
        }

        @Override
        public void onSubscribe(Disposable2 s) {
            if (!SubscriptionHelper.validate(this.upstream, s)) {
                return;
            }

            this.upstream = s;

            final U b;

            try {
                b = NullChecks.requireNonNull(bufferSupplier.call(), "The supplied buffer is null");
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                worker.dispose();
                s.cancel();
                EmptySubscription.error(e, actual);
                return;
            }

            buffers.add(b);

            actual.onSubscribe(this);
            s.request(Long.MAX_VALUE);

            // The first periodic opening comes one timeskip after subscription; the initial buffer
            // gets its own close timer here because run() did not create it.
            worker.schedulePeriodically(this, timeskip, timeskip, unit);
            worker.schedule(new RemoveBuffer(b), timespan, unit);
        }

        @Override
        public void onNext(T t) {
            synchronized (this) {
                // Example: timespan 3 and timeskip 1, so an item at 2.5 is added to the buffers
                // opened at 0, 1 and 2.
                for (U b : buffers) {
                    b.add(t);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            done = true;
            worker.dispose();
            clearBuffers();
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            List<U> bs;

            synchronized (this) {
                // Copied and cleared under the lock, then queued outside it in opening order.
                bs = new ArrayList<U>(buffers);
                buffers.clear();
            }

            for (U b : bs) {
                queue.offer(b);
            }
            done = true;
            if (enter()) {
                QueueDrainHelper.drainLoop(queue, actual, false, worker, this);
            }
        }

        @Override
        public void request(long n) {
            request2(n);
        }

        @Override
        public void cancel() {
            cancelled = true;
            upstream.cancel();
            worker.dispose();
            clearBuffers();
        }

        public void clearBuffers() {
            synchronized (this) {
                buffers.clear();
            }
        }

        @Override
        public void run() {
            // Checked again under the lock below because cancel can run while the supplier is
            // being called; without that, a buffer could be added after clearBuffers.
            if (cancelled) {
                return;
            }

            final U b;

            try {
                b = NullChecks.requireNonNull(bufferSupplier.call(), "The supplied buffer is null");
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                cancel();
                actual.onError(e);
                return;
            }

            synchronized (this) {
                if (cancelled) {
                    return;
                }
                buffers.add(b);
            }

            // The close timer for this buffer starts only after onNext can see it.
            worker.schedule(new RemoveBuffer(b), timespan, unit);
        }

        @Override
        public boolean accept(Observer2<? super U> a, U v) {
            a.onNext(v);
            return true;
        }

        /**
         * Closes one window: removing it under the outer instance's lock stops onNext from adding
         * to it, and the emission happens after the lock is released.
         */
        public final class RemoveBuffer implements Runnable {
            public final U buffer;

            public RemoveBuffer(U buffer) {
                this.buffer = buffer;
            }

            @Override
            public void run() {
                synchronized (BufferSkipSubscriber.this) {
                    buffers.remove(buffer);
                }

                fastPathOrderedEmit(buffer, false, worker);
            }
        }
    }
}
