/*
 * Checks which pictures of a task no longer exist on disk before submitting. scanLostPic splits
 * them into two groups: pictures tied to a road event are written as capture track records and
 * removed from the picture table at once, while the rest are collected for the caller. The outcome
 * goes to the ITaskSubmitSingleProcessState listener.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitSingleProcessState;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;

import java.io.File;
import java.util.ArrayList;

public class TaskSubmitScanModule {

    private ITaskSubmitSingleProcessState singleStateListener;

    public TaskSubmitScanModule(ITaskSubmitSingleProcessState iState) {
        singleStateListener = iState;
    }

    public boolean scanLostPic(ArrayList<PackTaskDataInfo> mLostPicData, ArrayList<PackTaskDataInfo> mSubmitData) {
        // The output list is cleared first and mSubmitData itself is not changed, so the caller
        // decides what to do with the lost entries.
        mLostPicData.clear();

        for (PackTaskDataInfo packTaskDataInfo : mSubmitData) {
            File f = new File(packTaskDataInfo.mPictruePath);
            if (!f.exists()) {
                if (packTaskDataInfo.mRoadEvent != 0) {// 有道路事件
                    ArrayList<PackTaskDataInfo> aDel = new ArrayList<PackTaskDataInfo>();
                    aDel.add(packTaskDataInfo);
                    updateLostPicToDB(aDel);
                } else {
                    mLostPicData.add(packTaskDataInfo);
                }
            }
        }

        boolean ret = false;
        // Returns true only when lost pictures without a road event were found; the road event
        // pictures deleted above don't count.
        if (mLostPicData.size() > 0) {
            ret = true;
        }

        singleStateListener.submitScanState(ret);
        return ret;
    }

    public void updateLostPicToDB(ArrayList<PackTaskDataInfo> aDel) {
        for (PackTaskDataInfo info : aDel) {
            // Each picture's ids, position, shot time, orientation, accuracy, mode and road event
            // are copied to a track record with mOper 1 before its picture row is deleted.
            UserCaptureTrackInfo trackData = new UserCaptureTrackInfo();
            trackData.mTaskId = info.mTaskId;
            trackData.mAreaId = info.mAreaId;
            trackData.mUserId = info.mUserId;
            trackData.mPictureId = info.mPicTrueId;
            trackData.mShootTime = info.mShootedTime;
            trackData.mOper = 1;
            trackData.mLat = info.mLat;
            trackData.mLng = info.mLng;
            trackData.mShootOrient = info.mShootedOrient;
            trackData.mAccuracy = info.mAccuracy;
            trackData.mMode = info.mMode;
            trackData.mRoadEvent = info.mRoadEvent;

            UserCaptureTrackManager.getInstance().insertUserCaptureData(trackData);
            Pack_TaskDataManager.getInstance().deleteTaskDataByPictureId(info.mTaskId, info.mPicTrueId);// 删除图片记录
        }
    }
}
