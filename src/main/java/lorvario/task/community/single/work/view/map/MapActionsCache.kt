/*
 * Holds map actions until a MapBox arrives, then runs them in the order they were added; after
 * that, new actions run at once. enqueue and notifyReady share a fair lock, so no action can slip
 * in between the ready check and the queue drain.
 */
package lorvario.task.community.single.work.view.map

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantLock

/**
 * 缓存地图加载前的行为
 */
class MapActionsCache {

    private val pendingActions = LinkedBlockingQueue<(MapBox) -> Unit>()

    lateinit var mapBox: MapBox
        private set

    var isReady: Boolean = false
        private set

    /**
     * 线程锁
     */
    private val lock = ReentrantLock(true)

    fun enqueue(action: (MapBox) -> Unit) {
        lock.lock()
        // Once ready, the action runs while the lock is held, on the caller's thread.
        if (isReady) {
            try {
                action(mapBox)
            } finally {
                lock.unlock()
            }
        } else {
            pendingActions.add(action)
            lock.unlock()
        }
    }

    fun notifyReady(mapBox: MapBox) {
        lock.lock()
        this.mapBox = mapBox
        try {
            isReady = true
            // Keeps polling until the queue is empty.
            while (true) {
                val poll = pendingActions.poll() ?: break
                poll.invoke(mapBox)
            }
        } finally {
            lock.unlock()
        }
    }
}
