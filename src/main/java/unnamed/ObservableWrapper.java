/*
 * Wraps an Observable as an Observable2, handing each subscriber straight to the wrapped source.
 */
package unnamed;

public final class ObservableWrapper<T> extends Observable2<T> {
    public final Observable<T> upstream;

    public ObservableWrapper(Observable<T> source) {
        this.upstream = source;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> o) {
        upstream.subscribe(o);
    }

}
