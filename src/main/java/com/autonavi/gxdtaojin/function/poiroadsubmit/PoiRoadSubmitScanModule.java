/*
 * Finds picture records whose image file no longer exists and moves them from the detail table to
 * the check table. scanLostPic refills the caller's lost list from the submit list, reports the
 * result to the optional ITaskSubmitSingleProcessState, and returns whether any were found.
 * updateLostPicToDB then writes one check row with mOper 1 for each lost record and deletes that
 * record's detail row. Neither method changes the submit list, so callers must remove lost records
 * from it themselves.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitSingleProcessState;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;

import java.io.File;
import java.util.ArrayList;

public class PoiRoadSubmitScanModule {

    private ITaskSubmitSingleProcessState processState;

    public PoiRoadSubmitScanModule(ITaskSubmitSingleProcessState iState) {
        this.processState = iState;
    }

    /**
     * scan for the lost pictures
     */
    public boolean scanLostPic(ArrayList<PoiRoadDetailInfo> mLostPicData, ArrayList<PoiRoadDetailInfo> mSubmitData) {

        // The caller's list serves as output and is emptied first, so records from an earlier scan
        // do not remain.
        mLostPicData.clear();

        boolean find = false;

        for (PoiRoadDetailInfo poiRoadDetailInfo : mSubmitData) {

            File file = new File(poiRoadDetailInfo.mPictruePath);
            if (!file.exists()) {

                find = true;
                mLostPicData.add(poiRoadDetailInfo);
            }
        }

        // The returned flag is recomputed from the list size; an empty submit list gives false.
        if (mLostPicData.size() > 0) {

            find = true;
        } else {

            find = false;
        }

        // A null process state is allowed; the result is then only returned.
        if (processState != null) {

            processState.submitScanState(find);
        }

        return find;
    }

    /**
     * update the lost Pic
     */
    public void updateLostPicToDB(ArrayList<PoiRoadDetailInfo> mLostPicData) {

        for (PoiRoadDetailInfo poiRoadDetailInfo : mLostPicData) {

            PoiRoadCheckInfo checkInfo = new PoiRoadCheckInfo();
            checkInfo.mTaskId = poiRoadDetailInfo.mTaskId;
            checkInfo.mRoadId = poiRoadDetailInfo.mRoadId;
            checkInfo.mUserId = poiRoadDetailInfo.mUserId;
            checkInfo.mPictureId = poiRoadDetailInfo.mPicTrueId;
            checkInfo.mShootTime = poiRoadDetailInfo.mShootedTime;
            // Every lost record is stored with operation 1.
            checkInfo.mOper = 1;
            checkInfo.mLat = poiRoadDetailInfo.mLat;
            checkInfo.mLng = poiRoadDetailInfo.mLng;
            checkInfo.mShootOrient = poiRoadDetailInfo.mShootedOrient;
            checkInfo.mAccuracy = poiRoadDetailInfo.mAccuracy;
            checkInfo.mMode = poiRoadDetailInfo.mMode;

            // The check row is inserted before the detail row is deleted, once for each record.
            PoiRoadCheckManager.getInstance().insertData(checkInfo);

            PoiRoadDetailManager.getInstance().deleteDataByPictureId(poiRoadDetailInfo.mTaskId, poiRoadDetailInfo.mPicTrueId);
        }
    }
}
