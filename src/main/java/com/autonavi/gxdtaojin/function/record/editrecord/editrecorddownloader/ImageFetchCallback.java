/*
 * Receives the end of a single-image download started by downloadImageIfSpace and forwards the
 * outcome to the caller's listener.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download.GTEditTaskExclusiveDownloader;

public class ImageFetchCallback implements GTEditTaskExclusiveDownloader.CompletedListener {
	public final GTEditTaskDownloader.GTEditTaskDownloaderGetImageListener listener;
	public final String urlStr;
	public final GTEditTaskDownloader downloader;

	public ImageFetchCallback(GTEditTaskDownloader downloader,
                              GTEditTaskDownloader.GTEditTaskDownloaderGetImageListener listener, String urlStr) {
		this.downloader = downloader;
		this.listener = listener;
		this.urlStr = urlStr;
	}

	@Override
	public void completed(boolean isSuccess) {
		if (listener != null) {
			if (isSuccess) {
				// On success the file is read back from the disk cache on a new thread; on failure
				// null is reported on whatever thread the downloader calls back on. A null
				// listener drops the result.
				new Thread(new ImageLoadTask(this)).start();
			} else {
				listener.editTaskDownloaderGetImage(null, urlStr);
			}
		}
	}
}
