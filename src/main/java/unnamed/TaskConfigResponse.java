package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Task-form check of a product type (taskform/check_config): the tasks it asks for, each with its
 * id and an optional flag.
 */
public class TaskConfigResponse {
    @SerializedName("task_list")
    private List<TaskItem> taskList;

    public List<TaskItem> getTaskList() {
        return taskList;
    }

    public static class TaskItem {
        @SerializedName("task_id")
        private String taskId;

        @SerializedName("flag")
        private Boolean flag;

        public String getTaskId() {
            return taskId;
        }

        public Boolean getFlag() {
            return flag;
        }
    }
}
