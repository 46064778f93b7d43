package unnamed;

import io.reactivex.annotations.NonNull;

public interface RunnableWrapper {

    /**
     * Returns the wrapped Runnable object
     *
     * @return the wrapped runnable
     */
    @NonNull
    Runnable getWrappedRunnable();
}
