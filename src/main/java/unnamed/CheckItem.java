package unnamed;

import com.alsavio.slam.data.CheckState;

/**
 * One row of the task take check: the check's config, its current state and the reason shown when
 * it did not pass.
 */
public class CheckItem {
    private CheckState state;
    private final TaskConfigResponse.TaskItem item;
    private String unSupportReason;

    public CheckItem(CheckState state, TaskConfigResponse.TaskItem item) {
        this.state = state;
        this.item = item;
    }

    public CheckState getState() {
        return state;
    }

    public void setState(CheckState state) {
        this.state = state;
    }

    public TaskConfigResponse.TaskItem getItem() {
        return item;
    }

    public String getUnSupportReason() {
        return unSupportReason;
    }

    public void setUnSupportReason(String unSupportReason) {
        this.unSupportReason = unSupportReason;
    }
}
