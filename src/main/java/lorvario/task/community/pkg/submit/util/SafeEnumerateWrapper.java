/*
 * Iterates a collection while holding the collection's own monitor, so writers that synchronize on
 * the same object cannot change it mid-loop; each handler call runs under that lock.
 */
package lorvario.task.community.pkg.submit.util;

import java.util.Collection;

/**
 * <p>Description: 使用这个类可以先锁定集合的读，然后使用这个类其中一个接口遍历;</p>
 */
public class SafeEnumerateWrapper<Type> {

    public SafeEnumerateWrapper(Collection<Type> collection) {
        this.mSource = collection;
    }

    public void enumerate(IEnumHandler<Type> handler) {
        synchronized (mSource) {
            for (Type item : mSource) {
                handler.handle(item);
            }
        }
    }

    public interface IEnumHandler<T> {
        void handle(T item);
    }

    private final Collection<Type> mSource;
}
