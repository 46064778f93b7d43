/*
 * Shows the unfinished edit-task tab: it loads the list from the server together with the tasks
 * EditTaskManager holds locally, lets the user claim or reopen a task, and shows per-row download
 * progress. receiveTask claims a task on the server and clickListItem opens a listed one; both end
 * in openPictureGroupRecord, which starts GTNewPictureGroupRecordFragment for a result. When that
 * screen returns, onFragmentResult reloads the first page, refreshing the list and both tab
 * counts. Between onStart and onStop this fragment is the delegate of the GTEditTaskDownloader
 * from sharedDownloader(), whose callbacks rewrite a row's downloadText and reload the list.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordViewModelInterface;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.GTEditTaskDownloader;
import com.autonavi.gxdtaojin.function.record.editrecord.models.GTNewEditRecordListViewItemViewModel;
import com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.fragments.GTNewPictureGroupRecordFragment;
import com.autonavi.gxdtaojin.function.record.editrecord.tools.GTNewEditRecordNetworkHelper;
import com.autonavi.gxdtaojin.function.record.editrecord.tools.GTNewEditRecordNetworkHelperInterface;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;

public class GTNewEditRecordUnfinishFragment extends GTNewRecordListViewFragment implements GTEditTaskDownloader.GTEditTaskDownloaderDelegate {
	/**
	 * A flag in this private preference file records that the learn dialog was already shown, so
	 * it is shown only once while the preference is kept.
	 */
	private static final String PREFERENCE_FILE_NAME = "editrocord_shared_preference_file";
	private static final String PREFERENCE_TASK_KEY = "editrecord_task_key";

	private CPCommonDialog learnDialog;
	/**
	 * Row the learn dialog's positive button opens; receiveTask sets it just before
	 * showLearnDialog, so it must not be null when that button is pressed.
	 */
	private GTNewEditRecordListViewItemViewModel selectedViewModel;

	private PictureGroupHelpListener helpListener = new PictureGroupHelpListener();

	/**
	 * Opens the picture-group record when a web view closes; taskId and taskName go into the
	 * Bundle with whatever they hold at that moment, so they must be filled in first.
	 */
	public class PictureGroupHelpListener implements WebViewActivity.FinishListener {
		public String taskId;
		public String taskName;

		private PictureGroupHelpListener() {

		}

		@Override
		public void onCloseRequested() {
			GTNewPictureGroupRecordFragment fragment = new GTNewPictureGroupRecordFragment();
			Bundle argument = new Bundle();
			argument.putString("taskId", taskId);
			argument.putString("taskName", taskName);
			fragment.setArguments(argument);
			startFragmentForResult(fragment, 0);
		}
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.record_new_listview;
	}

	@Override
	public String getEmptyListText() {
		return "暂时没有未完成的任务";
	}

	private void handleSynchronousTaskResult(GTNewEditRecordListViewItemViewModel model, boolean result, String info) {
		// The reply can arrive after the view is gone; returning early keeps dialog and toast
		// calls off a fragment with no view.
		if (isDestroyView() || isDetached()) {
			return;
		}

		// On success the list is refreshed before the record opens, and the dialog is dismissed
		// last.
		if (result) {
			reloadListView();
			openPictureGroupRecord(model.edit_task_id, model.edit_task_name);
			dismissDialog();
		} else {
			dismissDialog();
			// A server message is shown as it is; without one the generic poi_no_server string is
			// used.
			if (info != null) {
				showToast(info);
			} else {
				showToast(getResources().getString(R.string.poi_no_server));
			}
		}
	}

	private void handleUnfinishListResult(ArrayList<GTNewEditRecordListViewItemViewModel> viewModels, String id, boolean ifUserId) {
		// The third flag is both the success flag for the base class and the gate for the count:
		// only on success does label 0 become "未完成(n)" from the row count, so 4 rows give
		// "未完成(4)".
		handleRequestListResult(viewModels, id, ifUserId, true);
		if (ifUserId) {
			// 更新未完成记录的数量显示
			reloadSegmentView("未完成(" + viewModels.size() + ")", viewModels.size(), 0);
		}
	}

	private void openPictureGroupRecord(String taskId, String taskName) {
		// Without an activity there is nothing to start the fragment from, so the call is dropped.
		if (getActivity() == null) {
			return;
		}

		GTNewPictureGroupRecordFragment editRecordFragment = new GTNewPictureGroupRecordFragment();
		Bundle argument = new Bundle();
		argument.putString("taskId", taskId);
		argument.putString("taskName", taskName);
		editRecordFragment.setArguments(argument);

		// Request code 0 comes back in onFragmentResult, which reloads whatever the code is.
		startFragmentForResult(editRecordFragment, 0);
	}

	@Override
	public void getFirstPageViewModel() {
		//重新读取数量
		GTNewEditRecordNetworkHelper.requestFinishNumber(new GTNewEditRecordNetworkHelperInterface.UpdateFinishNumberListener() {
			@Override
			public void updateFinishNumber(int number, boolean result) {
				handleRequestNumberResult("已结束(" + number + ")", number, 1, result);
			}
		});
		showDialog("正在加载");
		// List type 0 is the unfinished list; the locally stored tasks are sent with the request,
		// and the rows returned set the tab count.
		GTNewEditRecordNetworkHelper.requestEditList(0, "", EditTaskManager.getInstance().getDatas(), (viewModels, id, ifUserId) -> {
			handleUnfinishListResult(viewModels, id, ifUserId);
		});
	}

	private void showLearnDialog() {
		// The dialog is built once and reused; later calls only re-show it when it is not already
		// visible.
		if (learnDialog == null) {
			learnDialog = new CPCommonDialog(getContext());
			learnDialog.prepareCustomTwoBtnDialog(null, "即将开始编辑，先学习要求吧", "晚点再学", "去学习",
					new CPCommonDialog.OnDialogButtonsPressedListener() {
						@Override
						public void onNegativeButtonPressed() {
							// The negative button opens the receive-help page; the positive one
							// dismisses, toasts where to study later and opens the task saved in
							// selectedViewModel.
							WebViewActivity.show(getContext(), Urls.URL_EDIT_RECEIVE_HELP);
							learnDialog.dismiss();
						}

						@Override
						public void onPositiveButtonPressed() {
							learnDialog.dismiss();
							CPToastManager.toast("稍后请在'发现'新手引导中学习编辑标准");
							openPictureGroupRecord(selectedViewModel.edit_task_id, selectedViewModel.edit_task_name);
						}
					}).show();
		} else {
			if (!learnDialog.isShowing()) {
				learnDialog.show();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from any started activity reloads the first page and both counts.
		getFirstPageViewModel();
	}

	@Override
	public void onFragmentResult(int requestCode, boolean isOK, Bundle data) {
		super.onFragmentResult(requestCode, isOK, data);
		getFirstPageViewModel();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering only while started means download callbacks reach this fragment only between
		// onStart and onStop, where the delegate is cleared.
		GTEditTaskDownloader.sharedDownloader().delegate = this;
	}

	@Override
	public void onStop() {
		super.onStop();
		GTEditTaskDownloader.sharedDownloader().delegate = null;
	}

	public void receiveTask(final GTNewEditRecordListViewItemViewModel viewModel) {
		// The loading dialog is shown before the checks, so each early return must dismiss it.
		showDialog("正在进入...");
		// The task is claimed only when DeviceInfoUtils.isOpenMAC() is true and a network is
		// connected; either failure ends with a toast.
		if (!DeviceInfoUtils.isOpenMAC()) {
			dismissDialog();
			showToast(getContext().getResources().getString(R.string.camera_need_wifi_toast));
			return;
		}

		boolean isNetConnect = NetworkUtils.isConnect(getContext());
		if (!isNetConnect) {
			dismissDialog();
			showToast("无网络");
			return;
		}

		GTNewEditRecordNetworkHelper.requestReceiveTask(viewModel, new GTNewEditRecordNetworkHelperInterface.ReceiveTaskListener() {
			@Override
			public void receiveTask(boolean result, String info) {
				if (result) {
					// The preferences need a context, so a success reply arriving after the
					// fragment is detached is skipped.
					if (getContext() != null) {
						reloadListView();

						SharedPreferences preferences = getContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
						boolean isShowLearnDialog = preferences.getBoolean(PREFERENCE_TASK_KEY, false);
						// The learn dialog replaces opening the task only for a user the config
						// marks with newer_user_flag 1 who has not seen it; commit writes the flag
						// synchronously.
						if (GTClientConfigModel.globalConfigModel().newer_user_flag == 1 && !isShowLearnDialog) {
							dismissDialog();
							selectedViewModel = viewModel;
							showLearnDialog();
							preferences.edit().putBoolean(PREFERENCE_TASK_KEY, true).commit();
						} else {
							openPictureGroupRecord(viewModel.edit_task_id, viewModel.edit_task_name);
							dismissDialog();
						}
					}

				} else {
					dismissDialog();
					if (info != null) {
						CPToastManager.toast(info);

						if (getResources().getString(R.string.get_edittask_failure_without_device_id).equals(info)) {
							if (!DeviceInfoUtils.isOpenMAC()) {
								return;
							}
						}
					} else if (isAdded()) {
						showToast(getResources().getString(R.string.poi_no_server));
					}
				}
			}
		});
	}

	@Override
	public void startDownloadForTask(EditTaskInfo taskModel) {
		// Every entry in mDataSources is cast to the row type, so the list must hold only
		// GTNewEditRecordListViewItemViewModel; the first row whose edit_task_id matches mTaskId
		// changes, and the list reloads even if none matches.
		for (GTNewRecordViewModelInterface viewModel : mDataSources) {
			GTNewEditRecordListViewItemViewModel model = (GTNewEditRecordListViewItemViewModel) viewModel;
			if (model.edit_task_id.equals(taskModel.mTaskId)) {
				model.downloadText = "下载中...";
				break;
			}
		}
		reloadListView();
	}

	@Override
	public void waitDownloadForTask(EditTaskInfo taskModel) {
		for (GTNewRecordViewModelInterface viewModel : mDataSources) {
			GTNewEditRecordListViewItemViewModel model = (GTNewEditRecordListViewItemViewModel) viewModel;
			if (model.edit_task_id.equals(taskModel.mTaskId)) {
				model.downloadText = "待下载...";
				break;
			}
		}
		reloadListView();
	}


	@Override
	public void completedTask(EditTaskInfo taskModel) {
		for (GTNewRecordViewModelInterface viewModel : mDataSources) {
			GTNewEditRecordListViewItemViewModel model = (GTNewEditRecordListViewItemViewModel) viewModel;
			if (model.edit_task_id.equals(taskModel.mTaskId)) {
				// Progress is downloaded groups over mGroupNum: none gives "未下载", all gives
				// "下载完成", and 3 of 8 gives 3 × 100.0 / 8 = 37.5, shown as "下载37.50%".
				if (taskModel.mDownloadedPicGroupCount == 0) {
					model.downloadText = "未下载";
				} else if (taskModel.mDownloadedPicGroupCount == taskModel.mGroupNum) {
					model.downloadText = "下载完成";
				} else {
					model.downloadText = "下载" + String.format("%.2f", ((taskModel.mDownloadedPicGroupCount * 100.0d) / taskModel.mGroupNum)) + "%";
				}
				break;
			}
		}
		reloadListView();
	}

	@Override
	public void imageGroupDownloadCompletedForTask(EditTaskInfo taskModel) {

	}

	@Override
	public void cancelTask(EditTaskInfo taskModel, GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus downloadStatus) {
		for (GTNewRecordViewModelInterface viewModel : mDataSources) {
			GTNewEditRecordListViewItemViewModel model = (GTNewEditRecordListViewItemViewModel) viewModel;
			if (model.edit_task_id.equals(taskModel.mTaskId)) {
				if (taskModel.mDownloadedPicGroupCount == 0) {
					model.downloadText = "未下载";
				} else if (taskModel.mDownloadedPicGroupCount == taskModel.mGroupNum) {
					model.downloadText = "下载完成";
				} else {
					model.downloadText = "下载" + String.format("%.2f", ((taskModel.mDownloadedPicGroupCount * 100.0d) / taskModel.mGroupNum)) + "%";
				}
				break;
			}
		}
		reloadListView();
	}

	public void clickListItem(final GTNewEditRecordListViewItemViewModel viewModel, boolean isReceive) {
		// When isReceive is false the task is first synchronised with the server and opens only if
		// handleSynchronousTaskResult sees success; otherwise it opens at once.
		if (!isReceive) {
			showDialog("正在进入...");
			GTNewEditRecordNetworkHelper.requestSynchronousTask(viewModel, (result, value) -> {
				handleSynchronousTaskResult(viewModel, result, value);
			});
		} else { // 已经领取的任务
			openPictureGroupRecord(viewModel.edit_task_id, viewModel.edit_task_name);
		}
	}
}
