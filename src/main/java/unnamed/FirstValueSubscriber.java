/*
 * Keeps only the first value or error. It cancels upstream once the first value arrives, and
 * releases waiters through countDown.
 */
package unnamed;

/**
 * Blocks until the first value arrives and disconnects then.
 */
public final class FirstValueSubscriber<T> extends BaseSubscriber<T>  {

    @Override
    public void onError(Throwable throwable) {
        if (value == null) {
            error = throwable;
        } else {
            // An error arriving after a value was kept goes to SchedulerPlugins.onError and does
            // not replace the result.
            SchedulerPlugins.onError(throwable);
        }
        countDown();
    }

    @Override
    public void onNext(T t) {
        // Any value after the first is ignored.
        if (value == null) {
            value = t;
            upstream.cancel();
            countDown();
        }
    }

}
