/*
 * Mutable record of one download task: source url, expected size, state, unzip choice, file names
 * and paths, md5, and separate download and unzip progress values. Getters and setters only read
 * and write the fields, with no checks and no side effects, so callers must keep the values
 * consistent.
 */
package com.alsavio.basic.download;

public abstract class BaseDownloadItem {
    private String url = null;// 下载地址
    private long size = 0;// 要下载的Item大小
    /**
     * Stays null until setState_TYPE is called, because no default is assigned.
     */
    private DOWNLOAD_STATE_TYPE state;// 当前的下载状态
    // *********************************** 任务相关参数 ***********************************//

    private boolean needUnZip = false;// 是否解压(默认false)
    /**
     * Stays -1 until setVersionCode is called.
     */
    private int versionCode = -1;// app版本号(默认-1)
    /**
     * Whatever setDownloadSchedule receives is stored as is. Nothing here limits it to 0..100 or
     * links it to unZipSchedule.
     */
    private int downloadSchedule = 0;// 当前下载的进度(占比总进度100)
    private int unZipSchedule = 0;// 当前解压的进度(占比总进度100)

    /**
     * Kept as the file name unless setFileName replaces it. The other path and name fields start
     * as null.
     */
    private String fileName = "GXDLorvaRio";// 文件名字[名字 + 后缀名]
    private String tempFileName = null;// 文件临时名字,即下载时候的;保存后会重命名
    private String filePath = null;// 文件保存路径,包含文件名称[可以带解压路径]
    private String unZipPath = null;// 解压路径(若有解压，则解压的地址优先显示)

    private String md5 = "";// 用于下载完成进行md5校验
    /**
     * Starts true, so a size check over the network is asked for unless a caller turns it off.
     */
    private boolean mustGetFileSize = true;//需要通过网络查看文件大小进行校验

    public int getDownloadSchedule() {
        return downloadSchedule;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public DOWNLOAD_STATE_TYPE getState_TYPE() {
        return state;
    }

    public String getTempFileName() {
        return tempFileName;
    }

    public String getUnZipPath() {
        return unZipPath;
    }

    public int getUnZipSchedule() {
        return unZipSchedule;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isMustGetFileSize() {
        return mustGetFileSize;
    }

    public boolean isNeedUnZip() {
        return needUnZip;
    }

    public void setDownloadSchedule(int downloadSchedule) {
        this.downloadSchedule = downloadSchedule;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMustGetFileSize(boolean mustGetFileSize) {
        this.mustGetFileSize = mustGetFileSize;
    }

    public void setNeedUnZip(boolean isNeedUnZip) {
        needUnZip = isNeedUnZip;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setState_TYPE(DOWNLOAD_STATE_TYPE state_TYPE) {
        state = state_TYPE;
    }

    public void setTempFileName(String tempFileName) {
        this.tempFileName = tempFileName;
    }

    public void setUnZipPath(String unZipPath) {
        this.unZipPath = unZipPath;
    }

    public void setUnZipSchedule(int unZipSchedule) {
        this.unZipSchedule = unZipSchedule;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
