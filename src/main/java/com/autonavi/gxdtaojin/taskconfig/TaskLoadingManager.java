/*
 * Loads a task's configuration in two stages. loadingTask fetches the detail data for a task id
 * and stamps the id onto it. downloadConfigFile then downloads the UI configuration XML into a
 * "configTask" folder under the app's files directory. The callback receives the same data object
 * on success, or a reason string on request error, cancellation or download error. Any old file at
 * the target path is deleted before each download, so every load fetches a fresh copy.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.TaskConfigDetailData;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.Log;
import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.function.upgrade.BaseDownloadItem;
import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;
import com.autonavi.gxdtaojin.function.upgrade.DownloadTaskManager;
import com.autonavi.gxdtaojin.function.upgrade.IHttpDownloadListener;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.basic.utils.PathUtil;

import java.io.File;

/**
 * 任务加载管理器
 * 主要是确保任务配置页面加载成功
 * */
public class TaskLoadingManager {


    public interface TaskLoadingCallBack{

        void loadSuccess(@NonNull TaskConfigDetailData taskData);


        void loadFailed(@NonNull String failReason);
    }


    private TaskLoadingManager(){

    }

    /**
     * 获取xml文件名，存在配置的url地址没有地址，所以加上.xml后缀
     */
    @NonNull
    private static String getXmlFileName(@NonNull String configUrl){
        // Takes the last path segment and makes sure it ends in ".xml". For example, a path of
        // "/a/b/ui" splits to "", "a", "b", "ui" and yields "ui.xml", while "/a/ui.xml" is kept as
        // is. A path of "/" splits to an empty array because Java drops trailing empty strings, so
        // the whole URL is returned instead.
        String[] strings = Uri.parse(configUrl).getPath().split("/");
        if(strings.length==0){
            return configUrl;
        }
        String lastElement = strings[strings.length - 1];
        if(lastElement.endsWith(".xml")){
            return lastElement;
        }
        lastElement+=".xml";
        return lastElement;
    }


    /**
     * 下载配置文件
     * */
    public static void downloadConfigFile(@NonNull Context context,@NonNull TaskConfigDetailData taskData, @Nullable TaskLoadingCallBack callBack) {
        String configDir = new File(PathUtil.getFilesDir(context),"configTask").getAbsolutePath();
        String configUrl = taskData.getConfigFilePath();
        // Prefixing the MD5 of the full URL keeps configs apart when they share a last segment.
        // For example, ".../a/ui" and ".../b/ui" both end in "ui.xml" but get different hashes.
        String configSavePath=StringUtil.md5(configUrl)+"_"+getXmlFileName(configUrl);
        String path = new File(configDir, configSavePath).getAbsolutePath();
        // The save path is stored on taskData before downloading, so a loadSuccess receiver reads
        // the file location from the same object.
        taskData.setLocalUiSavePath(path);
        //每次请求都删除旧的UI文件
        FileUtil.getInstance().deleteFile(path);
        DownloadTaskManager.instance().startDownload(context, -1, new BaseDownloadItem() {
            @Override
            public String getUrl() {
                return configUrl;
            }

            @Override
            public String getFilePath() {
                // Directory and file name are supplied separately. The temporary name equals the
                // final name, so the download is written directly at the path set above.
                return configDir;
            }

            @Override
            public String getFileName() {
                return configSavePath;
            }

            @Override
            public String getTempFileName() {
                return configSavePath;
            }

            public boolean isMustGetFileSize() {
                return false;
            }
        }, new IHttpDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {
                if(callBack!=null){
                    callBack.loadFailed("取消下载");
                }

            }

            @Override
            public void onProgress(long totalRecevied, long fileSize) {

            }

            @Override
            public void onError(DOWNLOAD_STATE_TYPE error) {
                if(callBack!=null){
                    callBack.loadFailed("网络错误");
                }
            }

            @Override
            public void onFinish() {
                // Success returns the same taskData instance, already carrying its
                // localUiSavePath.
                if(callBack!=null){
                    callBack.loadSuccess(taskData);
                }
            }

        });
    }

    /**
     * 加载任务
     * @param taskId  任务id
     * */
    public static  void loadingTask(@NonNull Context context, @NonNull String taskId, @Nullable  TaskLoadingCallBack callBack){
        RetrofitManager.getInstance().apiService().getTaskConfigDetail(taskId).
                enqueue(new CommonCallBack<TaskConfigDetailData>() {
                    @Override
                    public void onRequestSuccess(TaskConfigDetailData respData) {
                        // The detail response is stamped with the requested id, because later
                        // steps read getTaskId from this object instead of the original argument.
                        respData.setTaskId(taskId);
                        //下载任务配置文件
                        downloadConfigFile(context,respData,callBack);
                    }

                    @Override
                    public void onRequestFailure(int errCode, String errMsg) {
                        // Request failures skip the download entirely and forward the server
                        // message as the failure reason.
                        Log.e("e","message:"+errMsg);
                        if(callBack!=null){
                            callBack.loadFailed(errMsg);
                        }
                    }
                });
    }

}
