/*
 * Decides whether the camera may take one more evidence photo for a road report, and keeps the
 * reason when it may not. canTakeChecker first checks the photo count. Only if that passes does it
 * check location: the location service is on, Wi-Fi is on, a fix exists, the orientation is
 * nonzero, and the fix lies within a distance of the road polylines. That distance limit is read
 * from global config for the report type. Each failing check overwrites mReason, which
 * getCannotTakeReason returns afterwards.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.model.entry;

import android.content.Context;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCIntentParameter;

import java.util.ArrayList;

import unnamed.DeviceHelper;
import unnamed.LocationInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportChecker;

public class GTRoadReportTakeEvidenceCameraChecker implements GTPCMCIntentParameter.ITakeShotChecker {

    private static final long serialVersionUID = 3553589707132369301L;

    /**
     * Starts empty and is never cleared when a check passes. After a refusal followed by an
     * allowed shot, getCannotTakeReason still returns the old message, so read it only after
     * canTakeChecker returned false.
     */
    private String mReason = "";

    // 最大拍照张数
    private int mMaxShotNum = 0;

    // 目前路段
    private ArrayList<CPPolyline> mRoad = new ArrayList<>();
    private int mReportType;

    public GTRoadReportTakeEvidenceCameraChecker(int maxNum, ArrayList<CPPolyline> road, int reportType) {
        mMaxShotNum = maxNum;
        mRoad = road;
        mReportType = reportType;
    }


    @Override
    public boolean canTakeChecker(@Nullable LocationInfo gpsInfo, Context context, int orientation, int total) {
        // The && short-circuits. When the count limit is hit, the location checks do not run, so
        // mReason holds the first check that failed.
        return checkTakenPicNumRight(total) && checkDistanceWithRoadRight(gpsInfo, context, orientation);
    }

    private boolean checkTakenPicNumRight(int total) {
        // total counts photos already taken. With mMaxShotNum 5, total 4 is allowed and total 5 is
        // refused. The field's default of 0 would refuse every call, but the constructor always
        // sets it.
        if (total >= mMaxShotNum) {
            mReason = "已达到拍摄照片上限";
            return false;
        } else {
            return true;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure sets the reason and stops. For
     * example, with GPS off, the Wi-Fi state is never looked at.
     */
    private boolean checkDistanceWithRoadRight(@Nullable LocationInfo gpsInfo, Context context, int orientation) {
        if (!DeviceHelper.isLocationEnabled(context)) {
            mReason = "请开启GPS定位服务";
            return false;
        }
        if (!DeviceHelper.isWifiEnabled(context)) {
            mReason = "定位精度低，请打开WIFI并稍后重试";
            return false;
        }
        if (null == gpsInfo) {
            mReason = "定位精度低，无法拍照";
            return false;
        }
        // An orientation of exactly 0 is refused with a calibration prompt, even when the fix
        // itself is present.
        if (orientation == 0) {
            mReason = "请将手机转8字，以校准定位";
            return false;
        }
        // The allowed radius depends on mReportType. ReportChecker.isDistanceRight compares it
        // against the fix's latitude and longitude and the stored road polylines.
        int capacityDistance = GTClientConfigModel.globalConfigModel()
                .roadEventInfo.getTakeShotLimitedDistanceByReportType(mReportType);
        if (!ReportChecker.isDistanceRight(capacityDistance, mRoad, gpsInfo.latitude, gpsInfo.longitude)) {
            // Report type 10 gets a different out-of-range message from every other type. The pass
            // or fail result does not change.
            if (10 == mReportType) {
                mReason = "当前位置超出拍摄距离\n请靠近院门拍摄";
            } else {
                mReason = "当前位置超出拍摄距离\n请靠近任务线拍摄";
            }
            return false;
        } else {
            return true;
        }
    }

    @Nullable
    @Override
    public String getCannotTakeReason() {
        return mReason;
    }

}
