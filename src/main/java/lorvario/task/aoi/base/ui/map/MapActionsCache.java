/*
 * Holds map setup actions until the map is ready. Before notifyMapReady, append queues each
 * action; after it, append runs the action at once. notifyMapReady drains the queue in insertion
 * order. The ready flag is a plain field, so both calls belong on the main thread.
 */
package lorvario.task.aoi.base.ui.map;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 地图配置的动作缓存
 */
public class MapActionsCache {

    public interface MapAction {

        @MainThread
        void run();

    }

    private LinkedBlockingQueue<MapAction> pendingActions = new LinkedBlockingQueue<>();

    private boolean mapReady = false;

    /**
     * 添加一个命令
     * @param mapAction 命令
     */
    @MainThread
    public void append(@NonNull MapAction mapAction) {

        if (mapReady) {
            mapAction.run();
            return;
        }

        pendingActions.add(mapAction);
    }

    /**
     * 标记地图完成，如果还有未执行的地图命令，立即执行
     */
    @MainThread
    public void notifyMapReady() {

        // The flag is set before draining, so an action appended while the queue is running runs
        // immediately instead of waiting in the queue; nothing ever clears the flag again.
        mapReady = true;

        MapAction anAction;
        while ((anAction = pendingActions.poll()) != null) {
            anAction.run();
        }

    }

}
