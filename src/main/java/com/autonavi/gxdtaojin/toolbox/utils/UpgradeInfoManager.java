/*
 * Keeps the app-upgrade record for the current user in the "upgrade_info" SharedPreferences file
 * and mirrors it in one UpgradeDownloadItem. The constructor loads the stored record, and
 * updateUpgradeInfo overwrites and saves it. hasNewVersion and showUpdateDialog then decide
 * whether to offer an update by comparing against a fixed built-in version code and reading the
 * item's flag. The nested item also names the local download files after the version code, and
 * handles them before and after a download.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.base.view.CheckUpdateDialog;
import com.autonavi.gxdtaojin.data.UpgradeInfo;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.download.BaseDownloadItem;
import com.alsavio.basic.log.KXLog;

import java.io.File;

public class UpgradeInfoManager {

    /**
     * 升级版本号
     */
    private final static String KEY_VCODE = "upgrade_info_vcode";
    /**
     * 版本名称
     */
    private final static String KEY_VERSION_NAME = "upgrade_info_version_name";
    /**
     * 最新版下载地址
     */
    private final static String KEY_URL = "upgrade_info_url";
    /**
     * 最新版文件Size
     */
    private final static String KEY_SIZE = "upgrade_info_size";
    /**
     * 最新版更新内容
     */
    private final static String KEY_NOTE = "upgrade_info_note";
    /**
     * 升级标记
     */
    private final static String KEY_FLAG = "upgrade_info_flag";
    /**
     * 最新版MD5
     */
    private final static String KEY_MD5 = "upgrade_info_md5";
    /**
     * Every key below is stored with the current user-info id in front of it, so each user on the
     * device keeps a separate upgrade record in this one preferences file.
     */
    private final static String PREF_NAME = "upgrade_info";
    // 下载中的对象实体
    private UpgradeDownloadItem upgradeItem = null;
    private Context mContext = null;
    /**
     * Set by loadUpgradeInfo and used as the version code of the running build for every "is there
     * a newer version" comparison.
     */
    private int defaultVersionCode = 0;
    private Dialog upgradeDialog = null;
    public UpgradeInfoManager(Context context) {
        // The item must exist before loadUpgradeInfo runs, because loading writes straight into
        // it.
        this.upgradeItem = new UpgradeInfoManager.UpgradeDownloadItem();
        mContext = context;
        loadUpgradeInfo();
    }

    /**
     * 载入版本更新的信息
     */
    private void loadUpgradeInfo() {
        this.defaultVersionCode = 9827;
        SharedPreferences prefs = this.mContext.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // The defaults make an empty store look like "no upgrade": the built-in version code, the
        // built-in name, no url or note, size 0, flag -1 and an empty MD5.
        int vcode = prefs.getInt(UserInfoManager.getInstance().getUserInfoId() + KEY_VCODE, defaultVersionCode);
        String versionName = prefs.getString(UserInfoManager.getInstance()
                .getUserInfoId() + KEY_VERSION_NAME, "9.8.2.7");
        String url = prefs.getString(UserInfoManager.getInstance().getUserInfoId() + KEY_URL, null);
        long size = prefs.getLong(UserInfoManager.getInstance().getUserInfoId() + KEY_SIZE, 0);
        String note = prefs.getString(UserInfoManager.getInstance().getUserInfoId() + KEY_NOTE, null);
        int flag = prefs.getInt(UserInfoManager.getInstance().getUserInfoId() + KEY_FLAG, -1);
        String md5 = prefs.getString(UserInfoManager.getInstance().getUserInfoId() + KEY_MD5, "");
        upgradeItem.setVersionName(versionName);
        upgradeItem.setVersionCode(vcode);
        upgradeItem.setUrl(url);
        upgradeItem.setSize(size);
        upgradeItem.setNote(note);
        upgradeItem.setFlag(flag);
        upgradeItem.setMd5(md5);
        int currentVCode = defaultVersionCode;
        // Example: if 9800 is stored and the built-in code is 9827, the stored entry is older than
        // this build. Only the version code and name are reset. The url, note, flag and MD5 keep
        // their loaded values.
        if (currentVCode > vcode) {
            //如果当前版本已经大于保存的升级信息则重置为默认
            upgradeItem.setVersionCode(currentVCode);
            upgradeItem.setVersionName("9.8.2.7");
            // Passing null saves the item as it now stands, so the reset record is what the next
            // load reads.
            updateUpgradeInfo(null);
        }

        // The download folder and file names are set only after the version code is final, because
        // the file names are built from it.
        upgradeItem.setLoacalFilePath(mContext);

    }

    /**
     * 返回升级信息类的实例
     */
    public UpgradeDownloadItem getUpgradeDownloadItem() {
        return upgradeItem;
    }

    /**
     * 判断是否有新版本
     */
    public boolean hasNewVersion() {
        // A strictly greater code is needed, so an equal version code is not treated as new.
        boolean hasNewVersion = upgradeItem.getVersionCode() > defaultVersionCode;
        if (hasNewVersion) {
            //更新升级文件名称
            upgradeItem.updateLocalFileNames();
        }
        return hasNewVersion;
    }

    /**
     * A flag of 0 is the "no upgrade" state that also makes showUpdateDialog return without doing
     * anything.
     */
    public boolean isNotUpgrade() {
        return upgradeItem.getFlag() == 0;
    }

    /**
     * 显示升级弹窗
     */
    public void showUpdateDialog(Activity activity) {
        if (upgradeItem.getFlag() == 0) {
            return;
        }

        // 强制升级，或尚未标记显示过新版本时弹窗
        if (upgradeItem.getFlag() == 2
                || !new CPSharedPreferences(mContext).getBooleanValue("show_new_version", false)) {
            // Stops a second dialog being queued while one built here is still on screen.
            if (upgradeDialog == null || !upgradeDialog.isShowing()) {
                upgradeDialog = new CheckUpdateDialog(activity, upgradeItem);
                CPCommonDialog.addToDialogQueue(upgradeDialog, "Upgrade");
            }
        }
    }

    /**
     * With a non-null item, its fields replace those in the download item. With null, nothing is
     * replaced and the current values are only written out. In both cases all seven keys are saved
     * under the current user id.
     */
    public synchronized void updateUpgradeInfo(UpgradeInfo item) {
        if (null != item) {
            upgradeItem.setVersionName(item.getVersion());
            upgradeItem.setVersionCode(item.getVcode());
            upgradeItem.setUrl(item.getUrl());
            upgradeItem.setSize(item.getSize());
            upgradeItem.setNote(item.getNote());
            upgradeItem.setFlag(item.getFlag());
            upgradeItem.setMd5(item.getMd5());
        }

        SharedPreferences.Editor ed = this.mContext.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE).edit();
        ed.putString(UserInfoManager.getInstance().getUserInfoId() +
                KEY_VERSION_NAME, upgradeItem.getVersionName());
        ed.putInt(UserInfoManager.getInstance().getUserInfoId() +
                KEY_VCODE, upgradeItem.getVersionCode());
        ed.putString(UserInfoManager.getInstance().getUserInfoId() +
                KEY_URL, upgradeItem.getUrl());
        ed.putLong(UserInfoManager.getInstance().getUserInfoId() +
                KEY_SIZE, upgradeItem.getSize());
        ed.putString(UserInfoManager.getInstance().getUserInfoId() +
                KEY_NOTE, upgradeItem.getNote());
        ed.putInt(UserInfoManager.getInstance().getUserInfoId() + KEY_FLAG, upgradeItem.getFlag());
        ed.putString(UserInfoManager.getInstance().getUserInfoId() + KEY_MD5, upgradeItem.getMd5());
        // commit writes the file synchronously on the calling thread, so the record is saved
        // before this method returns.
        ed.commit();
    }

    /**
     * Adds the upgrade metadata (name, note, flag, channel) to the base download item, and manages
     * the "update" folder that holds the package while it downloads and after it finishes.
     */
    public static class UpgradeDownloadItem extends BaseDownloadItem {

        private String versionName = null;//版本名称
        private String note = null;
        private int flag = -1;
        private String channel = null;

        /**
         * 获取版本更新信息
         * 如：9.3.1.7
         */
        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setLoacalFilePath(Context context) {
            String path = null;
            if (null != context) {
                File cacheDir = context.getExternalCacheDir();
                if (null != cacheDir) {
                    path = cacheDir.getPath() + File.separator + "update";
                }
            }
            // Used when there is no context or no external cache directory is available, so the
            // item always has a folder path.
            if (null == path) {
                path = "/storage/emulated/0/Android/data/com.autonavi.gxdtaojin/cache/update";
            }
            KXLog.i("ZHP_TEST", "upgradePath = " + path);
            super.setFilePath(path);
            updateLocalFileNames();
        }

        /**
         * Names follow the version code. For example, code 100 gives "GXDLorvaRioV100.tmp" while
         * downloading and "GXDLorvaRioV100.apk" when done.
         */
        public void updateLocalFileNames() {
            super.setTempFileName("GXDLorvaRioV" + super.getVersionCode()
                    + ".tmp");
            super.setFileName("GXDLorvaRioV" + super.getVersionCode() + ".apk");
        }

        //根据渠道号拼接下载地址
        public String getNewUrl(String url) {
            // Example with channel "c1": "dir/app.apk" splits into "dir/" and "app.apk". The last
            // 4 characters are dropped, giving "app". The result is "dir/app_c1.apk", and
            // "app_c1.apk" also becomes the local file name. The last path segment needs at least
            // 4 characters or substring throws.
            int index = url.lastIndexOf("/") + 1;//处理App下载地址
            String begin = url.substring(0, index);
            String end = url.substring(index, url.length());
            String newName = end.substring(0, end.length() - 4)
                    + "_" + DeviceInfoUtils.getChannel() + ".apk";//拼接下载母包的文件名
            super.setFileName(newName);
            return begin + newName;
        }

        @Override
        public String getUrl() {
            // Turns a null or empty url into "", so callers never get null from this item.
            String url = super.getUrl();
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            return url;
        }

        /**
         * After a download, moves the ".tmp" file to the final ".apk" name, then deletes every
         * other file in the folder that does not have one of the two current names.
         */
        public void dealFileByFinish() {
            String tmpFileName = getTempFileName();
            String fileName = getFileName();
            File tmpFile = new File(getFilePath(), tmpFileName);
            File file = new File(getFilePath(), fileName);
            if (tmpFile.exists()) {
                tmpFile.renameTo(file);
            }

            //清除其他版本的安装包
            try {
                // Any failure while listing or deleting files is caught and printed, so cleanup
                // problems never reach the caller.
                final File updateDir = new File(getFilePath());
                File[] updateFiles = updateDir.listFiles();
                for (File uFile : updateFiles) {
                    String tempName = uFile.getName();
                    if (tempName != null && !tempName.equals(tmpFileName) && !tempName.equals(fileName)) {
                        uFile.delete();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Before a download starts, looks for a finished package already on disk. Any leftover
         * temp file is deleted first.
         */
        public void checkTheFileByWaitting() {
            String tmpFileName = getTempFileName();
            String fileName = getFileName();
            File tmpFile = new File(getFilePath(), tmpFileName);
            File file = new File(getFilePath(), fileName);
            if (file.exists()) {
                if (tmpFile.exists()) {
                    //如果tmpfile存在 则删除
                    tmpFile.delete();
                }
                String fileMd5 = FileUtil.getFileMD5(file);
                // On an MD5 match, the package is renamed to the temp name and progress is set to
                // 100. On a mismatch, the package is deleted so it will be downloaded again.
                if (fileMd5.equals(getMd5())) {
                    file.renameTo(tmpFile);
                    setDownloadSchedule(100);
                } else {
                    file.delete();
                }
            }
        }

    }
}
