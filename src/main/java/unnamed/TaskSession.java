/*
 * Contract for a task session: open and close it, track and look up tasks by ID, query per-task
 * locking, set a per-task flag, refresh, and register observers and filters in add/remove pairs.
 */
package unnamed;

public interface TaskSession {

    void open();

    void close();

    void setCurrentTask(String id);

    void clearTasks();

    boolean isReady();

    boolean hasTask(String id);

    boolean isTaskLocked(String id);

    void refresh();

    RoadSubmitRequest findTask(String id);

    void addObserver(SubmitProgressListener listener);

    void setTaskState(String id, boolean flag);

    void addFilter(TaskFilter filter);

    void removeFilter(TaskFilter filter);

    void removeObserver(SubmitProgressListener listener);
}
