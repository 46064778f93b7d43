package com.autonavi.gxdtaojin.function.contract.apply;

import com.autonavi.gxdtaojin.function.contract.apply.entity.MapStatus;
import com.autonavi.gxdtaojin.function.contract.apply.model.entity.TaskDetailResponse;

/**
 * <p>承包任务报名的接口协议，将 UI 显示和 Presenter 的业务逻辑的接口集中到该类</p>
 */
public interface IContractApply {

    /**
     * <p>一些跟显示相关的接口协议，主要给 {@link Presenter} 使用</p>
     * <p>
     * 所有回调接口都实现在 UI 线程
     */
    interface UI {

        /**
         * <p>报名成功，UI 相关操作</p>
         */
        void onApplySuccess();

        /**
         * <p>报名失败，UI 相关操作</p>
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onApplyFailure(int code, String msg);

        /**
         * <p>任务详情更新，包括地图上任务点的显示数据等</p>
         */
        void onTaskDetailUpdate(TaskDetailResponse response);

        /**
         * <p>Toast 提示框</p>
         */
        void showToast(String val);

    }

    /**
     * <p>一些业务相关的方法，主要给 {@link com.autonavi.gxdtaojin.function.contract.apply.ui.ApplyFragment} 使用</p>
     */
    interface Presenter {
        /**
         * <p>点击了报名按钮</p>
         * <p>
         * <p><b>UI Thread</b></p>
         */
        void onClickApply();

        /**
         * <p>地图状态刷新完成</p>
         * <p>
         * <p><b>UI Thread</b></p>
         */
        void onMapChanged(MapStatus status);
    }

}
