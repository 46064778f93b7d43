/*
 * Main-thread fallback for ImageLoadTask: when the read throws, the listener still hears, with a
 * null bitmap.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

public class ImageFailTask implements Runnable {
	public final ImageLoadTask task;

	public ImageFailTask(final ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.listener.editTaskDownloaderGetImage(null, task.callback.urlStr);
	}
}
