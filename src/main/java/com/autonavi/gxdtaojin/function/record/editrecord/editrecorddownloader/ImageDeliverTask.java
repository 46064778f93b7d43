/*
 * Passes the bitmap that ImageLoadTask read after a successful download to the listener on the
 * main thread; the bitmap may be null.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import android.graphics.Bitmap;

public class ImageDeliverTask implements Runnable {
	public final ImageLoadTask task;
	public final Bitmap bitmap;

	public ImageDeliverTask(final ImageLoadTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		task.callback.listener.editTaskDownloaderGetImage(bitmap, task.callback.urlStr);
	}
}
