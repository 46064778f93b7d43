/*
 * Describes one picture to download: its id, source url, owning group and task, local path, and a
 * status that the group model reads to decide completion and success.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure;

/**
 * 补录任务下载 任务组图片  单张图片  model
 */

public class GTEditTaskDownloaderTaskGroupPictureModel {

    /**
     * The group model treats only None as pending, and both Success and Failure as finished.
     */
    public enum PictureStatus {
        PictureStatusNone,
        PictureStatusSuccess,
        PictureStatusFailure
    }

    public String pic_id;  // 图片id
    public String pic_url; // 原始图片url
    public String group_id; // 属于的组id
    public String task_id; // 属于的任务id
    public String pic_path; // 本地路径

    public PictureStatus  pictureStatus; // 当前图片下载状态
}
