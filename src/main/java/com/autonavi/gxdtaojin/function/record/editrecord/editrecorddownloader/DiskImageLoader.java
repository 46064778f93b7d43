/*
 * Reads the cached image for one URL on a worker thread started by GTEditTaskDownloader's
 * loadImageFromDisk, then hands the outcome back to the main thread through
 * CPApplication.mHandler. A read that returns, even with null, goes to DiskImageResultTask, while
 * a thrown error goes to DiskImageFailTask.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import android.graphics.Bitmap;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download.GTEditTaskExclusiveFileManager;

public class DiskImageLoader implements Runnable {
	public final GTEditTaskDownloader downloader;
    public final GTEditTaskDownloader.GTEditTaskDownloaderGetImageListener listener;
	public final String urlStr;

	public DiskImageLoader(GTEditTaskDownloader downloader,
                           String urlStr, GTEditTaskDownloader.GTEditTaskDownloaderGetImageListener listener) {
		this.downloader = downloader;
		this.urlStr = urlStr;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Bitmap image = GTEditTaskExclusiveFileManager.getInstance().imageFromDiskCacheForKey(urlStr);
			CPApplication.mHandler.post(new DiskImageResultTask(this, image));
        }catch (Throwable tr){
            tr.printStackTrace();
            CPApplication.mHandler.post(new DiskImageFailTask(this));
        }
	}
}
