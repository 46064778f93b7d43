/*
 * Joins FusionRequester and RxJava's Disposable into one type for implementers.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface ValueRepository<T> extends FusionRequester<T>, Disposable {
}
