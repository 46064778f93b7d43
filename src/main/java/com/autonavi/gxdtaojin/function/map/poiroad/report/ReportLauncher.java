/*
 * Entry points for picking a road report type. launchReportTypeSelect forwards its arguments
 * unchanged to ReportTypeSelectFragment.launch, and popReportTypeSelect unwinds that fragment and
 * clears selection state in the shared ReportTypeDataSource items.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.ReportTypeSelectFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 点位打标入口
 *
 */

public class ReportLauncher {

    public static final String REPORT_SUCCESS_ACTION = "com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher.report_success";
    public static final String NEED_TO_REQUEST_CHECK_ACTION = "com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher.need_to_request_check";

    /**
     * 【道路打标】的None值
     */
    public static final int LAUNCH_TYPE_DEFAULT = 0;
    /**
     * 【道路打标】的备选值
     */
    public static final int LAUNCH_TYPE_ALTERNATE = 1;

    /**
     * Source retention makes this a lint check only; nothing here rejects other ints passed as
     * launchType.
     */
    @IntDef({LAUNCH_TYPE_DEFAULT, LAUNCH_TYPE_ALTERNATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LaunchType {
    }

    public static void launchReportTypeSelect(@NonNull PlugBaseFragment sourceFragment,
                                              @NonNull PoiRoadTaskInfo roadTaskInfo,
                                              @LaunchType int launchType,
                                              @NonNull ArrayList<Integer> needHideReasonType,
                                              @ReportTypeDataSource.ReportType int defaultToSelectedReasonType,
                                              boolean isInnerRoad) {
        // No checks or defaults are applied here. The hide list, default reason and inner-road
        // flag reach the fragment as given.
        ReportTypeSelectFragment.launch(sourceFragment, roadTaskInfo, launchType, needHideReasonType, defaultToSelectedReasonType, isInnerRoad);
    }

    /**
     * 关闭ReportTypeSelectFragment，以及其后所有FragmentBackStack中的所有Fragment
     *
     * @param sourceFragment
     */
    public static void popReportTypeSelect(@NonNull Fragment sourceFragment) {
        // Pops the back-stack entry named after ReportTypeSelectFragment and every entry above it;
        // if no entry has that name, nothing is popped. The pop is queued, so the reset below runs
        // before the fragments are actually removed.
        sourceFragment.getFragmentManager().popBackStack(ReportTypeSelectFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

        //清空所有item的选中状态
        ReportTypeDataSource.resetAllItems();
    }

}
