/*
 * Base observer that keeps its upstream Disposable in an atomic reference, so the observer itself
 * can be disposed. onSubscribe stores the upstream through SetOnceHelper.setOnce and runs the
 * onStart hook only when that call returns true. dispose and isDisposed both work on RxJava's
 * DISPOSED marker in the same reference.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

public abstract class AbstractDisposableObserver2<T> implements Observer<T>, Disposable {
    public final AtomicReference<Disposable> disposableRef = new AtomicReference<>();

    /**
     * Called once the upstream disposable has been set on this observer.
     */
    public void onStart() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposableRef);
    }

    @Override
    public final boolean isDisposed() {
        return disposableRef.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable s) {
        if (SetOnceHelper.setOnce(this.disposableRef, s, getClass())) {
            onStart();
        }
    }
}
