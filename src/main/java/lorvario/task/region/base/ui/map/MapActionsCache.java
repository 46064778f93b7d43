/*
 * Queued actions run in append order when notifyMapReady is called; after that, append runs each
 * action at once on the calling thread.
 */
package lorvario.task.region.base.ui.map;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 在地图就绪前缓存地图操作，就绪后依次执行。
 */
public class MapActionsCache {
    private boolean mapReady = false;
    private LinkedBlockingQueue<MapAction> actionQueue = new LinkedBlockingQueue<>();

    @MainThread
    public void append(@NonNull MapAction action) {
        if (mapReady) {
            action.run();
        } else {
            actionQueue.add(action);
        }
    }

    @MainThread
    public void notifyMapReady() {
        // The flag is set before the queue is drained, so an action appended by a running action
        // runs at once instead of waiting in the queue.
        mapReady = true;
        MapAction action;
        while ((action = actionQueue.poll()) != null) {
            action.run();
        }
    }

    public interface MapAction {

        @MainThread
        void run();
    }
}
