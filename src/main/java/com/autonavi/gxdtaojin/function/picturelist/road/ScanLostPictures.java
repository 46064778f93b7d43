/*
 * Checks on a background thread which pictures' file paths no longer exist. It hands that subset,
 * in input order, to a listener on the main thread. Each instance can be started only once through
 * run, since an AsyncTask allows a single execute.
 */
package com.autonavi.gxdtaojin.function.picturelist.road;

import android.os.AsyncTask;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanLostPictures
        extends AsyncTask<List<PoiRoadDetailInfo>, Integer, List<PoiRoadDetailInfo>> {

    private OnScanFinishListener listener;

    /**
     * The listener is stored before execute because the result reaches it in onPostExecute.
     */
    public void run(List<PoiRoadDetailInfo> pictures, OnScanFinishListener listener) {
        this.listener = listener;
        execute(pictures);
    }

    @Override
    public List<PoiRoadDetailInfo> doInBackground(List<PoiRoadDetailInfo>... lists) {
        List<PoiRoadDetailInfo> arrs = new ArrayList<>();

        // A null argument yields an empty list, so listeners never receive null.
        if (lists == null || lists[0] == null) {
            return arrs;
        }

        int i = 0;
        for (PoiRoadDetailInfo data : lists[0]) {
            File file = new File(data.mPictruePath);
            if (!file.exists()) {
                arrs.add(data);
            }
            // Reports the index of each checked picture; onProgressUpdate does nothing beyond
            // calling super.
            publishProgress(i);
            i++;
        }
        return arrs;
    }

    @Override
    public void onPostExecute(List<PoiRoadDetailInfo> poiRoadDetailInfos) {
        super.onPostExecute(poiRoadDetailInfos);
        // With no listener the result is dropped.
        if (listener != null) {
            listener.onResult(poiRoadDetailInfos);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    public interface OnScanFinishListener {
        void onResult(List<PoiRoadDetailInfo> arrs);
    }

}
