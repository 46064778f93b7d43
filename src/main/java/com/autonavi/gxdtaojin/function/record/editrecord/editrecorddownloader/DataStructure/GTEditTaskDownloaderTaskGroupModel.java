/*
 * Holds one image group of an edit task and answers two questions about its pictures by scanning
 * each picture's status in pictureArray: whether every picture has been attempted, and whether
 * every picture succeeded.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure;

import java.util.ArrayList;

/**
 * 补录任务下载 任务组model
 */

public class GTEditTaskDownloaderTaskGroupModel {

    public String   group_id; // 组id
    public String   task_id;  // 任务id

    public ArrayList<GTEditTaskDownloaderTaskGroupPictureModel>  pictureArray; // 图片信息

    /**
     * Counts pictures still in PictureStatusNone, and any count above zero gives false. A group
     * whose pictures all ended in success or failure counts as complete, an empty pictureArray
     * gives true, and pictureArray must be set before calling.
     */
    public boolean isDownloadCompleted(){

        boolean isCompleted = true;
        int i = 0;

        for (GTEditTaskDownloaderTaskGroupPictureModel model : pictureArray) {
            if (model.pictureStatus == GTEditTaskDownloaderTaskGroupPictureModel.PictureStatus.PictureStatusNone) {
                i++;
            }
        }

        if (i != 0) {
            isCompleted = false;
        }

        return isCompleted;
    }

    /**
     * True only when every picture is PictureStatusSuccess, so one failed or not-yet-tried picture
     * makes it false.
     */
    public boolean isDownloadSuccessForImages(){

        boolean isSuccess= true;

        int c = 0;

        for (GTEditTaskDownloaderTaskGroupPictureModel model : pictureArray) {
            if (model.pictureStatus != GTEditTaskDownloaderTaskGroupPictureModel.PictureStatus.PictureStatusSuccess) {
                c++;
            }
        }

        if (c !=0){
            isSuccess =false;
        }

        return isSuccess;
    }
}
