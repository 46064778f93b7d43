package unnamed;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;

// 下载回调
public interface DownloadCallback2 {

	/** 开始下载 */
	void onStart();

	/** 更改状态 */
	void onStateChanged(DOWNLOAD_STATE_TYPE type);

	/** 下载中 */
	void onProgress(long currentProgress, long maximumProgress);

	/** 下载取消 */
	void onCancel();

	/** 下载完成 */
	void onFinish();
}
