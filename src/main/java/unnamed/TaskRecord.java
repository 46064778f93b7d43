/*
 * Plain data holder for one task; message starts empty, the other fields start null.
 */
package unnamed;

public class TaskRecord {
    public String message = "";

    public String taskId;
    public TaskStatusInfo status;
    public TaskLocation detail;
    public TaskExtras extra;
}
