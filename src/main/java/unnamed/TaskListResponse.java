/*
 * Gson-mapped model of a task list response. It adds a list of function items under the "data" key
 * to the fields inherited from FloorInfoResponse. Each item can carry entry buttons, daily tasks,
 * a picture task, a time-limited task and banners, mapped from snake_case JSON keys. TaskResult is
 * a separate result model.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 任务列表数据返回.
 */
public class TaskListResponse extends FloorInfoResponse {
    @SerializedName("data")
    public List<FunctionItem> dataList;
    public static class FunctionItem {
        @SerializedName("function_type")
        public String functionType;
        @SerializedName("function_name")
        public String functionName;
        @SerializedName("function_label")
        public String functionLabel;
        @SerializedName("label_skip_type")
        public int labelSkipType;
        @SerializedName("label_target")
        public String labelTarget;
        /**
         * Any of these nested lists or objects may be null when the server leaves the key out.
         */
        @SerializedName("task_entry")
        public List<TaskEntryItem> taskEntries;

        @SerializedName("daily_task")
        public List<DailyTaskItem> dailyTasks;
        @SerializedName("picture_task")
        public PictureTask pictureTask;
        @SerializedName("time_limit_task")
        public TimeLimitTask timeLimitTask;
        @SerializedName("activity_banner")
        public List<BannerItem> activityBanners;
    }

    /**
     * 功能入口列表
     */
    public static class TaskEntryItem {
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
        @SerializedName("skip_type")
        public int skipType;
        /**
         * May be null, as the annotation marks, so callers must check it before use.
         */
        @Nullable
        @SerializedName("target")
        public String target;
        /**
         * The field initializer defaults this to true. Gson can use the implicit no-argument
         * constructor here, so an item without "is_enable" stays enabled.
         */
        @SerializedName("is_enable")
        public boolean enabled = true;
        @SerializedName("tips")
        public String tips;
    }

    /**
     * 日常任务
     */
    public static class DailyTaskItem {
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
        @SerializedName("button")
        public String button;
        @SerializedName("skip_type")
        public int skipType;
        /**
         * May be null, as the annotation marks.
         */
        @Nullable
        @SerializedName("target")
        public String target;
    }

    /**
     * 图片任务
     */
    public static class PictureTask {
        /**
         * The button and the arrow each have their own skip type and target, so the two can lead
         * to different places.
         */
        @SerializedName("button")
        public String button;
        @SerializedName("button_skip_type")
        public int buttonSkipType;
        @SerializedName("button_target")
        public String buttonTarget;
        @SerializedName("arrow")
        public String arrow;
        @SerializedName("arrow_skip_type")
        public int arrowSkipType;
        @SerializedName("arrow_target")
        public String arrowTarget;
    }

    /**
     * 限时任务
     */
    public static class TimeLimitTask {
        /**
         * A long copied from "expire_time". The unit is not fixed by this class.
         */
        @SerializedName("expire_time")
        public long expireTime;
    }

    /**
     * 活动Banner数据
     */
    public static class BannerItem {
        @SerializedName("banner_type")
        public int bannerType;
        /**
         * The URL may be null, as the annotation marks.
         */
        @SerializedName("banner_url")
        @Nullable
        public String bannerUrl;
        @SerializedName("skip_type")
        public int skipType;
        @SerializedName("target")
        @Nullable
        public String target;
    }

    /**
     * Not referenced by the other classes here. It maps a title, a label, button texts, an int
     * type and a success flag.
     */
    public static class TaskResult {
        @SerializedName("title")
        public String title;
        @SerializedName("label")
        public String label;
        @SerializedName("button_title")
        public String buttonTitle;
        @SerializedName("button_subtitle")
        public String buttonSubtitle;
        @SerializedName("type")
        public int type;
        @SerializedName("success")
        public boolean success;
    }
}
