package unnamed;

/**
 * Remembers the id of the road task the work screen shows; the screen sets it when it binds or
 * switches a task and clears it when its view goes away.
 */
public class CurrentTaskRecorder {
    private static final CurrentTaskRecorder instance = new CurrentTaskRecorder();

    private String currentTaskId;

    public static CurrentTaskRecorder getInstance() {
        return instance;
    }

    public void setCurrentTask(String taskId) {
        currentTaskId = taskId;
    }

    public void clear() {
        currentTaskId = null;
    }
}
