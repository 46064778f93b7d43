/*
 * Relays the source's items downstream. If the source completes without emitting any, it
 * subscribes the same observer to the fallback and relays that sequence instead. One
 * SequentialDisposable is handed downstream before the source is subscribed, and each onSubscribe
 * replaces its contents, so disposing downstream reaches whichever upstream is current.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class ObservableSwitchIfEmpty<T> extends AbstractObservableWithUpstream<T, T> {
    public final Observable<? extends T> fallback;

    public ObservableSwitchIfEmpty(Observable<T> source, Observable<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<T>(t, fallback);
        // Downstream receives the arbiter before the source is subscribed, so it can dispose even
        // before the source calls onSubscribe.
        t.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    public static final class SwitchIfEmptyObserver<T> implements Observer2<T> {
        public final Observer2<? super T> downstream;
        public final Observable<? extends T> fallback;

        /**
         * Stays true until the first onNext. onComplete reads it to choose between switching to
         * the fallback and completing.
         */
        public boolean empty;

        public final SequentialDisposable arbiter;

        public SwitchIfEmptyObserver(Observer2<? super T> actual, Observable<? extends T> other) {
            this.downstream = actual;
            this.fallback = other;
            this.empty = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable s) {
            arbiter.update(s);
        }

        @Override
        public void onNext(T t) {
            if (empty) {
                empty = false;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Clearing the flag before resubscribing means the fallback's own completion is passed
            // downstream even if it emits nothing, so the fallback is used at most once.
            if (empty) {
                empty = false;
                // Reusing this observer routes the fallback's onSubscribe through the same
                // arbiter, replacing the finished source's disposable.
                fallback.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }

    }
}
