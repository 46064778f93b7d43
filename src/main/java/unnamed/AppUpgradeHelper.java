/*
 * Downloads an upgrade APK into a fixed upgrade directory and installs it. Every public entry
 * point ends in downloadOrInstall. If <fileName>.apk is already there, it installs it; otherwise
 * it downloads to <fileName>.tmp through DownloadTaskManager. When the download finishes, the temp
 * file is renamed to .apk and downloadOrInstall runs again, which now reaches the install step.
 * File names must resolve inside the upgrade directory before either step, and the caller's
 * UpgradeListener only hears about the start and progress of a download.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;
import com.alsavio.basic.download.DownloadTaskManager;

import java.io.File;
import java.io.IOException;

/**
 * 升级包下载与安装辅助类
 */
public class AppUpgradeHelper {

    public static final String TAG = "CheckUpdateDialog";

    /**
     * Computed once when the class loads; every .apk and .tmp path in this class is built under
     * it.
     */
    public static final String UPGRADE_DIR = StorageUtils.getStorageDir() + "/upgrade";

    public static String getUpgradeDir() {
        return UPGRADE_DIR;
    }

    public static void checkAndDownload(Activity activity, DownloadInfo downloadInfo, UpgradeListener listener) {
        downloadOrInstall(activity, downloadInfo, listener);
    }

    /**
     * xxx.apk是否已经下载(用于判断是否需要下载)
     */
    public static boolean isApkDownloaded(DownloadInfo downloadInfo) {
        File apk_file = new File(UPGRADE_DIR, downloadInfo.fileName+ ".apk");
        // Needs the name to pass the directory check and the .apk to exist as a regular file; the
        // .tmp file is not consulted.
        return isInUpgradeDir(downloadInfo.fileName) && apk_file.isFile() && apk_file.exists();
    }

    private static boolean isInUpgradeDir(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            // Comparing canonical paths with the base plus a separator rejects names such as
            // "../x" that resolve outside the directory; a null name or an IOException also gives
            // false.
            String base = new File(UPGRADE_DIR).getCanonicalPath() + File.separator;
            String apkPath = new File(UPGRADE_DIR, fileName + ".apk").getCanonicalPath();
            String tmpPath = new File(UPGRADE_DIR, fileName + ".tmp").getCanonicalPath();
            return apkPath.startsWith(base) && tmpPath.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * 已下载则直接安装, 否则先下载
     */
    public static void downloadOrInstall(Activity activity, DownloadInfo downloadInfo, UpgradeListener listener) {
        if (!isApkDownloaded(downloadInfo)) {
            download(activity, downloadInfo, listener);
        } else {
            File apkFile = new File(UPGRADE_DIR, downloadInfo.fileName + ".apk");
            installApk(activity, apkFile);
        }
    }
    public static void upgradeOrInstall(Activity activity, DownloadInfo downloadInfo, UpgradeListener listener) {
        downloadOrInstall(activity, downloadInfo, listener);
    }


    /**
     * 下载新版程序
     */
    public static void download(Activity activity, DownloadInfo downloadInfo, UpgradeListener listener) {
        int DOWNLOAD_TYPE_DEFAULT = 0;
        // This is the same check that isApkDownloaded uses, so a rejected name shows the failure
        // toast before the listener ever gets onStart.
        if (!isInUpgradeDir(downloadInfo.fileName)) {
            ToastUtils.show("下载失败");
            return;
        }
        listener.onStart();
        DownloadRequest apkDownloadInfo = new DownloadRequest() {
            @Override
            public String getFileName() {
                return downloadInfo.fileName;
            }

            @Override
            public String getSavePath() {
                return getUpgradeDir();
            }

            @Override
            public String getTempFileName() {
                return downloadInfo.fileName + ".tmp";
            }

            @Override
            public String getDownloadUrl() {
                return downloadInfo.downloadUrl;
            }

            // Reports the request to the download manager as not resumable.
            @Override
            public boolean isResumable() {
                return false;
            }
        };
        DownloadTaskManager.getInstance().start(activity, DOWNLOAD_TYPE_DEFAULT, apkDownloadInfo, new DownloadCallback2() {
            @Override
            public void onStart() {
                Logger6.info(TAG, "onStart");
            }

            // Every state change is treated as a failure: it is logged and the failure toast is
            // shown, and the listener is not told.
            @Override
            public void onStateChanged(final DOWNLOAD_STATE_TYPE type) {
                Logger6.info(TAG, "onError");
                ToastUtils.show("下载失败");
            }

            @Override
            public void onProgress(final long curPos, final long endPos) {
                // The end position is passed as total and the current position as progress,
                // matching the listener's (total, progress) order.
                listener.onProgress(endPos, curPos);
            }

            @Override
            public void onCancel() {
                Logger6.info(TAG, "onCancel");
                ToastUtils.show("下载取消");
            }

            @Override
            public void onFinish() {
                Logger6.info(TAG, "onFinish");
                ToastUtils.show("下载完成");
                // Renames the finished .tmp to .apk, then re-enters the check so that the .apk now
                // present gets installed.
                FileUtils.renameFile(new File(getUpgradeDir(), downloadInfo.fileName + ".tmp").getAbsolutePath(), downloadInfo.fileName + ".apk");
                checkAndDownload(activity, downloadInfo, listener);
            }
        });
    }

    /**
     * 安装APK
     *
     * @param file apk文件
     */
    public static void installApk(Context context, File file) {
        if (!file.exists()) {
            ToastUtils.show("文件校验失败, 文件不存在, 请重新下载");
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the install screen start from a Context that is not an Activity; the
            // read grant lets the installer open the content Uri that FileProvider builds for the
            // given authority.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.autonavi.gxdtaojin.fileProvider",
                    file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as a file outside the FileProvider's configured paths, or no activity
            // for the intent, are only printed and reported with a toast.
            e.printStackTrace();
            ToastUtils.show("手机系统出错，星图助手升级失败！");
        }

    }

    /**
     * fileName is a base name without extension; ".apk" and ".tmp" are appended to it.
     */
    public static class DownloadInfo {
        /**
         * 下载地址
         */
        public String downloadUrl;
        /**
         * 保存时文件名
         */
        public String fileName;
    }

    public interface UpgradeListener {
        void onStart();

        void onProgress(long total, long progress);
    }

}
