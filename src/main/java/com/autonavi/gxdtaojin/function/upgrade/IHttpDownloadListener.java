package com.autonavi.gxdtaojin.function.upgrade;

/**
 * Callbacks for one HttpDownload. onProgress gets the total size first, then the bytes downloaded
 * so far.
 */
public interface IHttpDownloadListener {
	void onStart();

	void onFinish();

	void onError(DOWNLOAD_STATE_TYPE type);

	void onProgress(long totalSize, long currentDownloadSize);

	void onCancel();
}
