/*
 * Contract between the history task list view and its presenter. The view shows rows, a completed
 * count, hints, loading and errors. The presenter loads and pages the data and handles the three
 * row actions.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

import java.util.List;

public interface CPHistoryTaskListContract {
	interface IView extends CPMVPView {
		void showInfo(List<CPMyTaskBaseInfo> listDatas, int nCompleteNum);

		void showRemindWord(String sRemindWord);

		void showLoading(String sInfo);

		void showError(int errCode);

		void openPushPage(String sLink);
	}

	/**
	 * CPMyTaskItemInfo.clickBtn sends buttons 1, 2 and 3 to getTask, getReward and jumpToPushPage.
	 */
	interface IPresent extends IMVPPresent<IView> {
		void getTask(String sId);

		void getReward(String sId);

		void jumpToPushPage(String sPushLink);

		void refreshData();

		boolean isPushRefreshEnable();

		boolean isPullLoadEnable();

		void loadMoreData();

		void cancelLoading();
	}
}
