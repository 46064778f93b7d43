/*
 * Defers map actions until the map is ready: before notifyMapReady, append queues each action,
 * notifyMapReady then runs the queue in insertion order, and from then on append runs each action
 * at once.
 */
package lorvario.task.community.base.ui.map;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 缓存Map的回调
 */
public class MapActionsCache {

    private LinkedBlockingQueue<MapAction> actions = new LinkedBlockingQueue<MapAction>();
    private boolean mapReady = false;

    @MainThread
    public void append(@NonNull MapAction action) {
        if (mapReady) {
            action.run();
        } else {
            actions.add(action);
        }
    }

    @MainThread
    public void notifyMapReady() {
        // Set before draining, so an action appended from inside a running action executes
        // immediately, ahead of the actions still waiting in the queue.
        mapReady = true;
        while (true) {
            MapAction action = actions.poll();
            if (action == null) break;
            action.run();
        }
    }

    public interface MapAction {
        @MainThread
        void run();
    }
}
