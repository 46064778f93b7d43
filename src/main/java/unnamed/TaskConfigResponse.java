package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Task-form check of a product type (taskform/check_config): the device checks it asks for, each
 * with its id, an optional flag, the texts of its row and its check key (what is checked).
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

        @SerializedName("check_key")
        private String checkKey;

        @SerializedName("name")
        private String name;

        @SerializedName("title")
        private String title;

        @SerializedName("sub_title")
        private String subTitle;

        @SerializedName("fail_sub_title")
        private String failSubTitle;

        /** A failed required check stops the chain; an optional one is only recorded. */
        @SerializedName("required")
        private Boolean required;

        @SerializedName("ext_info")
        private Map<String, String> extInfo;

        public String getTaskId() {
            return taskId;
        }

        public Boolean getFlag() {
            return flag;
        }

        public String getCheckKey() {
            return checkKey;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getFailSubTitle() {
            return failSubTitle;
        }

        public Boolean getRequired() {
            return required;
        }

        public Map<String, String> getExtInfo() {
            return extInfo;
        }
    }
}
