/*
 * Singleton that starts and controls file downloads for BaseDownloadItem objects, keyed by URL.
 * startDownload marks the item waiting, builds an HttpDownload for the temp file path, queues it
 * in DownloadThreadPool under a tag and records the item in downloadItems. Stop, cancel and pause
 * all go through applyControl, which cancels the pooled task only if the URL was recorded and then
 * sets the item's state by control type.
 */
package com.autonavi.gxdtaojin.function.upgrade;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.DownloadThreadPool;
import unnamed.HttpDownload;

public class DownloadTaskManager {

	final static private String TAG = "DownloadTaskManager";

	private static final DownloadTaskManager Instance = new DownloadTaskManager();

	public static DownloadTaskManager instance() {
		return Instance;
	}

	public enum URLINOF_CONTROL_TYPE {
		pause, cancel, stop,
	}

	public static final int APP_DOWNLOAD = 0;
	public static final int MATERIAL_RES_DOWNLOAD = 1;
	/**
	 * Maps URL to item; starting again with the same URL replaces the earlier entry.
	 */
	private final Map<String, BaseDownloadItem> downloadItems = new HashMap<String, BaseDownloadItem>();

	/**
	 * 下载文件
	 * 
	 * @param context
	 * @param tag
	 * @param item
	 */
	private void launchDownload(Context context, int tag, BaseDownloadItem item,
			IHttpDownloadListener listener) {

		// 设置状态
		item.setState_TYPE(DOWNLOAD_STATE_TYPE.state_2_waiting);

		String url = item.getUrl();
		// The temp file is filePath and tempFileName joined with "/", e.g. "dir" and "a.tmp" give
		// "dir/a.tmp".
		String tempfile = item.getFilePath() + "/" + item.getTempFileName();
		File download_file = new File(tempfile);
		HttpDownload http_download = new HttpDownload(context, url,
				download_file);

		DownloadThreadPool.getInstance()
				.addTask(tag, http_download, listener);
		downloadItems.put(url, item);
	}

	/**
	 * 停止下载
	 * 
	 * @param tag
	 * @param item
	 */
	public void stopDownload(int tag, BaseDownloadItem item) {
		applyControl(tag, item, URLINOF_CONTROL_TYPE.stop);
	}

	/**
	 * 取消任务
	 * @param tag
	 * @param item
	 */
	public void cancelDownload(int tag, BaseDownloadItem item) {
		applyControl(tag, item, URLINOF_CONTROL_TYPE.cancel);
	}

	/**
	 * 暂停下载
	 * @param tag
	 * @param item
	 */
	public void pauseDownload(int tag, BaseDownloadItem item) {
		applyControl(tag, item, URLINOF_CONTROL_TYPE.pause);
	}

	/**
	 * 下载文件
	 * @param context
	 * @param tag
	 * @param item
	 * @param listener
	 */
	public void startDownload(Context context, int tag, BaseDownloadItem item, IHttpDownloadListener listener) {
		launchDownload(context, tag, item, listener);
	}

	/**
	 * 停止该下载任务，并按控制类型更新状态
	 * @param tag
	 * @param item
	 * @param type
	 */
	private void applyControl(int tag, BaseDownloadItem item,
			URLINOF_CONTROL_TYPE type) {
		String url = item.getUrl();
		// An item never started, or already controlled, is not in the map, so no pool task is
		// cancelled, but its state is still updated below.
		if (downloadItems.containsKey(url)) {
			DownloadThreadPool.getInstance().cancelTask(tag, url);
			downloadItems.remove(url);
		}
		switch (type) {
		case stop:
			// stop leaves the item's state unchanged.
			break;
		case cancel:
			item.setState_TYPE(DOWNLOAD_STATE_TYPE.state_0_undownload);
			break;
		case pause:
			item.setState_TYPE(DOWNLOAD_STATE_TYPE.state_3_pause);
			break;
		}
	}
}
