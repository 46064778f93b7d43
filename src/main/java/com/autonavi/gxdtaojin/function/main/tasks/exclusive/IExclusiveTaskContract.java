/*
 * Defines the contract between the exclusive task map page and its presenter: the view opens
 * detail pages for tapped tasks and shows the VIP filter state, while the presenter fetches tasks
 * and follows page visibility.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive;

import android.view.View;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IExclusiveTaskContract {
    interface IView extends CPMVPView {
        void accessAoiPackagePage(RequestModelAoiPackagePoint.AoiPackagePointInfo aoiPackageInfo);

        void accessCommunityPackagePage(RequestModelYardPackagePoint.YardPackagePointInfo pointInfo);

        /**
         * Road package pages are addressed by id and space type strings rather than by the
         * marker's info object.
         */
        void accessRoadPackageDetailPage(String roadPackageId, String spaceType);

        void accessRoadDetailPage(PoiRoadTaskInfo pointInfo);

        /**
         * Receives the current value after each toggle and whenever the page becomes visible.
         */
        void updateFilterVipTask(boolean vipTaskOnly);
    }

    interface IPresenter extends IMVPPresent<IView> {
        void requestData();

        void requestDataForVipTask();

        void initMapAssembler(View... mapChildView);

        void afterInVisible();

        void afterVisible();

        void onResume();
    }
}
