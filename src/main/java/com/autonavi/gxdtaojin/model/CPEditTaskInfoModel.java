/*
 * Gson model for a task-edit reply: an error number and message, counts of finished and unfinished
 * tasks, a tip text and the ids of unfinished tasks, each bound to its JSON key by SerializedName.
 */
package com.autonavi.gxdtaojin.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CPEditTaskInfoModel {
    @SerializedName("errno")
    private int errno;

    @SerializedName("errinfo")
    private String errinfo;

    @SerializedName("finish_task_num")
    private int finishTaskNum;

    @SerializedName("unfinish_task_num")
    private int unfinishTaskNum;

    @SerializedName("tip_text")
    private String tipText;

    @SerializedName("unfinish_task_ids")
    private ArrayList<String> unfinishTaskIds;

    /**
     * True only when errno is 0. A reply with no errno key leaves the int at its default 0, so it
     * also counts as success.
     */
    public boolean isSuccess() {
        return errno == 0;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }

    public int getFinishTaskNum() {
        return finishTaskNum;
    }

    public void setFinishTaskNum(int finishTaskNum) {
        this.finishTaskNum = finishTaskNum;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public int getUnfinishTaskNum() {
        return unfinishTaskNum;
    }

    public void setUnfinishTaskNum(int unfinishTaskNum) {
        this.unfinishTaskNum = unfinishTaskNum;
    }

    /**
     * Null when the reply has no unfinish_task_ids key. This list has no setter, so it is set only
     * by deserialization.
     */
    @Nullable
    public ArrayList<String> getUnfinishTaskIds() {
        return unfinishTaskIds;
    }

}
