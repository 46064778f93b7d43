/*
 * Wraps one IndoorTaskInfo as a row in the pre-submit record list, passing each getter through to
 * the wrapped task and adding a selection flag. The selection flag belongs to this wrapper and not
 * to the task, so setTaskInfo swaps the task while keeping whether the row is selected.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import com.autonavi.gxdtaojin.data.IndoorTaskInfo;

public class IndoorPreSubmitItemData {

    private IndoorTaskInfo taskInfo;

    // 是否选中
    private boolean selected = false;

    public IndoorPreSubmitItemData(IndoorTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public String getBuildName() {
        return taskInfo.getmName();
    }

    public int getEditedItemNum() {
        return taskInfo.getmMarkedCount();
    }

    public long getExpiryCTime() {
        return taskInfo.getmExpiredCtime();
    }

    public String getExpiryDate() {
        return taskInfo.getmExpiredStime();
    }

    public double getPrice() {
        return taskInfo.getmTotalPrice();
    }

    /**
     * Returns the same task object this wrapper holds, so changes to it also show through every
     * getter here.
     */
    public IndoorTaskInfo getRawData() {
        return taskInfo;
    }

    public String getTaskId() {
        return taskInfo.getmTaskId();
    }

    public int getTaskState() {
        return taskInfo.getmTaskState();
    }

    public int getTotalNum() {
        return taskInfo.getmTotalCount();
    }

    // 是否上传过建筑物的照片
    public boolean haveShotBuildPhoto() {
        // True once the building's door path list has at least one entry; mBuildingInfo and its
        // list must not be null.
        return taskInfo.mBuildingInfo.mDoorPath.size() == 0 ? false : true;
    }

    // 是否是新的任务格式
    public boolean isNewFormat() {
        // Only an exact, case-sensitive "nomap" type counts as the new format; a null type would
        // throw here.
        return taskInfo.getTaskType().equals("nomap") ? true : false;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * @功能描述:选择还是取消选中
     */
    public void selectItem(boolean selected) {
        this.selected = selected;
    }

    /**
     * @功能描述:设置任务的IndoorTaskInfo
     */
    public void setTaskInfo(IndoorTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
