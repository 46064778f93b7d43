package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A dispatcher with a serial queue, a concurrent queue and the main thread.
 */
public interface TaskDispatcher {
    void removeMainCallbacks(Runnable task);

    void removeConcurrent(Runnable task);

    void executeSerial(Runnable task);

    void removeSerial(Runnable task);

    int getMaxConcurrentSize();

    /**
     * Stops both queues and returns the tasks that never ran.
     */
    @NonNull
    List<Runnable> shutdown();

    void runOnMainThread(Runnable task);

    void executeConcurrent(Runnable task);

    void postToMain(Runnable task);
}
