/*
 * Handles the "delete_poi" event by deleting the given pictures in the background and then
 * notifying responseEventHandler. handleDeletePoi validates the event map and stores the list and
 * context in fields. It then starts DeleteTask, which shows a loading dialog, deletes each picture
 * file and its temp record, and notifies and dismisses on the UI thread.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GTAddRoadPicListEventHandler extends GTAbstractPicListEventHandler {

    /**
     * Set by handleDeletePoi and read by DeleteTask when it runs, so both fields must be set
     * before execute.
     */
    private Context appContext;
    private ArrayList<PackTaskDataInfo> packDataList;

    @Override
    public void handleEvent(String event, HashMap eventValue) {

        // Any other event name is ignored.
        switch (event) {
            case "delete_poi":
                handleDeletePoi(eventValue);
                break;
        }
    }

    private void handleDeletePoi(HashMap eventValue) {
        if (eventValue == null) {
            // With no payload there is nothing to delete, so the response is sent at once;
            // responseEventHandler must be non-null here.
            this.responseEventHandler.handleEvent("delete_poi", null);
            return;
        }
        Object dateInfo = eventValue.get("dataArray");
        // A payload without an ArrayList under "dataArray" is dropped silently, with no response.
        if (!(dateInfo instanceof ArrayList)) {
            return;
        }
        packDataList = (ArrayList<PackTaskDataInfo>) dateInfo;
        Object context = eventValue.get("context");
        // The context is needed for the dialog; without one the request is dropped silently, with
        // no response.
        if (!(context instanceof  Context)) {
            return;
        }
        appContext = (Context) context;
        // The integer argument is not read by the task.
        new DeleteTask().execute(0);
    }

    public class DeleteTask extends AsyncTask<Integer, Integer, Boolean> {

        private CPCommonDialog loadingDialog;

        @Override
        public Boolean doInBackground(Integer... params) {

            // Runs off the UI thread; File.delete's result is ignored, and the temp record is
            // removed whether or not the file existed.
            for (PackTaskDataInfo packTaskdataInfo : packDataList) {
                File deleteFile = new File(packTaskdataInfo.mPictruePath);
                deleteFile.delete();
                CPAddRoadTempDataController.getInstance()
                        .deleteOnePicData(packTaskdataInfo.mPicTrueId);
            }
            // Always reports success, whatever happened to each file.
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the UI thread once every item has been processed.
            if (responseEventHandler != null) {
                responseEventHandler.handleEvent("delete_poi", null);
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Built and shown on the UI thread before the background work starts.
            loadingDialog = new CPCommonDialog(appContext, R.style.custom_chry_dlg, -2, 70);
            loadingDialog.prepareLoadingDialog("删除中...", null);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The empty listener means cancelling closes only the dialog; the deletion carries on.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface p1) {

                }
            });
            loadingDialog.show();
        }
    }
}
