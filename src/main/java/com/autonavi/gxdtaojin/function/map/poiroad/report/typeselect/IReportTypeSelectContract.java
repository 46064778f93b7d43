package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

import java.util.List;

/**
 * 介绍：类型选择页面contract
 */

public interface IReportTypeSelectContract {
    /**
     * Screen side of type selection; the presenter drives the list, tips, next-button state and
     * navigation only through these calls.
     */
    interface IView extends CPMVPView {
        /**
         * 更新并显示上报类型列表
         * @param models list
         */
        void updateSelectedItemDataSource(@NonNull List<ReportTypeModel> models);

        /**
         * 显示tips
         * @param tips 内容
         * @param isErrorTips 是否为错误提示
         */
        void updateTips(String tips, boolean isErrorTips);

        /**
         * is NextBtn Enabled
         * @param enabled 是否可用
         */
        void updateNextBtnStatus(boolean enabled);

        /**
         * 完成页面，执行下一步
         * @param taskInfo 道路任务信息
         * @param launchType 启动类型
         * @param reportReasonId 上报原因id
         */
        void nextStep(@NonNull PoiRoadTaskInfo taskInfo, int launchType, int reportReasonId);

        /**
         * 结束类型选择页面
         */
        void finish();
    }

    interface IPresenter extends IMVPPresent<IView> {
        /**
         * 处理intent携带的数据
         * @param dataBundle intent携带的数据
         */
        void handleInputData(Bundle dataBundle);

        /**
         * Position indexes the list last passed to updateSelectedItemDataSource; out-of-range
         * positions are ignored.
         */
        void onItemSelected(int position);
        /**
         * Navigates only after the selected type's verifier, if it has one, reports success.
         */
        void onNextStep();
    }
}
