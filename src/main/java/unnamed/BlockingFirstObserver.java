/*
 * Keeps only the first value passed to onNext in field a, then calls c.dispose() and countDown().
 * onError stores the throwable in b only while a is still null, and counts down either way.
 */
package unnamed;

public final class BlockingFirstObserver<T> extends BaseSingleObserver<T> {

    @Override
    public void onNext(T value) {
        if (a == null) {
            a = value;
            c.dispose();
            countDown();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (a == null) {
            b = throwable;
        }
        countDown();
    }

}
