/*
 * Drives the contract-area screen: user actions call load methods, which start requests on the
 * business-logic object and route each success or error callback to a view update through
 * callView. One business-logic instance is built in the constructor and also registered as a
 * location observer; onDestroy unregisters it, so onDestroy must run when the presenter is done.
 * Cluster-list and task-detail requests share pendingRequest, so starting either one cancels
 * whichever is still outstanding. The city-list request is tracked separately and blocks repeat
 * calls until it finishes. The VIP filter flag lives here and is pushed to the view when the page
 * is shown and when the flag is toggled.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.function.main.tasks.contract.model.CPContractClusterInfo;
import com.autonavi.gxdtaojin.function.main.tasks.contract.model.CPContractClusterListNetworkResult;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelSearchAll;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;

import java.util.List;

/**
 *
 * 承包页面内容入口处理逻辑
 */
public class CPContractTaskPresenter extends CPMVPPresent<IContractTaskContract.IView> implements IContractTaskContract.IPresenter {
	private IContractTaskContract.IBizLogic bizLogic;
	/**
	 * Same object as bizLogic, cast in the constructor, and kept so onDestroy unregisters exactly
	 * the observer that was registered.
	 */
	private LocationSourceObserver.ILocationSourceObserver locationObserver;

	/**
	 * Holds the handle of the latest cluster-list or task-detail request so it can be cancelled
	 * before a new one starts and on destroy.
	 */
	private AnyRequestId pendingRequest = null;
	/**
	 * Non-null while a city-list request is in flight; toPreviewContractArea ignores calls until a
	 * callback resets it to null.
	 */
	private AnyRequestId cityListRequest = null;

	/**
	 * Last cluster passed to loadClusterTaskInfo; it stays null until then, and that null is what
	 * toShowHaveNotGetRoadpackTasks hands to the view.
	 */
	private CPContractClusterInfo currentClusterInfo = null;
	/**
	 * Flipped by loadClusterListDataForVipTask and passed as the isNumber argument of
	 * requestTaskDetail.
	 */
	private boolean filterVipTask = false;

	public CPContractTaskPresenter(@NonNull Context context) {
		this.bizLogic = new CPContractTaskBizLogic(context);
		// The cast requires CPContractTaskBizLogic to implement ILocationSourceObserver; otherwise
		// construction throws ClassCastException.
		this.locationObserver = (LocationSourceObserver.ILocationSourceObserver) this.bizLogic;

		LocationSourceObserver.getInstance().registorObserver(this.locationObserver);
	}

	/*******************************************************************************************
	 ** controller life related function
	 *******************************************************************************************/
	@Override
	public void afterVisible() {
		// Re-sends the current filter state so the view matches it each time the page becomes
		// visible.
		callView(view -> applyVipFilter(view));
	}

    /*******************************************************************************************
     ** biz api caller related function
     *******************************************************************************************/
	@Override
	public void loadClusterListData() {
		// Cancels any outstanding cluster-list or task-detail request before starting the new one.
		this.cancelPendingRequest();
		this.pendingRequest = this.bizLogic.requestClusterList(result -> onClusterListLoaded(result), (code, message) -> onClusterListError(code, message));
	}

    @Override
    public void loadClusterListDataForVipTask() {
        // Toggles rather than sets, so two calls restore the original state; the view gets the new
        // flag before the list reloads.
        this.filterVipTask = !this.filterVipTask;
        callView(view -> applyVipFilterAfterToggle(view));
        this.loadClusterListData();
    }

    @Override
	public void loadClusterNotification() {
		// The returned handle is not stored, so cancelPendingRequest never cancels this request.
		this.bizLogic.requestClusterNotification(list -> showClusterNotification(list));
	}

	@Override
	public void loadClusterTaskInfo(@NonNull CPContractClusterInfo curShowClusterInfo, @NonNull VisibleRegion mapVisibleRegion, @NonNull CameraPosition cameraPosition) {
		// Stored before the request starts, so toShowHaveNotGetRoadpackTasks can use this cluster
		// even if the request fails.
		this.currentClusterInfo = curShowClusterInfo;

        this.cancelPendingRequest();
		// Also replaces an in-flight cluster-list request, because both requests share
		// pendingRequest; filterVipTask is passed in as isNumber.
		this.pendingRequest = this.bizLogic.requestTaskDetail(this.filterVipTask, curShowClusterInfo.showClusterId,
				mapVisibleRegion, cameraPosition, model -> onTaskDetailLoaded(model), (code, message) -> onTaskDetailError(code, message));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.cancelPendingRequest();

		LocationSourceObserver.getInstance().unRegistorObserver(this.locationObserver);
	}

	@Override
	public void toPreviewContractArea() {
		// Guards against repeat taps: while a city-list request is in flight nothing happens, so
		// the loading dialog is shown only once.
		if (null == this.cityListRequest) {
			this.callView(view -> view.showWarningInfoByDialog("正在加载数据..."));
			this.cityListRequest = this.bizLogic.requestCanGetTaskCityList(result -> onCityListLoaded(result), (code, message) -> onCityListError(code, message));
		}
	}

	@Override
	public void toShowHaveNotGetRoadpackTasks() {
		this.callView(view -> showNotGetRoadpackTasks(view));
	}


    /***********************************************************************************************
     *** internal logic related function
     **********************************************************************************************/
	private void onCityListLoaded(String cityNames) {
		// Clearing the handle before notifying the view re-enables toPreviewContractArea.
		this.cityListRequest = null;
		this.callView(view -> view.showToPreviewContractAreaPage(cityNames));
	}

	private void onCityListError(int code, String message) {
		// Cleared on failure too; otherwise the preview button would stay dead after one error.
		this.cityListRequest = null;
		this.callView(view -> view.showWarningInfoByToast(message));
	}

	private void showNotGetRoadpackTasks(IContractTaskContract.IView view) {
		view.showHaveNotGetRoadpackTaskListPage(this.currentClusterInfo);
	}

	private void cancelPendingRequest() {
		if (null != this.pendingRequest) {
			AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(this.pendingRequest);
		}
	}

	private void applyVipFilter(IContractTaskContract.IView view) {
		view.updateFilterVipTask(this.filterVipTask);
	}

    /**
     * Makes two separate view calls: the area list first, then the isNewSign flag that says
     * whether a new area can be taken.
     */
    private void onClusterListLoaded(CPContractClusterListNetworkResult result) {
        this.callView(view -> view.updateContractAreaList(result.clusterList));
        this.callView(view -> view.hasNewAreaCanBeGet(result.isNewSign));
    }

    /**
     * Session-invalid errors log the user out; every other code only shows the server message as a
     * toast.
     */
    private void onClusterListError(int code, String message) {
        // -9999: session invalid
        if (code == -9999) {
            this.callView(view -> view.logOutForSessionInvalid());
        } else {
            this.callView(view -> view.showWarningInfoByToast(message));
        }
    }

    private void applyVipFilterAfterToggle(IContractTaskContract.IView view) {
	    view.updateFilterVipTask(this.filterVipTask);
    }

    private void showClusterNotification(List list) {
        callView(view -> view.showClusterNotificationDialog(list));
    }

	private void onTaskDetailLoaded(RequestModelSearchAll model) {
		// Only the roadPackageInfo part of the search result reaches the view.
		this.callView(view -> view.updateCurContractArea(model.roadPackageInfo));
	}

	private void onTaskDetailError(int code, String message) {
		// Uses the same split as onClusterListError.
		if (code == -9999) {
			this.callView(view -> view.logOutForSessionInvalid());
		} else {
			this.callView(view -> view.showWarningInfoByToast(message));
		}
	}

}
