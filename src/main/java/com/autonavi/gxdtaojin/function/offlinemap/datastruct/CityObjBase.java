/*
 * Holds one offline-map city: its identity (adcode, name, version, size, url, pinyin) plus
 * download progress, file paths and a current DownloadState. It converts to and from a database
 * row by packing city fields and download fields into two JSON strings (generateSqlInfo, and the
 * sqlInfo constructor with the parse methods). Download, unzip and button callbacks are all passed
 * on to the current state object, while persistence and queue actions go through the
 * OfflineMapManager singleton. updateDownloadDataInfoFromOtherCity merges a stored record into
 * this object and, by comparing versions, marks an update or a downgrade.
 */
package com.autonavi.gxdtaojin.function.offlinemap.datastruct;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdtaojin.toolbox.database.OfflineMapDownLoadSqlInfo;

import unnamed.AppLogger;
import unnamed.CityUpdateListener;
import unnamed.CityManagerListener;
import unnamed.CityButtonListener;
import unnamed.CityDownloadListener;
import unnamed.DownloadManager;
import unnamed.DownloadState;
import unnamed.OfflineMapManager;
import unnamed.UnzipManager;
import unnamed.BeforeDownloadState;
import unnamed.ErrorDownloadState;
import unnamed.NoneDownloadState;
import unnamed.CompletedDownloadState;
import unnamed.DeCompressDownloadState;
import unnamed.IngDownloadState;
import unnamed.StopDownloadState;
import unnamed.WaitingDownloadState;
import unnamed.UpdateDownloadState;

/**
 * The class acts as listener and controller at once: every callback below goes to the current
 * state object, so state must be set before any callback arrives.
 */
