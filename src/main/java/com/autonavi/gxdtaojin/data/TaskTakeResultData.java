/*
 * Gson model of a task-taking result: a task id and an exam URL read from the keys "taskId" and
 * "examUrl", with @Keep preventing shrinking from renaming the fields Gson fills.
 */
package com.autonavi.gxdtaojin.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TaskTakeResultData {

    @SerializedName("taskId")
    private String taskId;

    @SerializedName("examUrl")
    private String examUrl;

    public String getTaskId() {
        return taskId;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

}
