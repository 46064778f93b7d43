/*
 * Checks on a background thread which road picture records point to a picture file that does not
 * exist on disk, then hands those records to a listener on the main thread. startScan stores the
 * listener and starts the task. doInBackground builds the list of missing records, and
 * onPostExecute passes it on.
 */
package com.autonavi.gxdtaojin.function.picturelist.road;

import android.os.AsyncTask;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 断点照片扫描任务
public class MissingPicScanTask extends AsyncTask<List<PoiRoadDetailInfo>, Integer, List<PoiRoadDetailInfo>> {
    public OnScanFinishListener listener;

    @Override
    public List<PoiRoadDetailInfo> doInBackground(List<PoiRoadDetailInfo>... params) {
        // 检查是否有参数
        List<PoiRoadDetailInfo> result = new ArrayList<>();
        if (params != null) {
            // Only the first list passed to execute is read. Any further lists are ignored.
            List<PoiRoadDetailInfo> list = params[0];
            // 检查数据源是否存在
            if (list != null) {
                int i = 0;
                for (PoiRoadDetailInfo item : list) {
                    // 照片文件不存在
                    File file = new File(item.mPictruePath);
                    // For example, with three records where only the second file is gone, the
                    // result holds just that second record, in input order.
                    if (!file.exists()) {
                        // 记录
                        result.add(item);
                    }
                    // 通知: 进度+1
                    publishProgress(i);
                    i++;
                }
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(List<PoiRoadDetailInfo> info) {
        super.onPostExecute(info);
        if (listener != null) {
            listener.onScanFinished(info);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * The listener must be set before execute, because onPostExecute reads it. An AsyncTask can
     * run only once, so each scan needs a new instance.
     */
    public void startScan(List<PoiRoadDetailInfo> infoList, OnScanFinishListener listener) {
        this.listener = listener;
        execute(infoList);
    }

    public interface OnScanFinishListener {
        // 扫描完毕
        void onScanFinished(List<PoiRoadDetailInfo> missList);
    }
}
