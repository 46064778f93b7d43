package com.autonavi.gxdtaojin.function.upgrade;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;

/**
 * Settings and progress for one download. DownloadTaskManager keys items by getUrl, so the url
 * must be set before starting.
 */
public abstract class BaseDownloadItem {
	private String url = null;
	private long size = 0;//文件大小
	private boolean needUnZip = false;//是否需要解压
	private int versionCode = -1;
	private int downloadSchedule = 0;
	private int unZipSchedule = 0;
	/**
	 * null until set. launchDownload sets it to waiting, and pause or cancel replace it.
	 */
	private DOWNLOAD_STATE_TYPE state;//状态
	
	/**
	 * Used unless setFileName is called.
	 */
	private String fileName = "GXDLorvaRio";//文件名
	/**
	 * launchDownload joins filePath + "/" + tempFileName, so both must be set first. A null field
	 * shows up as the text "null" in the path.
	 */
	private String tempFileName = null;//下载文件时的临时名称
	private String filePath = null;//文件存放路径
	private String unZipPath = null;//解压后存放路径
	/**
	 * Empty until set, not null.
	 */
	private String md5 = "";//MD5验证码
	
	/**
	 * 获取下载进度
	 * @return
	 */
	public int getDownloadSchedule() {
		return downloadSchedule;
	}
	
	/**
	 * 获取要下载的文件的命名
	 * @return
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 获取本地文件存放路径
	 * @return
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * 获取MD5
	 * @return
	 */
	public String getMd5() {
		return md5;
	}

	/**
	 * 获取文件大小
	 * @return
	 */
	public long getSize() {
		return size;
	}

	/**
	 * 获取当前的下载状态
	 * @return
	 */
	public DOWNLOAD_STATE_TYPE getState_TYPE() {
		return state;
	}

	/**
	 * 获取下载时的临时文件名
	 * @return
	 */
	public String getTempFileName() {
		return tempFileName;
	}

	/**
	 * 获取解压路径
	 * @return
	 */
	public String getUnZipPath() {
		return unZipPath;
	}

	/**
	 * 获取解压进度
	 * @return
	 */
	public int getUnZipSchedule() {
		return unZipSchedule;
	}

	/**
	 * 获取下载网络地址
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 获取版本
	 * @return
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * 是否需要解压缩
	 * @return
	 */
	public boolean isNeedUnZip() {
		return needUnZip;
	}

	/**
	 * 设置下载进度
	 * @param downloadSchedule
	 */
	public void setDownloadSchedule(int downloadSchedule) {
		this.downloadSchedule = downloadSchedule;
	}

	/**
	 * 设置要下载的文件的命名
	 * @param fileName
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 设置文件下载存放路径
	 * @param filePath
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
 
	/**
	 * 设置MD5
	 * @param md5
	 */
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * 设置是否需要解压缩
	 * @param isNeedUnZip
	 */
	public void setNeedUnZip(boolean isNeedUnZip) {
		this.needUnZip = isNeedUnZip;
	}

	/**
	 * 设置文件的大小
	 * @param size
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * 设置当前状态
	 * @param state_TYPE
	 */
	public void setState_TYPE(DOWNLOAD_STATE_TYPE state_TYPE) {
		this.state = state_TYPE;
	}

	/**
	 * 设置临时文件名
	 * @param tempFileName
	 */
	public void setTempFileName(String tempFileName) {
		this.tempFileName = tempFileName;
	}
	
	/**
	 * 设置解压路径
	 * @param unZipPath
	 */
	public void setUnZipPath(String unZipPath) {
		this.unZipPath = unZipPath;
	}


	/**
	 * 设置解压的进度
	 * @param unZipSchedule
	 */
	public void setUnZipSchedule(int unZipSchedule) {
		this.unZipSchedule = unZipSchedule;
	}


	/**
	 * 设置网络下载地址
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 设置版本
	 * @param versionCode
	 */
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
}