public class CityObjBase implements CityDownloadListener, CityButtonListener, CityUpdateListener,
        CityManagerListener {

    /**
     * Instance field initializers run before this body, so DOWNLOAD_STATE_BEFORE already exists
     * here; the other two constructors leave state null until it is set.
     */
    public CityObjBase() {
        // 只有无参构造时才设置初始状态和默认行政编码
        state = DOWNLOAD_STATE_BEFORE;
        adcode = -1;
    }

    /**
     * The field initializers have already run, so parseJsonDownLoadInfo can replace the state;
     * adcode and version come straight from the row and are not parsed from the JSON.
     */
    public CityObjBase(OfflineMapDownLoadSqlInfo sqlInfo) {
        this.adcode = sqlInfo.mAdCode;
        this.version = sqlInfo.mVersion;
        this.mJsonCityInfo = sqlInfo.mCityInfo;
        this.mJsonDownLoadInfo = sqlInfo.mDownLoadInfo;

        // Fills name, pinyin, jianpin and mProvAdcode from mJsonCityInfo, which must hold the
        // format written by getJsonCityInfo.
        parseJsonCityInfo();
        parseJsonDownLoadInfo();
    }

    /**
     * adcode stays 0 and state stays null here, so setState must run before getJsonDownLoadInfo or
     * any callback is used.
     */
    public CityObjBase(String name, String url, String path, String zipFilepath,
                       String tempFilepath) {
        this.url = url;
        this.name = name;
        this.strZipPath = path;
        this.strDownloadSaveZipPath = zipFilepath;
        this.strDownloadSaveTempPath = tempFilepath;
    }

    /** 下载状态描述实例定义 */
    public final transient DownloadState DOWNLOAD_STATE_BEFORE = new BeforeDownloadState(this);
    public final transient DownloadState DOWNLOAD_STATE_ERROR = new ErrorDownloadState(this);
    public final transient DownloadState DOWNLOAD_STATE_NONE = new NoneDownloadState(this);
    public final transient DownloadState DOWNLOAD_STATE_COMPLETED = new CompletedDownloadState(this);
    public final transient DownloadState DOWNLOAD_STATE_DE_COMPRESS = new DeCompressDownloadState(this);
    public final transient DownloadState DOWNLOAD_STATE_ING = new IngDownloadState(this);
    public final transient DownloadState DOWNLOAD_STATE_STOP = new StopDownloadState(this);
    public final transient DownloadState DOWNLOAD_STATE_WATTING = new WaitingDownloadState(this);
    public final transient DownloadState DOWNLOAD_STATE_UPDATE = new UpdateDownloadState(this);

    /**
     * 当前下载状态.
     */
    private transient DownloadState state;
    /**
     * Percent shown in the list; it is -1 until set, and reads back as 0 when the percent key is
     * missing from the JSON.
     */
    private transient int mShowProgressBar = -1;
    private transient boolean mHasUpdate = false;
    private transient int mUnzipSchedule = 0;
    private transient long mDownloadFileSize = 0;
    private transient long nZipFileSize = 0;
    private transient String strZipPath = null;
    private transient String strDownloadSaveZipPath = null;
    private transient String strDownloadSaveTempPath = null;

    /**
     * 基本信息定义
     */

    // 行政编码.
    private int adcode;
    private String name;

    private String version;
    private long size;
    private String url;

    // 以下json相关的字段.
    private transient int mProvAdcode;
    private String pinyin;
    private String jianpin;

    /**
     * Cached JSON text, rewritten each time getJsonCityInfo or getJsonDownLoadInfo runs.
     */
    private transient String mJsonCityInfo;
    private transient String mJsonDownLoadInfo;

    // 以下为json key正常名
    private final transient String CITY_INFO_NAME = "name";
    private final transient String CITY_INFO_PINYIN = "pinyin";
    private final transient String CITY_INFO_JIANPIN = "jianpin";
    private final transient String CITY_INFO_PARENT_ADCODE = "parent_adcode";
    private final transient String DOWNLOAD_INFO_PERCENT = "percent";
    private final transient String DOWNLOAD_INFO_URL = "url";
    private final transient String DOWNLOAD_INFO_SIZE = "size";
    private final transient String DOWNLOAD_INFO_STATUS = "status";
    private final transient String DOWNLOAD_INFO_HAS_UPDATE = "has_update";
    private final transient String DOWNLOAD_INFO_UNZIP_FILEPATH = "unzip_filepath";
    private final transient String DOWNLOAD_INFO_ZIP_FILEPATH = "zip_filepath";
    private final transient String DOWNLOAD_INFO_TEMP_FILEPATH = "temp_filepath";

    /**
     * 生成数据库记录.
     *
     * @return OfflineMapDownLoadSqlInfo
     */
    public OfflineMapDownLoadSqlInfo generateSqlInfo() {
        OfflineMapDownLoadSqlInfo sqlInfo = new OfflineMapDownLoadSqlInfo();
        getJsonCityInfo();
        getJsonDownLoadInfo();
        sqlInfo.mAdCode = adcode;
        sqlInfo.mVersion = version;
        sqlInfo.mCityInfo = mJsonCityInfo;
        sqlInfo.mDownLoadInfo = mJsonDownLoadInfo;
        return sqlInfo;
    }

    /**
     * json城市信息实现. <br>Returns: mJsonCityInfo
     */
    public String getJsonCityInfo() {
        JSONObject cityJsonObj = new JSONObject();
        // A put with a null value removes the key instead of storing it, so a null name or pinyin
        // is missing from the output and reads back as an empty string.
        try {
            cityJsonObj.put(CITY_INFO_NAME, name);
            cityJsonObj.put(CITY_INFO_PINYIN, pinyin);
            cityJsonObj.put(CITY_INFO_JIANPIN, jianpin);
            cityJsonObj.put(CITY_INFO_PARENT_ADCODE, mProvAdcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mJsonCityInfo = cityJsonObj.toString();
        return mJsonCityInfo;
    }

    /**
     * json下载信息实现. <br>Returns: mJsonDownLoadInfo
     */
    public String getJsonDownLoadInfo() {
        JSONObject downloadJsonObj = new JSONObject();
        try {
            downloadJsonObj.put(DOWNLOAD_INFO_PERCENT, mShowProgressBar);
            // The stored status is state.toString(), which setNewStateFromValue later matches
            // against "0" to "8"; a null state fails here with a NullPointerException, which the
            // catch below does not handle.
            downloadJsonObj.put(DOWNLOAD_INFO_STATUS, state.toString());
            downloadJsonObj.put(DOWNLOAD_INFO_HAS_UPDATE, mHasUpdate);
            downloadJsonObj.put(DOWNLOAD_INFO_URL, url);
            downloadJsonObj.put(DOWNLOAD_INFO_SIZE, size);
            // Null paths are left out of the JSON and come back as "" after parsing; the file
            // helpers treat both the same through TextUtils.isEmpty.
            downloadJsonObj.put(DOWNLOAD_INFO_UNZIP_FILEPATH, getUnZipFilePath());
            downloadJsonObj.put(DOWNLOAD_INFO_ZIP_FILEPATH, getDownloadSaveZipFilePath());
            downloadJsonObj.put(DOWNLOAD_INFO_TEMP_FILEPATH, getDownloadSaveTempFilePath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mJsonDownLoadInfo = downloadJsonObj.toString();
        return mJsonDownLoadInfo;
    }

    // 反序列化json的实现.
    public void parseJsonDownLoadInfo() {
        try {
            // Missing keys fall back to defaults: optInt gives 0, optString gives "", optLong
            // gives 0 and optBoolean gives false.
            JSONObject json = new JSONObject(mJsonDownLoadInfo);

            mShowProgressBar = json.optInt(DOWNLOAD_INFO_PERCENT);
            url = json.optString(DOWNLOAD_INFO_URL);
            // size is written as a long and read back with optLong.
            size = json.optLong(DOWNLOAD_INFO_SIZE);
            mHasUpdate = json.optBoolean(DOWNLOAD_INFO_HAS_UPDATE);

            // The status is read first but applied last, after the paths are restored.
            String statusValue = json.optString(DOWNLOAD_INFO_STATUS);
            setUnZipFilePath(json.optString(DOWNLOAD_INFO_UNZIP_FILEPATH));
            setDownloadSaveZipFilePath(json.optString(DOWNLOAD_INFO_ZIP_FILEPATH));
            setDownloadSaveTempFilePath(json.optString(DOWNLOAD_INFO_TEMP_FILEPATH));

            setNewStateFromValue(statusValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each status code to a new state instance: for example "5" gives IngDownloadState and
     * "8" gives UpdateDownloadState.
     */
    private void setNewStateFromValue(String statusValue) {
        if ("0".equals(statusValue)) {
            state = new BeforeDownloadState(this);
        } else if ("1".equals(statusValue)) {
            state = new ErrorDownloadState(this);
        } else if ("2".equals(statusValue)) {
            state = new NoneDownloadState(this);
        } else if ("3".equals(statusValue)) {
            state = new CompletedDownloadState(this);
        } else if ("4".equals(statusValue)) {
            state = new DeCompressDownloadState(this);
        } else if ("5".equals(statusValue)) {
            state = new IngDownloadState(this);
        } else if ("6".equals(statusValue)) {
            state = new StopDownloadState(this);
        } else if ("7".equals(statusValue)) {
            state = new WaitingDownloadState(this);
        } else if ("8".equals(statusValue)) {
            state = new UpdateDownloadState(this);
        } else {
            // An empty or unknown status, such as the "" from a missing key, falls back to
            // NoneDownloadState.
            state = new NoneDownloadState(this);
        }
    }

    /**
     * A JSONException, for example from malformed text, is only printed, and the fields keep their
     * earlier values.
     */
    public void parseJsonCityInfo() {
        try {
            JSONObject json = new JSONObject(mJsonCityInfo);
            name = json.optString(CITY_INFO_NAME);
            pinyin = json.optString(CITY_INFO_PINYIN);
            jianpin = json.optString(CITY_INFO_JIANPIN);
            mProvAdcode = json.optInt(CITY_INFO_PARENT_ADCODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The log labels treat cityObj as the stored database record and this object as the current
     * entry; state, paths, pinyin and progress are copied from cityObj first.
     */
    public void updateDownloadDataInfoFromOtherCity(CityObjBase cityObj) {
        setNewStateFromValue(cityObj.getState().toString());
        AppLogger.log("UPDATE_RESULT", "updateDownloadDataInfoFromOtherCity setUnZipFilePath:" + cityObj.getUnZipFilePath());
        setUnZipFilePath(cityObj.getUnZipFilePath());
        setDownloadSaveTempFilePath(cityObj.getDownloadSaveTempFilePath());
        setDownloadSaveZipFilePath(cityObj.getDownloadSaveZipFilePath());
        setPinyin(cityObj.getPinyin());
        setJianpin(cityObj.getJianpin());
        mShowProgressBar = cityObj.getShownProgressBar();
        AppLogger.log("UPDATE_RESULT", "updateDownloadDataInfoFromOtherCity" + cityObj.getName());
        AppLogger.log("UPDATE_RESULT", "database name:" + cityObj.getName());
        AppLogger.log("UPDATE_RESULT", "database status:" + cityObj.getState().toString());
        AppLogger.log("UPDATE_RESULT", "database url:" + cityObj.getUrl());
        AppLogger.log("UPDATE_RESULT", "database version:" + cityObj.getVersion());
        AppLogger.log("UPDATE_RESULT", "database getDownloadSaveTempFilePath:" + cityObj.getDownloadSaveTempFilePath());
        AppLogger.log("UPDATE_RESULT", "database getDownloadSaveZipFilePath:" + cityObj.getDownloadSaveZipFilePath());
        AppLogger.log("UPDATE_RESULT", "database getDownloadZipFileSize:" + cityObj.getDownloadZipFileSize());
        AppLogger.log("UPDATE_RESULT", "database getSize:" + cityObj.getSize());
        AppLogger.log("UPDATE_RESULT", "current url:" + getUrl() + "\ncurrent version:" + getVersion());
        // Codes "4" to "7" map to the de-compress, in-progress, stopped and waiting states; an
        // entry that is still in progress keeps the stored url, version and size, so the running
        // task is not disturbed.
        if ("4".equals(cityObj.getState().toString()) || "5".equals(cityObj.getState().toString())
                || "6".equals(cityObj.getState().toString()) || "7".equals(cityObj.getState().toString())) {
            AppLogger.log("UPDATE_RESULT", "downloading do nothing");
            setUrl(cityObj.getUrl());
            setVersion(cityObj.getVersion());
            setSize(cityObj.getSize());
        } else {
            // String.compareTo compares character by character, so "2.1" against "2.0" is
            // positive; this.version must be non-null here.
            if (this.version.compareTo(cityObj.getVersion()) > 0) {
                //需要版本更新
                setUpdate(true);
                // The stored record takes the new url and the update state ("8") and is written
                // back through needUpdate2Sql; the state copy at the end then gives this object
                // the update state too.
                cityObj.setUpdate(true);
                cityObj.setUrl(getUrl());
                cityObj.setNewStateFromValue("8");
                cityObj.needUpdate2Sql();
                AppLogger.log("UPDATE_RESULT", "set database version:" + cityObj.getVersion() + "\nset database url:" + cityObj.getUrl() + "\nset database update:" + cityObj.hasUpdate());
            } else if (this.version.compareTo(cityObj.getVersion()) < 0) {
                //版本降级
                AppLogger.log("UPDATE_RESULT", "version downgrade");
                // A lower current version: this object takes the stored version and size, and the
                // record is set to completed ("3") and written back; equal versions change
                // nothing.
                setUpdate(false);
                setVersion(cityObj.getVersion());
                setSize(cityObj.getSize());
                cityObj.setUpdate(false);
                cityObj.setNewStateFromValue("3");
                cityObj.needUpdate2Sql();
            }
        }
        AppLogger.log("UPDATE_RESULT", "current setNewStateFromValue");
        // The state is copied again because the branches above may have changed cityObj's state
        // after the first copy.
        setNewStateFromValue(cityObj.getState().toString());
        AppLogger.log("UPDATE_RESULT", "current mShowProgressBar");
        mShowProgressBar = cityObj.getShownProgressBar();
        AppLogger.log("UPDATE_RESULT", "updateDownloadDataInfoFromOtherCity finish");
    }

    /**
     * This method and the next two do nothing in this class.
     */
    @Override
    public void startAllDownload() {

    }

    @Override
    public void stopAllDownload() {

    }

    @Override
    public void updateAllCity() {

    }

    public int getShownProgressBar() {
        return mShowProgressBar;
    }

    public void setShowProgressBar(int progress) {
        mShowProgressBar = progress;
    }

    public int getProvAdcode() {
        return mProvAdcode;
    }

    public void setProvAdcode(int provAdcode) {
        mProvAdcode = provAdcode;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public boolean hasUpdate() {
        return mHasUpdate;
    }

    public void setUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
    }

    public int getUnzipProgress() {
        return mUnzipSchedule;
    }

    public void setUnzipProgress(int unzipProgress) {
        mUnzipSchedule = unzipProgress;
    }

    public long getDownloadZipFileSize() {
        return mDownloadFileSize;
    }

    public void setDownloadZipFileSize(long downloadFileSize) {
        mDownloadFileSize = downloadFileSize;
    }

    public long getUnZipFileSize() {
        return nZipFileSize;
    }

    public void setUnZipFileSize(long size) {
        nZipFileSize = size;
    }

    public String getUnZipFilePath() {
        return strZipPath;
    }

    public void setUnZipFilePath(String path) {
        strZipPath = path;
    }

    public String getDownloadSaveZipFilePath() {
        return strDownloadSaveZipPath;
    }

    public void setDownloadSaveZipFilePath(String path) {
        strDownloadSaveZipPath = path;
    }

    public String getDownloadSaveTempFilePath() {
        return strDownloadSaveTempPath;
    }

    public void setDownloadSaveTempFilePath(String path) {
        strDownloadSaveTempPath = path;
    }

    public int getAdcode() {
        return adcode;
    }

    public void setAdcode(int adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String str) {
        name = str;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getJianpin() {
        return jianpin;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 通知插入该cityObj
     */
    public void needInsert2Sql() {
        // Persistence and removal work through the OfflineMapManager singleton; removal goes by
        // adcode alone.
        OfflineMapManager.getInstance().insertCity(this);
    }

    public void needUpdate2Sql() {
        OfflineMapManager.getInstance().updateCity(this);
    }

    /**
     * 通知移除该cityObj
     */
    public void needRemove2Sql() {
        OfflineMapManager.getInstance().removeCity(adcode);
    }

    /**
     * 通知清理路径
     */
    public void needClearDownloadPath() {
        // Only the in-memory paths are cleared; the files stay on disk until removeZipFileData or
        // removeDelFileData runs.
        setUnZipFilePath(null);
        setDownloadSaveZipFilePath(null);
        setDownloadSaveTempFilePath(null);
    }

    /**
     * 通知下载队列停止该下载项
     */
    public void needStopOneDownloadTask() {
        OfflineMapManager.getInstance().stopDownload(this);
    }

    public void dealTheFileByCompelete() {
        // Finishes a download by moving the temp file onto the zip path. Nothing happens unless
        // both paths are non-empty and the temp file exists.
        if (!TextUtils.isEmpty(strDownloadSaveZipPath) && !TextUtils.isEmpty(strDownloadSaveTempPath)) {
            File tmpFile = new File(strDownloadSaveTempPath);
            File fileTmp = new File(strDownloadSaveZipPath);
            if (tmpFile.exists()) {
                if (fileTmp.exists()) {
                    // The old zip is deleted first so the rename does not run into an existing
                    // file; the results of delete and renameTo are not checked.
                    fileTmp.delete();
                    tmpFile.renameTo(fileTmp);
                } else {
                    tmpFile.renameTo(fileTmp);
                }
            }
        }
    }

    public void removeZipFileData() {
        String path = strDownloadSaveZipPath;
        // An empty zip path returns at once, so the temp file is kept in that case even if its
        // path is set.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        path = strDownloadSaveTempPath;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes the file at any given path; an empty path or a missing file does nothing.
     */
    public void removeDelFileData(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public boolean isUnZipping() {
        return UnzipManager.getInstance().isUnzipping(this);
    }

    public boolean isDownloadIngOrUnZipping() {
        // The non-short-circuit | calls both managers every time; a download is looked up by type
        // and url, an unzip by this object.
        return (DownloadManager.getInstance().isDownloading(OfflineMapManager.DOWNLOAD_TYPE, getUrl()) | UnzipManager.getInstance().isUnzipping(this));
    }

    @Override
    public void clickedBtn(int btn) {
        // Button clicks, cancel/delete and pause go to the current state, which decides what the
        // action does in that state.
        state.clickedBtn(btn);
    }

    @Override
    public void cancleOrDeleteMap(int adcode) {
        state.cancleOrDeleteMap(adcode);
    }

    @Override
    public void pauseDownload() {
        state.pauseDownload();
    }

    @Override
    public void updateCityItemByAdcode(int adcode) {
        // The adcode argument is not used; this always refreshes this object's own list item.
        updateCityItem(this);
    }

    @Override
    public void updateCityItem(CityObjBase city) {
        // The city argument is not used either; this object is passed to the manager.
        OfflineMapManager.getInstance().updateCityItem(this);
    }

    public void requestDownloadTask() {
        OfflineMapManager.getInstance().requestDownload(this);
    }

    ////download interface implementation.////
    @Override
    public void onStart(String fileName) {
        // Download callbacks are passed straight to getState(); onProgress and onUnzipSchedule
        // skip logging, as they run many times.
        AppLogger.log("CityObjBase", "onStart.....");
        getState().onStart(fileName);
    }

    @Override
    public void onProgress(String url, long read, long count) {
        getState().onProgress(url, read, count);
    }

    @Override
    public void onFinish(String fileName) {
        AppLogger.log("CityObjBase", "onFinish.....");
        getState().onFinish(fileName);
    }

    @Override
    public void onError(String fileName) {
        AppLogger.log("CityObjBase", "onError.....");
        getState().onError(fileName);
    }

    @Override
    public void onCancel(String url) {
        AppLogger.log("CityObjBase", "onCancel.....");
        getState().onCancel(url);
    }

    @Override
    public void onUnZipStart() {
        // Unzip callbacks also go to the current state, so each state handles the unzip events it
        // expects.
        AppLogger.log("CityObjBase", "onUnZipStart.....");
        getState().onUnZipStart();
    }

    @Override
    public void onUnZipNotEnoughSpace() {
        AppLogger.log("CityObjBase", "onUnZipNotEnoughSpace.....");
        getState().onUnZipNotEnoughSpace();
    }

    @Override
    public void onUnzipError() {
        AppLogger.log("CityObjBase", "onUnzipError.....");
        getState().onUnzipError();
    }

    @Override
    public void onUnzipSchedule(long schedule) {
        getState().onUnzipSchedule(schedule);
    }

    @Override
    public void onUnzipFinish(String fileName) {
        AppLogger.log("CityObjBase", "onUnzipFinish.....");
        getState().onUnzipFinish(fileName);
    }

    @Override
    public void onUnzipCancel() {
        AppLogger.log("CityObjBase", "onUnzipCancel.....");
        getState().onUnzipCancel();
    }

    @Override
    public int getNetworkRetryTime() {
        // Always returns 0 retries for this city's downloads.
        return 0;
    }

    @Override
    public void onNotEnoughSpace() {
        // Low storage during download goes to the state's onNotEnoughSpace; during unzip it goes
        // to onUnZipNotEnoughSpace above.
        AppLogger.log("CityObjBase", "onNotEnoughSpace.....");
        getState().onNotEnoughSpace();
    }
}
