package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One completed task in the home dialog's content, as the task list sends it: its id and the
 * task_detail with name and reward.
 */
public class CompletedTaskInfo {
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("task_detail")
    public TaskDetail taskDetail;

    public static class TaskDetail {
        @SerializedName("task_name")
        public String name;
        @SerializedName("reward_type")
        public String rewardType;
        @SerializedName("reward_description")
        public String rewardDescription;
    }
}
