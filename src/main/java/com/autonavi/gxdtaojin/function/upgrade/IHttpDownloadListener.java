/*
 * Callbacks for one download's lifecycle: start, progress as total and current size, finish,
 * cancel, error.
 */
package com.autonavi.gxdtaojin.function.upgrade;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;

public interface IHttpDownloadListener {
	void onStart();

	void onFinish();

	void onError(DOWNLOAD_STATE_TYPE type);

	void onProgress(long totalSize, long currentDownloadSize);

	void onCancel();
}
