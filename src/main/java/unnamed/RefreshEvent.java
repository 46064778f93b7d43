package unnamed;

/**
 * Posted on the event bus when task data changed and lists should reload. The flags say whether
 * the task list and the record list are concerned; the plain event concerns both.
 */
public class RefreshEvent {
    public final boolean refreshTasks;
    public final boolean refreshRecords;

    public RefreshEvent() {
        this(true, true);
    }

    public RefreshEvent(boolean refreshTasks, boolean refreshRecords) {
        this.refreshTasks = refreshTasks;
        this.refreshRecords = refreshRecords;
    }
}
