/*
 * Shows the pending-submission tab of an area record screen for either road tasks or reward tasks,
 * chosen by recordType, which has to be set before onCreateView. getFirstPageViewModel first fills
 * the list from the local database, then replaces it with records fetched through
 * RecordDataLoader, and also refreshes the counts of the other two tabs. In delete mode the delete
 * button collects flagged rows into selectedItems, and deleteNext drains that queue one item at a
 * time, removing rows, database data and image folders. Registered with a submit manager from
 * onCreateView to onDestroyView, it updates or drops rows as each task finishes and shows a
 * summary dialog when a batch ends.
 */
package com.autonavi.gxdtaojin.function.record.arearecord.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitResultDialog;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.poiroadsubmit.IPoiRoadSubmitAllUIListener;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitAllManager;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordViewModelInterface;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;
import com.autonavi.gxdtaojin.function.rewardsubmit.IRewardSubmitAllUIListener;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitRequest;
import com.autonavi.gxdtaojin.function.settings.messageremind.GTUserSettingProcessManager;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FileUtils;
import unnamed.LogModules;
import unnamed.Logger;
import unnamed.RecordDataCallbacks;
import unnamed.RecordDataLoader;
import unnamed.RewardRecordItem;
import unnamed.RoadRecordItem;
import unnamed.SelectableRecordItem;

/**
 * Implements both submit listener interfaces, but onCreateView registers it with only the manager
 * that matches recordType, so in practice only one set of callbacks arrives.
 */
