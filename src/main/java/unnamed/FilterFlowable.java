/*
 * Passes on only the items for which predicate.test returns true, choosing a conditional or a
 * plain subscriber to match the downstream type. Each subscriber filters in one of two ways. Item
 * by item, tryOnNext tests each item, and a rejected item triggers a one-item request upstream.
 * When sourceMode is nonzero, it forwards null downstream and filters later inside poll. A
 * predicate that throws ends the stream through fail.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public final class FilterFlowable<T> extends UpstreamFlowable<T, T> {
    public final ValuePredicate<? super T> predicate;

    public FilterFlowable(ReactiveSource<T> source, ValuePredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer2<? super T> s) {
        // A ConditionalObserver downstream can itself refuse items, so its answer is carried back
        // upstream as well.
        if (s instanceof ConditionalObserver) {
            this.source.subscribe(new FilterConditionalSubscriber<T>((ConditionalObserver<? super T>) s, this.predicate));
        } else {
            this.source.subscribe(new FilterSubscriber<T>(s, this.predicate));
        }
    }

    public static final class FilterConditionalSubscriber<T> extends FuseableConditionalSubscriber<T, T> {
        public final ValuePredicate<? super T> predicate;

        public FilterConditionalSubscriber(ConditionalObserver<? super T> actual, ValuePredicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // A false result means the item was used up without delivery. Asking for one more
            // keeps downstream demand whole, so a request of 1 still yields one passing item.
            if (!this.tryOnNext(t)) {
                this.upstream.request(1);
            }
        }

        @Override
        public int requestFusion(int mode) {
            return this.fuseTransitive(mode);
        }

        @Override
        public boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            } else if (this.sourceMode != 0) {
                return this.downstream.tryOnNext(null);
            } else {
                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch (Throwable ex) {
                    this.fail(ex);
                    // Returning true keeps onNext from requesting another item after the failure.
                    return true;
                }
                // Short-circuits, so downstream never sees a rejected item; false also comes back
                // when downstream refuses t.
                return b && this.downstream.tryOnNext(t);
            }
        }

        @Nullable
        @Override
        public T poll() throws Exception {
            Convertible<T> qs = this.queue;
            ValuePredicate<? super T> f = this.predicate;

            while (true) {
                T e = qs.poll();
                // Returns null when the queue is empty and loops past rejected items; when
                // sourceMode is 2, each skipped item is replaced by a one-item request.
                if (e == null || f.test(e)) {
                    return e;
                } else if (this.sourceMode == 2) {
                    qs.request(1L);
                }
            }
        }
    }

    /**
     * Implements ConditionalObserver itself, so an upstream that knows that type can call
     * tryOnNext directly even though its own downstream is plain.
     */
    public static final class FilterSubscriber<T> extends FuseableSubscriber<T, T> implements ConditionalObserver<T> {
        public final ValuePredicate<? super T> predicate;

        public FilterSubscriber(Observer2<? super T> actual, ValuePredicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            if (!this.tryOnNext(t)) {
                this.upstream.request(1);
            }
        }

        @Override
        public int requestFusion(int mode) {
            return this.fuseTransitive(mode);
        }

        @Override
        public boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            } else if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return true;
            } else {
                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch (Throwable ex) {
                    this.fail(ex);
                    return true;
                }
                if (b) {
                    this.downstream.onNext(t);
                }
                // A plain downstream gives no answer, so the result is just the predicate's.
                return b;
            }
        }

        @Nullable
        @Override
        public T poll() throws Exception {
            Convertible<T> qs = this.queue;
            ValuePredicate<? super T> f = this.predicate;

            while (true) {
                T e = qs.poll();
                if (e == null || f.test(e)) {
                    return e;
                } else if (this.sourceMode == 2) {
                    qs.request(1L);
                }
            }
        }
    }
}
