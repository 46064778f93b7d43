/*
 * Reuses holder objects: obtain takes a pooled one or makes a new one, and recycle drops objects
 * once the pool is full.
 */
package unnamed

import java.util.concurrent.ArrayBlockingQueue

class ObjectPool(var capacity: Int) {
    private val pool = ArrayBlockingQueue<ValueHolder3>(capacity)

    fun obtain(): ValueHolder3 = pool.poll() ?: ValueHolder3()

    fun recycle(data: ValueHolder3) {
        if (pool.size < capacity) {
            pool.offer(data)
        }
    }
}
