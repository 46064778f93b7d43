/*
 * Gives an Iterable whose iterators read the latest signal of an ObservableSource without waiting.
 * Each iterator() call subscribes a fresh BlockingSubscriber, which starts from the initial value
 * and overwrites one volatile field on every onNext, onError or onComplete. The ValueIterator
 * reads that field. hasNext takes a snapshot of it. next() then returns the value, throws the
 * stored error, or throws NoSuchElementException after completion.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Provides an Iterable over the most recent value emitted by an
 * ObservableSource, starting with an initial value.
 *
 * @param <T> the value type.
 */
public final class BlockingIterable<T> implements Iterable<T> {

    public final ObservableSource<T> source;

    public final T initialValue;

    /**
     * Constructs a BlockingIterable.
     *
     * @param source the ObservableSource to wrap
     * @param initialValue the value returned before the source emits
     */
    public BlockingIterable(ObservableSource<T> source, T initialValue) {
        this.source = source;
        this.initialValue = initialValue;
    }

    @Override
    public Iterator<T> iterator() {
        // Each iterator gets its own subscriber, so each one has a separate subscription and
        // separate latest-value state.
        BlockingSubscriber<T> bs = new BlockingSubscriber<T>(initialValue);
        source.subscribe(bs);
        return bs.createIterator();
    }

    public static final class BlockingSubscriber<T> extends BaseObserver<T> {
        /**
         * Holds only the newest notification in NotificationLite form, so values not read before
         * the next signal are lost. For example, after initial value 0 and emissions 1 and 2,
         * next() returns 2.
         */
        public volatile Object value;

        public BlockingSubscriber(T initialValue) {
            this.value = NotificationLite.next(initialValue);
        }

        public BlockingIterable.BlockingSubscriber<T>.ValueIterator createIterator() {
            return new ValueIterator();
        }

        @Override
        public void onNext(T t) {
            this.value = NotificationLite.next(t);
        }

        @Override
        public void onError(Throwable e) {
            this.value = NotificationLite.error(e);
        }

        @Override
        public void onComplete() {
            this.value = NotificationLite.complete();
        }

        public final class ValueIterator implements Iterator<T> {
            public Object iteratorValue;

            @Override
            public boolean hasNext() {
                // The snapshot lets next() act on the same signal that hasNext judged. An error
                // counts as having a next element, so that next() can throw it.
                iteratorValue = value;
                return !NotificationLite.isComplete(iteratorValue);
            }

            @Override
            public T next() {
                try {
                    if (iteratorValue == null) {
                        iteratorValue = value;
                    }
                    if (NotificationLite.isComplete(iteratorValue)) {
                        throw new NoSuchElementException();
                    }
                    if (NotificationLite.isError(iteratorValue)) {
                        throw ExceptionHelper.wrapOrThrow(NotificationLite.getError(iteratorValue));
                    }

                    return NotificationLite.getValue(iteratorValue);
                } finally {
                    // The snapshot is cleared even when next() throws, so a later next() called
                    // without hasNext reads the live value again.
                    iteratorValue = null;
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Read only iterator");
            }
        }
    }
}
