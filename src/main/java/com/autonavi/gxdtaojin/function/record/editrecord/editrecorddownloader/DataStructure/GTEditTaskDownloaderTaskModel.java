/*
 * Holds one edit task queued for image download. It keeps the task's name, id, detail info,
 * overall download state, counters of downloaded groups and images, and its list of image groups,
 * and it can look up a group by its id.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.EditTaskInfo;

import java.util.ArrayList;

/**
 * 补录任务下载 任务Model
 */

public class GTEditTaskDownloaderTaskModel {

    //  定义下载 整个任务的 状态信息
    public enum GTEditTaskDownloaderDownloadStatus {
        GTEditTaskDownloaderDownloadStatusNone,
        GTEditTaskDownloaderDownloadStatusStartDownload,
        GTEditTaskDownloaderDownloadStatusDownloading,
        GTEditTaskDownloaderDownloadStatusWait,
        GTEditTaskDownloaderDownloadStatusCompleted
    }

    public String  task_name; // 任务名
    public String   task_id;  // 任务id
    public EditTaskInfo   taskInfo; // 任务详情
    public GTEditTaskDownloaderDownloadStatus  downloadSatus; // 下载状态
    public int downloadedImageGroupCount; // 已下载的组数
    public int downloadedImageCount; // 已下载的图片数量

    public ArrayList<GTEditTaskDownloaderTaskGroupModel> groupArray; // 图片组信息

    /**
     * Returns the first group whose group_id equals the argument, or null when none matches or the
     * id is empty. The argument must not be null, because length() is called on it first, and
     * groupArray must be set.
     */
    public GTEditTaskDownloaderTaskGroupModel  getGroupModelForGroupId(String group_id){

        if (group_id.length() == 0) {
            return null;
        }

        GTEditTaskDownloaderTaskGroupModel model = null;
        for (GTEditTaskDownloaderTaskGroupModel m : groupArray) {
            if (TextUtils.equals(m.group_id,group_id)) {
                model = m;
                break;
            }
        }

        return model;
    }
}
