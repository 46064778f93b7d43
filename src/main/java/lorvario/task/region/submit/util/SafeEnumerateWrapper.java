/*
 * Wraps a collection so that a handler can visit each item while holding the collection's monitor.
 * Other code that synchronizes on the same collection is blocked until the walk ends.
 */
package lorvario.task.region.submit.util;

import java.util.Collection;

public class SafeEnumerateWrapper<Type> {

    public interface IEnumHandler<Type> {
        void handle(Type t);
    }

    private final Collection<Type> items;

    public SafeEnumerateWrapper(Collection<Type> objects) {
        items = objects;
    }

    public void enumerate(IEnumHandler<Type> enumHandler) {
        synchronized (items) {
            for (Type item : items)
                enumHandler.handle(item);
        }
    }
}
