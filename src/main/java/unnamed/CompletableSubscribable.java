package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * A source that a {@link CompletableObserver} can subscribe to.
 */
public interface CompletableSubscribable {

    /**
     * Subscribes the given observer.
     * @param observer the observer, never null
     */
    void subscribe(@NonNull CompletableObserver observer);

}
