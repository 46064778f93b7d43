/*
 * Observer base that holds one upstream Disposable plus a set of extra resources, and disposes
 * them together.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

public abstract class ResourceObserver<T> implements RxObserver<T>, Disposable {

    public final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();
    public final DisposableSet resources = new DisposableSet();

    public final void addResource(@NonNull Disposable resource) {
        NullChecks.requireNonNull(resource, "resource is null");
        resources.add(resource);
    }

    public void onStart() {

    }

    @Override
    public final void dispose() {
        // Resources are disposed only when this call disposes the upstream, so repeated dispose
        // calls clean them up once.
        if (DisposableHelper.dispose(upstream)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // onStart runs only when this upstream is accepted as the first one.
        if (SetOnceHelper.setOnce(upstream, s, getClass())) {

            onStart();
        }
    }
}
