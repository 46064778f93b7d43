/*
 * Holds map actions until a MapBox arrives, then replays them in enqueue order; after that,
 * enqueue runs actions immediately.
 */
package lorvario.task.aoi.single.work.view.map

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantLock

/**
 * 地图消息缓存
 */

class MapActionsCache {

    private val actionQueue = LinkedBlockingQueue<(MapBox) -> Unit>()
    var isReady: Boolean = false
        private set
    private val lock = ReentrantLock(true)
    lateinit var mapBox: MapBox
        private set


    fun enqueue(action: (MapBox) -> Unit) {
        lock.lock()
        // Runs on the caller's thread while holding the lock, so it cannot overlap the drain in
        // notifyReady.
        if (isReady) {
            try {
                action(mapBox)
            } finally {
                lock.unlock()
            }
            return
        }
        actionQueue.add(action)
        lock.unlock()
    }

    fun notifyReady(mapBox: MapBox) {
        lock.lock()
        this.mapBox = mapBox
        try {
            isReady = true;
            while (true) {
                // Drains until poll returns null; isReady is already set, so an action that
                // enqueues more runs them directly.
                actionQueue.poll()?.let { it(mapBox) } ?: break
            }
        } finally {
            lock.unlock()
        }
    }
}
