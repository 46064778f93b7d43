/*
 * Contract between the region package detail screen and its presenter: the presenter takes the
 * screen's four actions (load detail, apply, release, finish), and the view receives their results
 * through paired success and failure callbacks, with loading and dismissLoading around each
 * request.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail;

import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskInfo;

public interface IRegionDetailApply {
    interface Presenter {

        /**
         * The result arrives through refreshRegionDetailViews or refreshRegionDetailFailure.
         */
        void getRegionDetail();

        /**
         * 操作：立即领取按钮点击;
         *
         * 1:Request call server
         * 2:interact with Database
         *
         */
        void onClickApply();

        /**
         * The result arrives through onReleaseSuccess, onReleaseFailure, or a toast if local
         * deletion fails.
         */
        void onClickRelease();

        /**
         * 区域包完成任务/结束任务;
         */
        void finishRegionTask();
    }

    interface UI {
        /**
         * 刷新详情中的各种fileds
         * 包括状态切换，点击按钮限制等;
         *
         * @param info 任务包的详情数据模型对象;
         */
        void refreshRegionDetailViews(CPRegionTaskInfo info );

        /**
         * Also used with code -1 when the detail response is missing its area info.
         */
        void refreshRegionDetailFailure(int errCode, String errMsg);


        /**
         * Shows loading.
         */
        void loading();

        void dismissLoading();

        void showToast(String msg);

        /**
         * @param expireTime the expire time in seconds
         */
        void onApplySuccess(long expireTime);

        void onApplyFailure(int errCode, String errMsg);

        void onReleaseSuccess();

        void onReleaseFailure(int errCode, String errMsg);

        void onFinishSuccess();

        void onFinishFailure(int errCode, String errMsg);
    }

}
