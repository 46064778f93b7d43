package unnamed;

/**
 * Runs a screen's work by tag, on the main thread or on workers (see AsyncTaskManager). A task
 * submitted again under a tag replaces the one still waiting under it.
 */
public interface MapManager {
    /** Work to run. */
    interface Task {
        void doWork();
    }

    /** A result to hand back. */
    interface Callback {
        void call();
    }

    void runOnMainThread(String tag, Task task);

    void submitTask(String tag, Task task);

    void runTask(Task task);

    boolean cancel(String tag);

    void cancelAll();

    void destroy();

    boolean isShutdown();

    default void post(String tag, Task task) {
        runOnMainThread(tag, task);
    }

    default void submit(String tag, Task task) {
        submitTask(tag, task);
    }

    default void submit(String tag, Runnable runnable) {
        submitTask(tag, runnable::run);
    }

    default boolean isDestroyed() {
        return isShutdown();
    }

    default boolean isReleased() {
        return isShutdown();
    }
}
