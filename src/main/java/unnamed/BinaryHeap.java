package unnamed;

import java.util.ArrayList;

/**
 * A binary heap, used as a priority queue.
 */
public class BinaryHeap {

    /**
     * Counts the elements; the list may hold more slots than size + 1, so bounds always come from
     * size.
     */
    public int size;
    public ArrayList heap;

    public BinaryHeap() {
        size = 0;
        heap = new ArrayList();
        heap.add(null); // Pour que le premier index soit 1.
    }

    public void insert(Comparable value) {
        heap.add(null);
        size++;

        heap.set(0, value); // Le sentinel est la plus petite valeur.

        int i;
        // When i reaches 1, i / 2 is 0, which holds value itself; compareTo returns 0 and the loop
        // stops without an index check.
        for (i = size; value.compareTo(heap.get(i / 2)) < 0; i /= 2)
            heap.set(i, heap.get(i / 2));
        heap.set(i, value);
    }

    public void clear() {
        size = 0;
        heap.clear();
        heap.add(null); // Pour que le premier index soit 1.
    }

    /**
     * Returns true if this container is empty.
     */
    public boolean isEmpty() {
        return size == 0;
    }

    public Object removeMin() {
        if (isEmpty())
            return null;
        Object minItem = heap.get(1);
        heap.set(1, heap.get(size));
        size--;
        percolateDown(1);
        return minItem;
    }

    public final void percolateDown(int hole) {
        int child;
        Object tmp = heap.get(hole);

        for (; hole * 2 <= size; hole = child) {
            child = hole * 2;
            // child == size means there is no right child to compare.
            if (child != size
                    && ((Comparable) heap.get(child + 1)).compareTo(heap
                    .get(child)) < 0)
                child++;
            if (((Comparable) heap.get(child)).compareTo(tmp) < 0)
                heap.set(hole, heap.get(child));
            else
                break;
        }
        heap.set(hole, tmp);
    }

    public int getSize() {
        return size;
    }

}
