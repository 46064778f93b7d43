/*
 * Turns a single-value source into a completion-only stream. Each subscription subscribes to the
 * source again through a new adapter, which passes the subscription handle and errors through
 * unchanged.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class CompletableFromSingle<T> extends Completable {

  public final Subscribable<T> source;

  public CompletableFromSingle(Subscribable<T> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(CompletableObserver observer) {
    source.subscribe(new SingleObserverAdapter<T>(observer));
  }

  public static final class SingleObserverAdapter<T> implements DisposableEventSink<T> {

    public final CompletableObserver downstream;

    public SingleObserverAdapter(CompletableObserver downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
      downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
      downstream.onSubscribe(d);
    }

    /**
     * The success value is dropped, so downstream learns only that the source finished
     * successfully.
     */
    @Override
    public void onSuccess(T value) {
      downstream.onComplete();
    }
  }
}
