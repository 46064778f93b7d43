/*
 * Sets out the MVP contract for the road package claim screen. The presenter only issues requests:
 * load the package, record the road the user picked, check examine status and bind the task. It
 * reports results through the view. Loading and error calls carry a RoadPackageGetTaskConst action
 * type, so the view can tell which operation they refer to.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.GTRoadpackGetTaskListBundle;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.RoadpackTaskBeforeGetInfo;

public interface IRoadPackageGetTaskContract {
	/**
	 * 获取道路包任务信息，获取信息的过程中不要做多余的操作，尽可能只做请求，将结果返回View层
	 */
	interface IPresenter extends IMVPPresent<IView> {
		/**
		 * 当用户手动在地图或列表中选择个道路时，更新当前选中的道路，以及更新页面
		 */
		void selectedRoadTask(@NonNull GTRoadpackGetTaskListBundle listInfo);
		
		void checkExamineStatus();
		
		void bindTask();
		
		/**
		 * Returns the package info the presenter currently holds. The fragment checks it for null
		 * before redrawing roads in onStart.
		 */
		@Nullable
		RoadpackTaskBeforeGetInfo getTaskInfo();
		
	}
	
	interface IView extends CPMVPView {
		
		/**
		 * Called at the start of each operation. The matching dismissDialog, error or result
		 * callback ends it.
		 */
		void loading(@RoadPackageGetTaskConst.RoadPackageActionType int actionType);
		
		void dismissDialog();
		
		void error(@RoadPackageGetTaskConst.RoadPackageActionType int actionType, @NonNull String errorMsg);
		
		void updateRoadsInfo(@NonNull RoadpackTaskBeforeGetInfo listInfo);
		
		void updateGetTaskStatus(boolean canGet, @NonNull String msg);
		
		/**
		 * Opens a page that must finish successfully. The fragment closes itself for any activity
		 * result other than 200.
		 */
		void gotoExaminePage(String url);
		
		/**
		 * 绑定任务成功后，更新页面展示，当前选中的道路作为返回结果
		 */
		void bindTaskSuccessWithCurrentSelectedRoadTask(@NonNull RoadpackTaskBeforeGetInfo listInfo);
		
	}
}
