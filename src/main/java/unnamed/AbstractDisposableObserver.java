package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

// Java Disposable for observers that is safe against double disposals
// and provides a simple isDisposed method to query its state.
public abstract class AbstractDisposableObserver implements CompletableObserver, Disposable {

    public final AtomicReference<Disposable> disposable = new AtomicReference<>();

    public void onStart() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public final boolean isDisposed() {
        // After dispose() the reference holds the DISPOSED sentinel, so this stays true once
        // disposed, even if nothing was ever subscribed.
        return disposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // onStart runs only when setOnce returns true, so a second onSubscribe never triggers it
        // again.
        if (SetOnceHelper.setOnce(disposable, d, getClass())) {
            onStart();
        }
    }
}
