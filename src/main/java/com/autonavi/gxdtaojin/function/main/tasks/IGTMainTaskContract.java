/*
 * Declares the contract for the main task screen. The presenter is bound to an IView through
 * IMVPPresent, takes the views its map assembler needs, sends data requests and follows visibility
 * and resume. The view shows the results: the VIP task filter state, the outcome of taking a task,
 * and moves to the road, road package, community package and AOI package pages.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IGTMainTaskContract {
    interface IView extends CPMVPView {
        void updateFilterVipTask(boolean isOpen);

        void accessRoadDetailPage(PoiRoadTaskInfo poiRoadTaskInfo);

        void accessRoadPackageDetailPage(String keyId, String address);

        void takeTaskSuccess(@NonNull GoldInfo2 goldInfo2);

        /**
         * errMsg may be null when no message is available; goldInfo2 is always given.
         */
        void takeTaskFail(@NonNull GoldInfo2 goldInfo2, @Nullable String errMsg);

        void accessCommunityPackagePage(RequestModelYardPackagePoint.YardPackagePointInfo itemData);

        void accessAoiPackagePage(RequestModelAoiPackagePoint.AoiPackagePointInfo itemData);
    }

    interface IPresenter extends IMVPPresent<IView> {

        /**
         * Takes any number of views as varargs.
         */
        void initMapAssembler(View... views);

        void requestDataForVipTask();

        void requestData();

        void afterVisible();

        void afterInVisible();

        void onResume();
    }
}
