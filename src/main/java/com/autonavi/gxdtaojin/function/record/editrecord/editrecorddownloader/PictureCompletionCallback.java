/*
 * Ties one picture request of a task download to its task model and picture, so the downloader's
 * bare success flag is credited to the right place. completed does no work itself; it queues a
 * PictureResultTask on the downloader's single-thread executor, so counter updates from concurrent
 * downloads run one at a time, in arrival order.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskGroupPictureModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download.GTEditTaskExclusiveDownloader;

public class PictureCompletionCallback implements GTEditTaskExclusiveDownloader.CompletedListener {
	public final GTEditTaskDownloader downloader;
    public final GTEditTaskDownloaderTaskModel taskModel;
    public final GTEditTaskDownloaderTaskGroupPictureModel pictureModel;

	public PictureCompletionCallback( GTEditTaskDownloader downloader,
                                      GTEditTaskDownloaderTaskModel taskModel, GTEditTaskDownloaderTaskGroupPictureModel pictureModel) {
		this.downloader = downloader;
		this.taskModel = taskModel;
		this.pictureModel = pictureModel;
	}

	@Override
	public void completed(boolean success) {
		GTEditTaskDownloader.getExecutorService(downloader).execute(new PictureResultTask(this, success));

	}
}
