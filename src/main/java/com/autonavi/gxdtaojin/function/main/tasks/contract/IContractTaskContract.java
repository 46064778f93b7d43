/*
 * Declares the contract between the contract-area view, its presenter and the business logic that
 * performs the network calls. Business-logic methods take callback interfaces and return an
 * AnyRequestId, which the presenter keeps so it can cancel the request. Results come back through
 * the single-method success interfaces, and failures come through INetworkError as a code and a
 * message. The presenter turns these callbacks into IView calls.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.function.main.tasks.contract.model.CPContractClusterInfo;
import com.autonavi.gxdtaojin.function.main.tasks.contract.model.CPContractClusterListNetworkResult;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelSearchAll;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.push.GTPushInfo;

import java.util.List;

/**
 *
 * 承包页面内容入口文本接口
 */
public interface IContractTaskContract {
    /*******************************************************************************************
     ** callback interfaces
     *******************************************************************************************/
    interface IClusterListSuccess {
        /**
         * Receives the parsed cluster-list result; the presenter reads clusterList and isNewSign
         * from it.
         */
        void onResult(@NonNull CPContractClusterListNetworkResult result);
    }

    interface IClusterNotificationResult {
        /**
         * Delivers the push messages for cluster notifications; this request has no error
         * callback.
         */
        void onResult(List<GTPushInfo> infos);
    }

	interface ITaskDetailSuccess {
		/**
		 * The presenter uses only roadPackageInfo from this model.
		 */
		void onResult(@NonNull RequestModelSearchAll model);
	}

	interface ICanGetTaskCityListSuccess {
		/**
		 * City names arrive as one String, which the presenter passes unchanged to
		 * showToPreviewContractAreaPage.
		 */
		void onResult(@NonNull String cityNames);
	}

	interface INetworkError {
        /**
         * Shared failure callback; the presenter's cluster-list and task-detail handlers treat
         * code -9999 as an invalid session and show any other message as a toast.
         */
        void onResult(int code, String message);
    }

    /**
     * VIEW 视图接口
     */
    interface IView extends CPMVPView {
        void updateContractAreaList(@NonNull List<CPContractClusterInfo> list);

        void updateCurContractArea(@NonNull RequestModelRoadPackage roadPackageModel);

        void showWarningInfoByToast(@NonNull String message);

        void showWarningInfoByDialog(@NonNull String message);

        void logOutForSessionInvalid();

		void showToPreviewContractAreaPage(String citys);

		/**
		 * Nullable because the presenter passes its last selected cluster, which is null until
		 * task info has been loaded.
		 */
		void showHaveNotGetRoadpackTaskListPage(@Nullable CPContractClusterInfo clusterInfo);

        /**
         * Receives the presenter's current filter flag, both when the page is shown and after each
         * toggle.
         */
        void updateFilterVipTask(boolean filterVipTask);

        void showClusterNotificationDialog(@NonNull List<GTPushInfo> pushInfos);

        void hasNewAreaCanBeGet(boolean hasNew);
    }

    /**
     * 逻辑控制接口
     */
    interface IPresenter extends IMVPPresent<IView> {
        /**
         * 显示页面
         */
        void afterVisible();

        /**
         * 加载承包区簇信息列表
         */
        void loadClusterListData();

        /**
         * Flips the VIP filter, pushes the new value to the view and reloads the cluster list.
         */
        void loadClusterListDataForVipTask();

        /**
         * 加载簇通知
         */
        void loadClusterNotification();

        /**
         * Records the cluster as current and requests its task detail for the given map region and
         * camera, replacing any outstanding list or detail request.
         */
        void loadClusterTaskInfo(@NonNull CPContractClusterInfo clusterInfo, @NonNull VisibleRegion visibleRegion, @NonNull CameraPosition cameraPosition);

		/**
		 * Loads the city list for the preview page; ignored while an earlier call is still
		 * waiting.
		 */
		void toPreviewContractArea();

		void toShowHaveNotGetRoadpackTasks();
	}

    interface IBizLogic {
        /**
         * Returns a handle the presenter passes to the global network's cancelRequest.
         */
        AnyRequestId requestClusterList(@NonNull IClusterListSuccess success, @NonNull INetworkError error);

        /**
         * 请求簇通知
         */
        AnyRequestId requestClusterNotification(@NonNull IClusterNotificationResult result);

        /**
         * The presenter passes its VIP filter flag as isNumber and the cluster's showClusterId as
         * showId.
         */
        AnyRequestId requestTaskDetail(boolean isNumber, @NonNull String showId, @NonNull VisibleRegion visibleRegion, @NonNull CameraPosition cameraPosition, @NonNull ITaskDetailSuccess success, @NonNull INetworkError error);

        AnyRequestId requestCanGetTaskCityList(@NonNull ICanGetTaskCityListSuccess success, INetworkError error);
    }
}