public class GTNewAreaRecordWaitSubmitFragment extends GTNewRecordListViewFragment
		implements IPoiRoadSubmitAllUIListener, IRewardSubmitAllUIListener {
	/**
	 * Assigned by the owner before the view is created; if it is neither RoadRecord nor
	 * RewardRecord, no data loads and no submit listener is registered.
	 */
	public GTNewAreaRecordFragments.RecordType recordType;

	private RelativeLayout deleteAllLayout;//item删除全部View
	private RelativeLayout selectAllLayout;//全选布局
	private ImageView selectAllIcon;
	private TextView selectAllText;
	private Button deleteAllButton;

	private CPCommonDialog confirmDialog;
	private CPSubmitResultDialog roadResultDialog;
	private CPSubmitResultDialog rewardResultDialog;
	/**
	 * Shared by the road and reward result dialogs: set while building a dialog and read later in
	 * that dialog's button handler.
	 */
	private boolean showNotice = false;

	/**
	 * Work queue for a batch delete: filled by the delete button, consumed from the end by
	 * deleteNext, and cleared on a failed delete to stop the batch.
	 */
	private ArrayList<SelectableRecordItem> selectedItems;
	private DeleteListener deleteListener;

	/**
	 * Ignores index and selected, so every page selection reloads the whole list and all tab
	 * counts.
	 */
	protected void onPageSelected(final int index, boolean selected, Bundle data) {
		getFirstPageViewModel();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);
		// Created only here, after initViews; the click listeners read it only when clicked, so it
		// is not null by the time they need it.
		selectedItems = new ArrayList<>();

		// onDestroyView unregisters from both managers whichever branch ran here.
		if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
			PoiRoadSubmitAllManager.getInstance().setListener(this);
		} else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
			RewardSubmitAllManager.getInstance().registerUIListener(this);
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		PoiRoadSubmitAllManager.getInstance().removeListener();
		RewardSubmitAllManager.getInstance().unregisterUIListener();
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.record_new_arearecord_waitsubmit_listview;
	}

	@Override
	public String getEmptyListText() {
		return "暂时没有待提交的任务";
	}

	@Override
	public void getFirstPageViewModel() {
		// The delete bar is hidden on every reload because the list is rebuilt from scratch.
		deleteAllLayout.setVisibility(View.GONE);
		loadCountCallbacks();

		if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
			ArrayList<PoiRoadTaskInfo> roadTaskList = PoiRoadTaskManager.getInstance().getDatas();
			// The map lets each server record be joined back to its local task by id; if two local
			// tasks share an id, the map keeps the later one while taskIdList holds the id twice.
			final HashMap<String, PoiRoadTaskInfo> map = new HashMap<>();
			final ArrayList<String> taskIdList = new ArrayList<>();
			ArrayList<GTNewRecordViewModelInterface> recordItems = new ArrayList<>();

			for (PoiRoadTaskInfo roadTask : roadTaskList) {
				recordItems.add(new RoadRecordItem(roadTask, getContext()));
				map.put(roadTask.getmTaskId(), roadTask);
				taskIdList.add(roadTask.getmTaskId());
			}

			// Local rows are shown at once as a successful result; the loader callback below
			// replaces them. The third number passed to handleRequestNumberResult is the tab
			// index, 0 for this pending tab.
			handleRequestListResult(recordItems, "", true, true);
			handleRequestNumberResult("待提交(" + recordItems.size() + ")", recordItems.size(), 0, true);

			showLoading("正在加载");
			RecordDataLoader.loadRoadRecords(4, "", taskIdList, new RecordDataCallbacks.RoadListCallback() {
				@Override
				public void onLoaded(ArrayList<RoadAuditModel> records, String message, boolean succeed) {
					ArrayList<GTNewRecordViewModelInterface> items = new ArrayList<>();

					// On failure items stays empty, so the list is replaced by nothing and the
					// label becomes "待提交(0)" with succeed false, even if, say, three local tasks
					// were shown a moment before.
					if (succeed) {
						for (RoadAuditModel record : records) {
							PoiRoadTaskInfo roadTask = map.get(record.getmTaskId());
							items.add(new RoadRecordItem(record, roadTask, getContext()));
						}
					}

					handleRequestListResult(items, message, succeed, true);
					handleRequestNumberResult("待提交(" + items.size() + ")", items.size(), 0, succeed);
				}
			});

		} else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
			ArrayList<AreaGetTaskInfo> rewardTaskList = AreaGetTaskDataManager.getInstance().getAreaGetTaskData();
			final HashMap<String, AreaGetTaskInfo> map = new HashMap<>();
			final ArrayList<String> taskIdList = new ArrayList<>();
			ArrayList<GTNewRecordViewModelInterface> recordItems = new ArrayList<>();

			for (AreaGetTaskInfo rewardTask : rewardTaskList) {
				recordItems.add(new RewardRecordItem(rewardTask, getContext()));
				map.put(rewardTask.getmTaskId(), rewardTask);
				taskIdList.add(rewardTask.getmTaskId());
			}

			handleRequestListResult(recordItems, "", true, true);
			handleRequestNumberResult("待提交(" + recordItems.size() + ")", recordItems.size(), 0, true);

			showLoading("正在加载");
			// Same join as the road branch: the map pairs each returned record with its local
			// AreaGetTaskInfo, or null if no local task matches.
			RecordDataLoader.loadRewardRecords(4, 1, taskIdList, new RecordDataCallbacks.RewardListCallback() {
				@Override
				public void onLoaded(ArrayList<RewardRecResultInfo> records, String message, boolean succeed) {
					ArrayList<GTNewRecordViewModelInterface> items = new ArrayList<>();

					if (succeed) {
						for (RewardRecResultInfo record : records) {
							AreaGetTaskInfo rewardTask = map.get(record.getmTaskId());
							items.add(new RewardRecordItem(record, rewardTask, getContext()));
						}
					}

					handleRequestListResult(items, message, succeed, true);
					handleRequestNumberResult("待提交(" + items.size() + ")", items.size(), 0, succeed);
				}
			});
		}
	}

	/**
	 * Fills tabs 1 and 2 from one count request; for example counts 5 and 2 give "待审核(5)" and
	 * "审核结果(2)". Both labels take the same succeed flag.
	 */
	private void loadCountCallbacks() {
		if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
			RecordDataLoader.loadRoadCounts(new RecordDataCallbacks.CountCallback() {
				@Override
				public void onCountLoaded(int unauditedCount, int resultCount, boolean succeed) {
					GTNewAreaRecordWaitSubmitFragment.this.handleRequestNumberResult("待审核(" + unauditedCount + ")", unauditedCount, 1, succeed);
					GTNewAreaRecordWaitSubmitFragment.this.handleRequestNumberResult("审核结果(" + resultCount + ")", resultCount, 2, succeed);
				}
			});
		} else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
			RecordDataLoader.loadRewardCounts(new RecordDataCallbacks.CountCallback() {
				@Override
				public void onCountLoaded(int unauditedCount, int resultCount, boolean succeed) {
					GTNewAreaRecordWaitSubmitFragment.this.handleRequestNumberResult("待审核(" + unauditedCount + ")", unauditedCount, 1, succeed);
					GTNewAreaRecordWaitSubmitFragment.this.handleRequestNumberResult("审核结果(" + resultCount + ")", resultCount, 2, succeed);
				}
			});
		}
	}

	private void initViews(View view) {
		deleteAllLayout = (RelativeLayout) view.findViewById(R.id.lay_delete_all);
		selectAllLayout = (RelativeLayout) view.findViewById(R.id.select_all_ray);
		selectAllLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon is toggled first and its new state is read below, so every row ends in
				// the same state, whatever mix of selected rows there was before. The cast
				// requires every row to be a SelectableRecordItem.
				updateSelectAll(!selectAllIcon.isSelected());
				for (GTNewRecordViewModelInterface item : mDataSources) {
					SelectableRecordItem recordItem = (SelectableRecordItem) item;

					if (selectAllIcon.isSelected()) {
						recordItem.select();
					} else {
						recordItem.deselect();
					}
				}
				GTNewAreaRecordWaitSubmitFragment.this.reloadListView();
			}
		});
		selectAllIcon = (ImageView) view.findViewById(R.id.select_all_iv);
		selectAllText = (TextView) view.findViewById(R.id.select_all_tv);
		deleteAllButton = (Button) view.findViewById(R.id.btn_delete_all);
		deleteAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 将选中的任务加入集合，弹窗确认删除任务
				selectedItems.clear();
				for (GTNewRecordViewModelInterface item : mDataSources) {
					SelectableRecordItem recordItem =(SelectableRecordItem)item;
					// Rows whose flags pass the same test updateSelectAllState counts are queued
					// for deletion.
					if(recordItem.hasFlag(recordItem.flags,1)){
						selectedItems.add(recordItem);
					}
				}
				// With nothing flagged, only a toast is shown and no confirmation dialog opens.
				if (selectedItems.size() == 0) {
					GTNewAreaRecordWaitSubmitFragment.this.showToast(getContext().getResources().getString(R.string.poi_road_rec_road_unselected));
				} else {
					showDeleteConfirm();
				}
			}
		});
	}

	/**
	 * Returns true only when there are rows and edit mode was entered, letting the caller keep its
	 * own mode in step; the select-all control always starts off.
	 */
	public boolean enterDeleteMode() {
		boolean changeState = false;
		if(mDataSources.size() == 0){
			GTNewAreaRecordWaitSubmitFragment.this.showToast("无删除数据");
		}else{
			deleteAllLayout.setVisibility(View.VISIBLE);
			updateSelectAll(false);
			for (GTNewRecordViewModelInterface iteminterface : mDataSources) {
				SelectableRecordItem item = (SelectableRecordItem) iteminterface;
				item.enterEditMode();
			}
			reloadListView();
			changeState = true;
		}
		return changeState;
	}

	/**
	 * Unlike enterDeleteMode it has no empty check, and it also runs at the end of each delete
	 * batch.
	 */
	public void exitDeleteMode() {
		deleteAllLayout.setVisibility(View.GONE);
		for (GTNewRecordViewModelInterface iteminterface : mDataSources) {
			SelectableRecordItem item = (SelectableRecordItem) iteminterface;
			item.exitEditMode();
		}
		reloadListView();
	}

	/**
	 * Counts flagged rows and turns select-all on only when every row is flagged: 3 of 3 turns it
	 * on, 2 of 3 turns it off. An empty list gives 0 equal to 0, so the icon shows selected.
	 */
	public void updateSelectAllState() {
		int total = 0;
		for (GTNewRecordViewModelInterface iteminterface : mDataSources) {
			SelectableRecordItem item = (SelectableRecordItem) iteminterface;
			if (item.hasFlag(item.flags, 1)) {
				total += 1;
			}
		}
		if (total == mDataSources.size()) {
			updateSelectAll(true);
		} else {
			updateSelectAll(false);
		}
	}

	private void updateSelectAll(boolean isSelected) {
		selectAllIcon.setSelected(isSelected);
		if (isSelected) {
			selectAllText.setText(R.string.cancle_select_all);
		} else {
			selectAllText.setText(R.string.select_all);
		}
	}

	/**
	 * The dialog and its button listener are built once and reused; later calls only re-show it if
	 * it is not already visible.
	 */
	private void showDeleteConfirm() {
		if (confirmDialog == null) {
			confirmDialog = new CPCommonDialog(getContext());
			confirmDialog.prepareCustomTwoBtnDialog(null, getContext().getResources().getString(R.string.poi_road_rec_road_delete), getContext()
					.getResources().getString(R.string.submitscreen_ok),
					getContext().getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
						@Override
						public void onPositiveButtonPressed() {
							MobclickAgent.onEvent(getContext(), "TJ30_ROADTASK_RECORD_PRESUBMIT_DELETETASK");

							GTNewAreaRecordWaitSubmitFragment.this.showLoading("正在删除");
							// Starts the delete chain; the loading indicator stays up until
							// deleteNext reaches its empty-queue branch.
							deleteNext();
							confirmDialog.dismiss();
						}

						@Override
						public void onNegativeButtonPressed() {
							confirmDialog.dismiss();
						}
					}).show();
		} else if (!confirmDialog.isShowing()) {
			confirmDialog.show();
		}
	}

	/**
	 * Recursive drain of selectedItems, taking the last item each time. Items with status 6 are
	 * removed locally without a server call; others go through deleteRecord first. For a queue [A,
	 * B] with B at status 6, B is removed at once, then A's server delete runs and on success the
	 * empty queue finishes the batch: recount, notify deleteListener, leave delete mode, close the
	 * dialog.
	 */
	private void deleteNext() {
		if (selectedItems.size() == 0) {
			// Uses the current row count, which already excludes every item removed in this batch.
			handleRequestNumberResult("待提交(" + mDataSources.size() + ")", mDataSources.size(), 0, true);
			if (deleteListener != null) {
				deleteListener.onDelete("删除");
			}
			exitDeleteMode();
			reloadListView();
			dismissDialog();
		} else {
			final SelectableRecordItem item = selectedItems.get(selectedItems.size() - 1);
			if (item.status == 6) {
				deleteItem(item);
				// Synchronous recursion, so a run of status-6 items deepens the call stack by one
				// frame each.
				deleteNext();
			} else {
				item.deleteRecord(new RecordDataCallbacks.DeleteCallback() {
					@Override
					public void onResult(String message, boolean succeed) {
						if (succeed) {
							deleteItem(item);
						} else {
							GTNewAreaRecordWaitSubmitFragment.this.showToast(message);
							// Clearing the queue makes the following deleteNext take the finishing
							// branch; items already deleted in this batch stay deleted.
							selectedItems.clear();
						}
						deleteNext();
					}
				});
			}
		}
	}

	/**
	 * Removing the item from selectedItems is what moves deleteNext on; without it the same last
	 * item would be picked again. The database and image folder cleanup then depends on
	 * recordType, and the check and capture managers get the current time in seconds.
	 */
	private void deleteItem(SelectableRecordItem item) {
		if (item != null) {
			selectedItems.remove(item);
			mDataSources.remove(item);
			Logger logProvider = LogModules.getInstance().getLogger("gtag_module_database");
			if (logProvider != null) {
				logProvider.debug((Object) ("PoiRoadDetailManager deleteDataByTaskId is called in PoiRoadRecSubmitFragment delData" + System.currentTimeMillis()));
			}

			if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
				PoiRoadDetailManager.getInstance().deleteDataByTaskId(item.taskId);
				PoiRoadTaskManager.getInstance().deleteDataByTaskId(item.taskId);
				PoiRoadCheckManager.getInstance().deleteData(item.taskId, System.currentTimeMillis() / 1000);
				// Errors while deleting the image folder are printed and swallowed, so a missing
				// folder does not stop the batch.
				try {
					FileUtils.deleteDirectory(GlobalValue.getInstance().getPoiRoadRootPathImage() + item.taskId + File.separator);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
				Pack_TaskDataManager.getInstance().deleteTaskDataByTaskId(item.taskId);
				AreaGetTaskDataManager.getInstance().delAreaGetTaskDataById(item.taskId);
				UserCaptureTrackManager.getInstance().deleteUserCaptureData(item.taskId, System.currentTimeMillis() / 1000);
				try {
					FileUtils.deleteDirectory(GlobalValue.getInstance().getXuanshangRootPathImage() + item.taskId + File.separator);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setDeleteListener(DeleteListener listener) {
		this.deleteListener = listener;
	}

	public interface DeleteListener {
		void onDelete(String message);
	}

	/**
	 * Finds the first row with this task id. resultState 3 drops the row; 1 marks the task as
	 * under review and not submittable; 2 sets failed state 1; any other value sets failed state
	 * 0. States other than 3 are saved back to the local task table. The cast requires every row
	 * to be a RoadRecordItem.
	 */
	@Override
	public void onSubmitOneOver(String taskId, PoiRoadSubmitRequest task) {
		for (int i = 0; i < mDataSources.size(); i++) {
			RoadRecordItem item = (RoadRecordItem) mDataSources.get(i);
			if (item.taskId.equals(taskId)) {
				PoiRoadTaskInfo roadTask = item.task;
				if (task.resultState == 3) {
					mDataSources.remove(i);
					DataNumObserver.getInstance().notifyObserver(3, 0);
					// Reports the remaining row count after the removal.
					DataNumObserver.getInstance().notifyObserver(0, mDataSources.size());
				} else {
					if (task.resultState == 1) {
						roadTask.setmCheckState(0);
						roadTask.setmSubmitState(1);// 审核中状态
						roadTask.setmSubmitFailedState(2);// 不可提交
					} else if (task.resultState == 2) {
						roadTask.setmSubmitFailedState(1);
					} else {
						roadTask.setmSubmitFailedState(0);
					}
					PoiRoadTaskManager.getInstance().updateData(roadTask, false);
				}
				break;
			}
		}
		// The pending label is refreshed even when no row matched the task id.
		reloadSegmentView("待提交(" + mDataSources.size() + ")", mDataSources.size(), 0);
		reloadListView();
	}

	/**
	 * Only redraws the list; the request's progress is not read here.
	 */
	@Override
	public void onProgressUpdate(String taskId, PoiRoadSubmitRequest task) {
		reloadListView();
	}

	@Override
	public void onSubmitAllOver(List type) {
		final Object object = type.get(0);
		if (object instanceof PoiRoadSubmitRequest) {
			showRoadResult(type);
		} else if (object instanceof RewardSubmitRequest) {
			showRewardResult(type);
		}

		// The broadcast is sent for both request types, after the dialog call.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.taskrecord.MyBroadcastReceiver");
		getContext().sendBroadcast(intent);
	}

	/**
	 * Builds a dialog only when none is open; results that arrive while one is showing are not
	 * displayed. resultState 3 maps to type 3, status 0; 1 to type 2, status 2; 2 to type 2,
	 * status 1; anything else to type 2, status 0. The failed count is dataSize minus successSize,
	 * e.g. 10 and 7 give 3.
	 */
	private void showRoadResult(List<PoiRoadSubmitRequest> type) {
		if (roadResultDialog == null) {

			ArrayList<TaskSubmitResult> submitRsltItems = new ArrayList<>();
			for (PoiRoadSubmitRequest task : type) {
				int item_type = 2;
				int item_status = 0;
				if (task.resultState == 3) {
					item_type = 3;
				} else if (task.resultState == 1) {
					item_status = 2;
				} else if (task.resultState == 2) {
					item_status = 1;
				}
				TaskSubmitResult submitRsltItem = new TaskSubmitResult(task.taskInfo.getmTaskId(), item_type, task.successSize, task.dataSize - task.successSize, item_status);
				submitRsltItems.add(submitRsltItem);
			}

			// showNotice becomes true as soon as one edit task has no failures and the loop stops
			// there; otherwise the last pass leaves it false. An empty list leaves its earlier
			// value.
			for(int i = 0; i < type.size(); i++){
				PoiRoadSubmitRequest task = type.get(i);
				TaskSubmitResult submitRsltItem = submitRsltItems.get(i);
				if(task.taskInfo.isEditTask() && submitRsltItem.failedNum==0){
					showNotice = true;
					break;
				}else{
					showNotice = false;
				}
			}

			roadResultDialog = new CPSubmitResultDialog(getContext(), getContext().getResources().getString(
					R.string.poi_road_rec_road), buildResultText(type), submitRsltItems);
			roadResultDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {
				@Override
				public void onPressed() {
					// Clearing the manager's results and nulling the field lets the next batch
					// build a fresh dialog; the message reminder is started only after that, when
					// showNotice is set.
					PoiRoadSubmitAllManager.getInstance().clearResults();
					roadResultDialog.dismiss();
					roadResultDialog = null;
					if(showNotice){
						GTUserSettingProcessManager.startMessageRemindProcess(getContext(), GTClientConfigModel.globalConfigModel().sms_inform);
					}
				}
			});
			// Not cancelable, so this button is the only way the field is reset to null.
			roadResultDialog.setCancelable(false);
			roadResultDialog.show();
		}
	}

	/**
	 * Reward counterpart of the road callback, with the same state mapping; the local roadTask
	 * holds an AreaGetTaskInfo and is saved through the reward task table. The cast requires every
	 * row to be a RewardRecordItem.
	 */
	@Override
	public void onSubmitOneOver(String taskId, RewardSubmitRequest task) {
		for (int i = 0; i < mDataSources.size(); i++) {
			RewardRecordItem item = (RewardRecordItem) mDataSources.get(i);
			if (item.taskId.equals(taskId)) {
				AreaGetTaskInfo roadTask = item.task;
				if (task.resultState == 3) {
					mDataSources.remove(i);
					DataNumObserver.getInstance().notifyObserver(3, 0);
					DataNumObserver.getInstance().notifyObserver(0, mDataSources.size());
				} else {
					if (task.resultState == 1) {
						roadTask.setmCheckState(0);
						roadTask.setmSubmitState(1);// 审核中状态
						roadTask.setmSubmitFailedState(2);// 不可提交
					} else if (task.resultState == 2) {
						roadTask.setmSubmitFailedState(1);
					} else {
						roadTask.setmSubmitFailedState(0);
					}
					AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(roadTask, false);
				}
				break;
			}
		}
		reloadSegmentView("待提交(" + mDataSources.size() + ")", mDataSources.size(), 0);
		reloadListView();
	}

	@Override
	public void onProgressUpdate(String taskId, RewardSubmitRequest task) {
		reloadListView();
	}

	/**
	 * Same mapping and showNotice rule as showRoadResult; the only difference is that the button
	 * calls cancelAll on the reward manager instead of clearing results.
	 */
	private void showRewardResult(List<RewardSubmitRequest> type) {
		if (rewardResultDialog == null) {
			ArrayList<TaskSubmitResult> submitRsltItems = new ArrayList<>();
			for (RewardSubmitRequest task : type) {
				int item_type = 2;
				int item_status = 0;
				if (task.resultState == 3) {
					item_type = 3;
				} else if (task.resultState == 1) {
					item_status = 2;
				} else if (task.resultState == 2) {
					item_status = 1;
				}
				TaskSubmitResult submitRsltItem = new TaskSubmitResult(task.taskInfo.getmTaskId(), item_type, task.successSize, task.dataSize - task.successSize, item_status);
				submitRsltItems.add(submitRsltItem);
			}
			for(int i = 0; i < type.size(); i++){
				RewardSubmitRequest task = type.get(i);
				TaskSubmitResult submitRsltItem = submitRsltItems.get(i);
				if(task.taskInfo.isEditTask() && submitRsltItem.failedNum==0){
					showNotice = true;
					break;
				}else{
					showNotice = false;
				}
			}
			rewardResultDialog = new CPSubmitResultDialog(getContext(), getContext().getResources().getString(
					R.string.reward_record_area), buildResultText(type), submitRsltItems);
			rewardResultDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {
				@Override
				public void onPressed() {
					RewardSubmitAllManager.getInstance().cancelAll();
					rewardResultDialog.dismiss();
					rewardResultDialog = null;
					if(showNotice){
						GTUserSettingProcessManager.startMessageRemindProcess(getContext(), GTClientConfigModel.globalConfigModel().sms_inform);
					}
				}
			});
			rewardResultDialog.setCancelable(false);
			rewardResultDialog.show();
		}
	}

	/**
	 * Counts requests with resultState 3 as successes and every other request as a failure, so 4
	 * requests with 3 successes read "任务提交成功3个,失败1个" with the numbers coloured. A list of any
	 * other element type counts 0 successes and all failures.
	 */
	private Spanned buildResultText(List type) {
		Object object = type.get(0);
		int successCnt = 0;
		if (object instanceof PoiRoadSubmitRequest) {
			for (PoiRoadSubmitRequest task : (List<PoiRoadSubmitRequest>) type) {
				if (task.resultState == 3) {
					successCnt += 1;
				}
			}
		} else if (object instanceof RewardSubmitRequest) {
			for (RewardSubmitRequest task : (List<RewardSubmitRequest>) type) {
				if (task.resultState == 3) {
					successCnt += 1;
				}
			}
		}
		return Html.fromHtml("<font color=#666666>任务提交成功</font>"
				+ "<font color=#fe8b07>" + successCnt + "</font>"
				+ "<font color=#666666>个,失败</font>"
				+ "<font color=#ff3b60>" + (type.size() - successCnt) + "</font>"
				+ "<font color=#666666>个</font>");
	}
}
