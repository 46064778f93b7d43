/*
 * Single-method source that delivers values of type T to a given event sink.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface Subscribable<T> {

    void subscribe(@NonNull DisposableEventSink<? super T> sink);
}
