/*
 * Defines the contract between the region-task screen and CPRegionTaskPresenter. The view shows
 * tips, the my-task button and the apply screen, while the presenter reacts to visibility changes,
 * resume and the my-task button.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home;

import android.view.View;

import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

/**
 * 描述：区域任务 - 合同
 * 文件名：IRegionTaskContract
 */
public interface IRegionTaskContract {
    interface IView extends CPMVPView {


        /**
         * Receives server-error, empty-area and request-failure messages from the presenter.
         */
        void updateTips(String tipsContent);

        /**
         * 是否显示我的任务view
         *
         * @param isShow
         */
        void showMyTaskView(boolean isShow);

        /**
         * 去申请
         *
         * @param regionTaskInfo
         */
        void gotoApply(CPRegionTaskInfo regionTaskInfo);

        /**
         * 显示loading
         */
        void loading();

        /**
         * 取消loading
         */
        void dismissLoading();
    }

    /**
     * The presenter implementation also serves as the map business context, receiving camera,
     * location and marker events from the map callback.
     */
    interface IPresenter extends IMVPPresent<IView> {
        /**
         * 视图不可见
         */
        void afterInVisible();

        /**
         * 视图可见
         */
        void afterVisible(View... view);

        /**
         * 定位到我的任务
         */
        void locationToMyTask();

        /**
         * 地图恢复默认状态
         */
        void recoverMapView();

        /**
         * 界面重回界面重新加载地图位置视角
         */
        void onResume();
    }
}
