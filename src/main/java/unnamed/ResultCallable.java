package unnamed;

import java.util.concurrent.Callable;

/**
 * 不声明受检异常的Callable
 */
public interface ResultCallable<T> extends Callable<T> {
    /**
     * Computes a result.
     * 
     * @return computed result
     */
    @Override
    public T call();
}
