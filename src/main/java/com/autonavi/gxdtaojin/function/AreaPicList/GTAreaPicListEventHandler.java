/*
 * Deletes a batch of selected capture records when the picture list sends a delete event.
 * handleEvent routes the delete event to onDeletePoi. onDeletePoi reads the record list and the
 * Context from the event map into fields, then starts DeletePoiTask. The task shows a loading
 * dialog, then works in the background: it removes each record's picture file and local record,
 * and adds a deletion entry to the capture track store for each record whose road type is not
 * "huaxian". Finally it replies through responseEventHandler with a null payload and closes the
 * dialog.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.utils.DeletePictureUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 任务数据管理业务事件处理器，如删除POI数据等
 */

public class GTAreaPicListEventHandler extends GTAbstractPicListEventHandler {

    // 数据列表
    private ArrayList<PackTaskDataInfo> dataList;
    // 上下文
    private Context context;

    @Override
    public void handleEvent(String event, HashMap eventValue) {
        // Only the delete event is acted on; any other event name is ignored and gets no reply.
        switch (event) {
            case GTPicListEventConst.EVENT_DELETE_POI:
                onDeletePoi(eventValue);
                break;
            default:
                break;
        }
    }

    // 删除POI数据
    private void onDeletePoi(HashMap eventValue) {
        // A null payload skips deletion but still sends the same reply a finished deletion sends:
        // the delete event with a null payload.
        if (eventValue == null) {
            responseEventHandler.handleEvent(GTPicListEventConst.EVENT_DELETE_POI, null);
            return;
        }

        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_PHOTOLIST_DELETEPHOTO");

        Object dataObj = eventValue.get(GTPicListEventConst.KEY_DATA_ARRAY);
        // If the list or the context is missing or of the wrong type, the method returns without
        // deleting and without sending any reply.
        if (dataObj instanceof ArrayList) {
            dataList = (ArrayList<PackTaskDataInfo>) dataObj;
        } else {
            return;
        }

        Object contextObj = eventValue.get(GTPicListEventConst.KEY_CONTEXT);
        if (contextObj != null && contextObj instanceof Context) {
            context = (Context) contextObj;
        } else {
            return;
        }

        // 开始删除数据
        new DeletePoiTask().execute(0);
    }

    /**
     * 删除POI数据异步任务
     */
    private class DeletePoiTask extends AsyncTask<Integer, Integer, Boolean> {

        // 删除提示框
        private CPCommonDialog dialog;

        @Override
        public Boolean doInBackground(Integer... params) {
            // The loop reads the outer dataList field, so that field must be set before execute
            // runs; the integer passed to execute is not read.
            for (PackTaskDataInfo selectedItem : dataList) {
                File pictureFile = new File(selectedItem.mPictruePath);
                pictureFile.delete();

                // 删除本地数据记录
                DeletePictureUtils.getInstance().deleteByInfo(selectedItem);

                // Records with road type "huaxian" get no track entry. Every other record gets one
                // with mOper 1 and a shoot time in whole seconds, e.g. 123456789 ms becomes
                // 123456.
                if (!selectedItem.mRoadType.equals("huaxian")) {
                    // 本地录入线轨迹信息中新增删除的纪录
                    UserCaptureTrackInfo userCaptureTrackInfo = new UserCaptureTrackInfo();
                    userCaptureTrackInfo.mTaskId = selectedItem.mTaskId;
                    userCaptureTrackInfo.mAreaId = selectedItem.mAreaId;
                    userCaptureTrackInfo.mUserId = selectedItem.mUserId;
                    userCaptureTrackInfo.mPictureId = selectedItem.mPicTrueId;
                    userCaptureTrackInfo.mShootTime = System.currentTimeMillis() / 1000;
                    userCaptureTrackInfo.mOper = 1;
                    userCaptureTrackInfo.mLat = selectedItem.mLat;
                    userCaptureTrackInfo.mLng = selectedItem.mLng;
                    userCaptureTrackInfo.mShootOrient = selectedItem.mShootedOrient;
                    userCaptureTrackInfo.mAccuracy = selectedItem.mAccuracy;
                    userCaptureTrackInfo.mMode = selectedItem.mMode;
                    userCaptureTrackInfo.mRoadEvent = selectedItem.mRoadEvent;
                    UserCaptureTrackManager.getInstance().insertUserCaptureData(userCaptureTrackInfo);
                }
            }
            // Always returns true, whatever each file or record delete returned.
            return true;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // The reply is sent before the dialog is dismissed, and it is skipped when no response
            // handler is set.
            GTPicListEventHandler handler = responseEventHandler;
            if (handler != null) {
                handler.handleEvent(GTPicListEventConst.EVENT_DELETE_POI, null);
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The dialog uses the context taken from the event map; onPreExecute runs on the
            // thread that calls execute, before the background loop starts.
            dialog = new CPCommonDialog(context, R.style.custom_chry_dlg, -2, 70);
            dialog.prepareLoadingDialog("删除中...", null);

            // Touches outside the dialog cannot cancel it, and the back-press and cancel listeners
            // are empty, so the dialog is left for onPostExecute to dismiss.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnBackPressedListener(new CPCommonDialog.OnBackPressedListener() {
                @Override
                public void onBackPressed() {
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            dialog.show();
        }
    }
}
