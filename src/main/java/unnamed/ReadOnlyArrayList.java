/*
 * Presents an array as a fixed-size List backed directly by that array. add, set and remove are
 * inherited from AbstractList and throw UnsupportedOperationException. Later writes to the array
 * show through the list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ReadOnlyArrayList<T> extends AbstractList<T> implements RandomAccess {

    public final T[] elements;

    public ReadOnlyArrayList(T[] elements) {
        this.elements = elements;
    }

    @Override
    public boolean contains(Object o) {
        for (T e : elements) {
            // Matches by equals, as indexOf does, with null matching null.
            if (o == null ? e == null : o.equals(e)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public T get(int index) {
        // An index out of range throws ArrayIndexOutOfBoundsException from the array access.
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
