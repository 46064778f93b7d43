/*
 * Runs on the main thread with the outcome of a disk read: a bitmap goes straight to the listener,
 * while null treats the cached entry as unusable.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import android.graphics.Bitmap;

import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download.GTEditTaskExclusiveFileManager;

public class DiskImageResultTask implements Runnable {
	public final DiskImageLoader loader;
	public final Bitmap bitmap;

	public DiskImageResultTask(final DiskImageLoader loader, final Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (bitmap != null) {

			loader.listener.editTaskDownloaderGetImage(bitmap, loader.urlStr);
		} else {
            // Drops the unreadable entry before fetching over the network again, and that fetch
            // goes through the same free-space check as a first download.
            GTEditTaskExclusiveFileManager.getInstance().removeImageForKey
                    (loader.urlStr);
            GTEditTaskDownloader.fetchImageAgain(loader.downloader, loader.urlStr, loader.listener);
		}
	}
}
