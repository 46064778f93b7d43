/*
 * Main-thread fallback posted when reading a cached image throws; the listener gets a null bitmap
 * for that URL.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

public class DiskImageFailTask implements Runnable {
	public final DiskImageLoader loader;

	public DiskImageFailTask(DiskImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.listener.editTaskDownloaderGetImage(null, loader.urlStr);
	}
}
