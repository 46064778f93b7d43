/*
 * Applies a flat-map to every rail of a parallel flowable while keeping the rail count of the
 * source. For each downstream subscriber it builds a FlowableFlatMap subscriber that shares the
 * mapper, error-delay flag, concurrency limit and prefetch. It then subscribes the source with
 * that array, so rail i feeds subscriber i.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableFlatMap;

public final class ParallelFlatMap<T, R> extends ParallelFlowable<R> {

    public final ParallelFlowable<T> source;

    public final ThrowingFunction<? super T, ? extends SubscribableSource<? extends R>> mapper;

    public final boolean delayErrors;

    public final int maxConcurrency;

    public final int prefetch;

    public ParallelFlatMap(
            ParallelFlowable<T> source,
            ThrowingFunction<? super T, ? extends SubscribableSource<? extends R>> mapper,
            boolean delayError,
            int maxConcurrency,
            int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayError;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(Observer2<? super R>[] subscribers) {
        // When validate returns false the source is never subscribed.
        if (!validate(subscribers)) {
            return;
        }

        int n = subscribers.length;
        @SuppressWarnings("unchecked")
        Observer2<T>[] parents = new Observer2[n];

        for (int i = 0; i < n; i++) {
            // Each wrapper subscribes to the sources the mapper returns for its rail and merges
            // their items into subscribers[i].
            parents[i] = FlowableFlatMap.subscribe(subscribers[i], mapper, delayErrors, maxConcurrency, prefetch);
        }

        source.subscribe(parents);
    }
}
