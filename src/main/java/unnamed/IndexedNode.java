/*
 * Lets an element record which NodeHeap holds it, or null, and its index within that heap.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public interface IndexedNode {
    @Nullable
    NodeHeap<?> getNode();

    void setNode(@Nullable NodeHeap<?> node);

    int getIndex();

    void setIndex(int index);
}
