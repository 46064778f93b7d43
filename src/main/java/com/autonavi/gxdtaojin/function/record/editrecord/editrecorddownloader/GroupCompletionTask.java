/*
 * Finishes one picture result on the main thread after PictureResultTask has updated the counters
 * on the executor thread. It copies the task's counts into its EditTaskInfo and cancels everything
 * if free space has dropped below MinSpace. Otherwise it counts the result toward the downloader's
 * total, reports a finished group once, and completes the task when every picture has been
 * answered.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import android.widget.Toast;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskGroupModel;

public class GroupCompletionTask implements Runnable {
	// Groups whose completion has already been reported; only touched on the main thread.
	private static final Set<GTEditTaskDownloaderTaskGroupModel> reportedGroups =
			Collections.newSetFromMap(new WeakHashMap<GTEditTaskDownloaderTaskGroupModel, Boolean>());

	public final GTEditTaskDownloaderTaskGroupModel groupModel;
	public final PictureResultTask task;

	public GroupCompletionTask(final PictureResultTask task, final GTEditTaskDownloaderTaskGroupModel groupModel) {
		this.task = task;
		this.groupModel = groupModel;
	}

	@Override
	public void run() {
        task.callback.taskModel.taskInfo.mDownloadedPicGroupCount = task.callback.taskModel.downloadedImageGroupCount;
        task.callback.taskModel.taskInfo.mDownloadedPicCount = task.callback.taskModel.downloadedImageCount;
        // Returns before counting this result, so the task does not complete here; cancelAllTasks
        // empties the queue instead.
        if (task.callback.downloader.getAvailaleSize() < GTEditTaskDownloader.MinSpace) {
            task.callback.downloader.cancelAllTasks();
            Toast.makeText(CPApplication.getmContext(), R.string.edit_task_disk_not_enough, Toast.LENGTH_SHORT).show();
            return;
        }
		GTEditTaskDownloader.nextDownloadedCount(task.callback.downloader);
		// The weak set lets each group model report at most once even when later results also find
		// it complete, without keeping finished models alive.
		if (groupModel != null && groupModel.isDownloadCompleted() && reportedGroups.add(groupModel)) {
			GTEditTaskDownloader.GTEditTaskDownloaderDelegate delegate = task.callback.downloader.delegate;
			if (delegate != null) {
				delegate.imageGroupDownloadCompletedForTask(task.callback.taskModel.taskInfo);
			}
		}

		// Checked after every result, success or failure, because the total counts answers, not
		// successes.
		if (GTEditTaskDownloader.isTaskDownloaded(task.callback.downloader,task.callback.taskModel)) {
			GTEditTaskDownloader.completeTask(task.callback.downloader, task.callback.taskModel);
		}
	}
}
