/*
 * Subscribes to several single-value sources and passes only the first outcome, success or error,
 * to the observer, then cancels the rest. The sources come from the array when it is set;
 * otherwise the iterable is copied into a growing array first. Every AmbObserver shares one
 * AtomicBoolean and one CompositeDisposable. The first observer to flip the flag wins. Later
 * errors go to reportUndeliverable and later successes are dropped. The composite is handed
 * downstream before any source is subscribed, so disposing it stops the loop and cancels sources
 * already running.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public final class AmbSingle<T> extends AbstractSingle<T> {
    
    /**
     * Read only when sources is null; its elements are copied into an array at subscribe time.
     */
    public final Iterable<? extends Subscribable<? extends T>> sourcesIterable;
    
    /**
     * Takes precedence over sourcesIterable when non-null; a null element in it is found only
     * during the subscribe loop.
     */
    public final Subscribable<? extends T>[] sources;
    
    public AmbSingle(Subscribable<? extends T>[] sources, Iterable<? extends Subscribable<? extends T>> sourcesIterable) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
    }
    
    @Override
    public void subscribeActual(DisposableEventSink<? super T> observer) {
        Subscribable<? extends T>[] sources = this.sources;
        int count = 0;
        if (sources == null) {
            // The starting capacity is 8; count tracks how many slots are filled, and slots beyond
            // it stay null and are never visited.
            sources = new Subscribable[8];
            try {
                Iterator<? extends Subscribable<? extends T>> it = sourcesIterable.iterator();
                while (it.hasNext()) {
                    Subscribable<? extends T> s = it.next();
                    if (s == null) {
                        EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);
                        return;
                    }
                    if (count == sources.length) {
                        // The array grows by a quarter when full, so capacity goes 8, 10, 12, 15;
                        // since it starts at 8, the increment is never zero.
                        Subscribable<? extends T>[] b = new Subscribable[count + (count >> 2)];
                        System.arraycopy(sources, 0, b, 0, count);
                        sources = b;
                    }
                    sources[count++] = s;
                }
            } catch (Throwable e) {
                ErrorReporter.report(e);
                EmptyDisposable.error(e, observer);
                return;
            }
        } else {
            count = sources.length;
        }
        
        AtomicBoolean winner = new AtomicBoolean();
        CompositeDisposable set = new CompositeDisposable();
        // This must happen before subscribing, so that a source finishing synchronously finds the
        // downstream already holding its disposable.
        observer.onSubscribe(set);
        
        for (int i = 0; i < count; i++) {
            Subscribable<? extends T> s1 = sources[i];
            
            // The observer may dispose during a synchronous callback from an earlier source, and
            // the loop then stops subscribing the remaining ones.
            if (set.isDisposed()) {
                return;
            }
            
            // Earlier sources are already running, so the set is disposed, and the flag decides
            // whether the error can still be delivered or an earlier source already won.
            if (s1 == null) {
                set.dispose();
                NullPointerException e = new NullPointerException("One of the sources is null");
                if (winner.compareAndSet(false, true)) {
                    observer.onError(e);
                } else {
                    SchedulerPlugins.reportUndeliverable(e);
                }
                return;
            }
            
            // Each source gets its own observer, but all of them share the same set and flag,
            // which lets them compete.
            s1.subscribe(new AmbObserver<T>(observer, set, winner));
        }
    }
    
    /**
     * Receives the outcome of one source and forwards it only if no other source has signalled
     * first.
     */
    public static final class AmbObserver<T> implements DisposableEventSink<T> {
        
        public final DisposableEventSink<? super T> downstream;
        
        public final CompositeDisposable composite;
        
        public final AtomicBoolean winner;
        
        /**
         * Assigned in onSubscribe; it stays null if the source signals before calling onSubscribe.
         */
        public Disposable upstream;
    
        public AmbObserver(DisposableEventSink<? super T> source, CompositeDisposable set, AtomicBoolean winner) {
            this.downstream = source;
            this.composite = set;
            this.winner = winner;
        }
    
        @Override
        public void onError(Throwable e) {
            if (winner.compareAndSet(false, true)) {
                // The winner's own upstream is taken out of the set before the set is disposed,
                // which cancels every other source before the downstream hears anything.
                composite.remove(upstream);
                composite.dispose();
                downstream.onError(e);
            } else {
                SchedulerPlugins.reportUndeliverable(e);
            }
        }
    
        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            composite.add(d);
        }
    
        @Override
        public void onSuccess(T o) {
            // A late success is dropped silently, unlike a late error, which is reported.
            if (winner.compareAndSet(false, true)) {
                composite.remove(upstream);
                composite.dispose();
                downstream.onSuccess(o);
            }
        }
    }
}
