/*
 * Applies one picture's result on the downloader's executor thread. It marks the picture as
 * success or failure, raises the task's success count on success, and raises the group count
 * whenever the group reports success for its images. It then posts GroupCompletionTask to the main
 * thread, which counts the result toward completion whether or not it succeeded.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskGroupModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskGroupPictureModel;

public class PictureResultTask implements Runnable {
	public final PictureCompletionCallback callback;
	public final boolean isSuccess;

	public PictureResultTask(PictureCompletionCallback callback, boolean success) {
		this.callback = callback;
		isSuccess = success;
	}

	@Override
	public void run() {
		// group is null when the picture's group id is missing from the model; the result is still
		// counted toward completion.
		GTEditTaskDownloaderTaskGroupModel group = callback.taskModel.getGroupModelForGroupId(callback.pictureModel.group_id);
		callback.pictureModel.pictureStatus = isSuccess ? GTEditTaskDownloaderTaskGroupPictureModel.PictureStatus.PictureStatusSuccess :
                GTEditTaskDownloaderTaskGroupPictureModel.PictureStatus.PictureStatusFailure;
		if (callback.pictureModel.pictureStatus == GTEditTaskDownloaderTaskGroupPictureModel.PictureStatus.PictureStatusSuccess) {
			// Only successes raise downloadedImageCount, which finishTask compares with the
			// picture total to choose its message.
			callback.taskModel.downloadedImageCount = callback.taskModel.downloadedImageCount + 1;
		}
		if (group != null && group.isDownloadSuccessForImages()) {
			callback.taskModel.downloadedImageGroupCount = callback.taskModel.downloadedImageGroupCount + 1;
		}
		CPApplication.mHandler.post(new GroupCompletionTask(this, group));
	}
}
