package unnamed;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.taskconfig.TaskContainerActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * The task form pages now open, the latest first: a page pushes itself when created and pops when
 * destroyed.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final LinkedList<TaskContainerActivity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(TaskContainerActivity activity) {
        activities.push(activity);
    }

    public void pop() {
        activities.poll();
    }

    @Nullable
    public TaskContainerActivity getTopActivity() {
        return activities.peek();
    }

    public List<TaskContainerActivity> getActivities() {
        return activities;
    }
}
