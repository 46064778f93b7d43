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
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitAllManager;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.FileUtils;
import unnamed.LogModules;
import unnamed.Logger;
import unnamed.NoticePageHelper;
import unnamed.RecordCallbacks;
import unnamed.RecordItem;
import unnamed.RecordRequests;
import unnamed.RewardDeleteTimeStore;
import unnamed.RewardDetailManager;
import unnamed.RewardRecordInfo;
import unnamed.RewardRecordItem;
import unnamed.RewardSubmitListener;
import unnamed.RewardSubmitTask;
import unnamed.RewardTask;
import unnamed.RewardTaskStore;
import unnamed.RoadDeleteTimeStore;
import unnamed.RoadDetailManager;
import unnamed.RoadRecordInfo;
import unnamed.RoadRecordItem;
import unnamed.RoadSubmitListener;
import unnamed.RoadSubmitTask;
import unnamed.RoadTask;
import unnamed.RoadTaskStore;
import unnamed.SelectableRecordItem;
import unnamed.StatEvents;
import unnamed.SubmitResultDialog;
import unnamed.SubmitResultItem;
import unnamed.TaskCountCache;
import unnamed.TaskDirectories;
import unnamed.TipDialog;

/**
 * List page for the records waiting to be submitted. `recordType` decides which task store,
 * requests and submit manager it uses.
 */
public class GTNewAreaRecordWaitSubmitFragment extends GTNewRecordListViewFragment
		implements RoadSubmitListener, RewardSubmitListener {
	/**
	 * Must be set before onCreateView runs, because the submit listener is registered by this
	 * value there. If it matches neither type, no listener is set and loadData shows nothing.
	 */
	public GTNewAreaRecordFragments.RecordType recordType;

	private RelativeLayout deleteAllLayout;//item删除全部View
	private RelativeLayout selectAllLayout;//全选布局
	private ImageView selectAllIcon;
	private TextView selectAllText;
	private Button deleteAllButton;

	private TipDialog confirmDialog;
	private SubmitResultDialog roadResultDialog;
	private SubmitResultDialog rewardResultDialog;
	private boolean showNotice = false;

	private ArrayList<SelectableRecordItem> selectedItems;
	private DeleteListener deleteListener;

	@Override
	protected void onPageSelected(final int index, boolean selected, Bundle data) {
		super.onPageSelected(index, selected, data);
		loadData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);
		selectedItems = new ArrayList<>();

		if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
			PoiRoadSubmitAllManager.getInstance().setListener(this);
		} else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
			RewardSubmitAllManager.getInstance().setListener(this);
		}

		return view;
	}

	/**
	 * Removes both listeners whatever recordType is, because either one may have been set.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		PoiRoadSubmitAllManager.getInstance().removeListener();
		RewardSubmitAllManager.getInstance().removeListener();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.record_new_arearecord_waitsubmit_listview;
	}

	@Override
	protected String getEmptyText() {
		return "暂时没有待提交的任务";
	}

	/**
	 * Shows the local tasks first, then replaces them with the server's records when the request
	 * returns.
	 */
	@Override
	protected void loadData() {
		deleteAllLayout.setVisibility(View.GONE);
		loadCountCallbacks();

		if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
			ArrayList<RoadTask> roadTaskList = RoadTaskStore.getInstance().getTasks();
			final HashMap<String, RoadTask> map = new HashMap<>();
			final ArrayList<String> taskIdList = new ArrayList<>();
			ArrayList<RecordItem> recordItems = new ArrayList<>();

			for (RoadTask roadTask : roadTaskList) {
				recordItems.add(new RoadRecordItem(roadTask, getContext()));
				map.put(roadTask.getTaskId(), roadTask);
				taskIdList.add(roadTask.getTaskId());
			}

			setData(recordItems, "", true, true);
			updateTabTitle("待提交(" + recordItems.size() + ")", recordItems.size(), 0, true);

			showLoading("正在加载");
			RecordRequests.requestRoadRecords(4, "", taskIdList, new RecordCallbacks.RoadRecordsCallback() {
				@Override
				public void onResult(ArrayList<RoadRecordInfo> records, String message, boolean succeed) {
					ArrayList<RecordItem> items = new ArrayList<>();

					if (succeed) {
						for (RoadRecordInfo record : records) {
							// map.get returns null for a taskId the server returns but the local
							// store does not have.
							RoadTask roadTask = map.get(record.taskId);
							items.add(new RoadRecordItem(record, roadTask, getContext()));
						}
					}

					// On failure, the list is set to empty and the server message is passed along.
					setData(items, message, succeed, true);
					updateTabTitle("待提交(" + items.size() + ")", items.size(), 0, succeed);
				}
			});

		} else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
			ArrayList<RewardTask> rewardTaskList = RewardTaskStore.getInstance().getTasks();
			final HashMap<String, RewardTask> map = new HashMap<>();
			final ArrayList<String> taskIdList = new ArrayList<>();
			ArrayList<RecordItem> recordItems = new ArrayList<>();

			for (RewardTask rewardTask : rewardTaskList) {
				recordItems.add(new RewardRecordItem(rewardTask, getContext()));
				map.put(rewardTask.getTaskId(), rewardTask);
				taskIdList.add(rewardTask.getTaskId());
			}

			setData(recordItems, "", true, true);
			updateTabTitle("待提交(" + recordItems.size() + ")", recordItems.size(), 0, true);

			showLoading("正在加载");
			RecordRequests.requestRewardRecords(4, 1, taskIdList, new RecordCallbacks.RewardRecordsCallback() {
				@Override
				public void onResult(ArrayList<RewardRecordInfo> records, String message, boolean succeed) {
					ArrayList<RecordItem> items = new ArrayList<>();

					if (succeed) {
						for (RewardRecordInfo record : records) {
							RewardTask rewardTask = map.get(record.taskId);
							items.add(new RewardRecordItem(record, rewardTask, getContext()));
						}
					}

					setData(items, message, succeed, true);
					updateTabTitle("待提交(" + items.size() + ")", items.size(), 0, succeed);
				}
			});
		}
	}

	/**
	 * Tab 1 shows the count waiting for audit and tab 2 shows the audit results. Tab 0 is updated
	 * by loadData.
	 */
	private void loadCountCallbacks() {
		if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
			RecordRequests.requestRoadAuditCounts(new RecordCallbacks.AuditCountCallback() {
				@Override
				public void onResult(int unauditedCount, int resultCount, boolean succeed) {
					GTNewAreaRecordWaitSubmitFragment.this.updateTabTitle("待审核(" + unauditedCount + ")", unauditedCount, 1, succeed);
					GTNewAreaRecordWaitSubmitFragment.this.updateTabTitle("审核结果(" + resultCount + ")", resultCount, 2, succeed);
				}
			});
		} else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
			RecordRequests.requestRewardAuditCounts(new RecordCallbacks.AuditCountCallback() {
				@Override
				public void onResult(int unauditedCount, int resultCount, boolean succeed) {
					GTNewAreaRecordWaitSubmitFragment.this.updateTabTitle("待审核(" + unauditedCount + ")", unauditedCount, 1, succeed);
					GTNewAreaRecordWaitSubmitFragment.this.updateTabTitle("审核结果(" + resultCount + ")", resultCount, 2, succeed);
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
				// Toggles the icon first, then reads it back to decide whether every item is
				// selected or deselected.
				updateSelectAll(!selectAllIcon.isSelected());
				for (RecordItem item : items) {
					SelectableRecordItem recordItem = (SelectableRecordItem) item;

					if (selectAllIcon.isSelected()) {
						recordItem.select();
					} else {
						recordItem.deselect();
					}
				}
				GTNewAreaRecordWaitSubmitFragment.this.refreshList();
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
				for (RecordItem item : items) {
					SelectableRecordItem recordItem =(SelectableRecordItem)item;
					// Flag 1 marks an item as selected.
					if(recordItem.hasFlag(recordItem.flags,1)){
						selectedItems.add(recordItem);
					}
				}
				// Nothing is selected, so a hint is shown and no confirm dialog opens.
				if (selectedItems.size() == 0) {
					GTNewAreaRecordWaitSubmitFragment.this.showToast(getContext().getResources().getString(R.string.poi_road_rec_road_unselected));
				} else {
					showDeleteConfirm();
				}
			}
		});
	}

	/**
	 * Returns false when the list is empty, so the caller does not change into delete mode.
	 */
	public boolean enterDeleteMode() {
		boolean changeState = false;
		if(items.size() == 0){
			GTNewAreaRecordWaitSubmitFragment.this.showToast("无删除数据");
		}else{
			deleteAllLayout.setVisibility(View.VISIBLE);
			updateSelectAll(false);
			for (RecordItem iteminterface : items) {
				SelectableRecordItem item = (SelectableRecordItem) iteminterface;
				item.enterEditMode();
			}
			refreshList();
			changeState = true;
		}
		return changeState;
	}

	public void exitDeleteMode() {
		deleteAllLayout.setVisibility(View.GONE);
		for (RecordItem iteminterface : items) {
			SelectableRecordItem item = (SelectableRecordItem) iteminterface;
			item.exitEditMode();
		}
		refreshList();
	}

	/**
	 * Turns on the select-all state only when every item is selected. An empty list counts as all
	 * selected, because 0 equals 0.
	 */
	public void updateSelectAllState() {
		int total = 0;
		for (RecordItem iteminterface : items) {
			SelectableRecordItem item = (SelectableRecordItem) iteminterface;
			if (item.hasFlag(item.flags, 1)) {
				total += 1;
			}
		}
		if (total == items.size()) {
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
	 * The dialog and its buttons are built once and reused, and it is shown again only if it is
	 * not already showing.
	 */
	private void showDeleteConfirm() {
		if (confirmDialog == null) {
			confirmDialog = new TipDialog(getContext());
			confirmDialog.setContent(null, getContext().getResources().getString(R.string.poi_road_rec_road_delete), getContext()
					.getResources().getString(R.string.submitscreen_ok),
					getContext().getResources().getString(R.string.submitscreen_cancel), new TipDialog.OnButtonClickListener() {
						@Override
						public void onConfirm() {
							StatEvents.onEvent(getContext(), "TJ30_ROADTASK_RECORD_PRESUBMIT_DELETETASK");

							// The loading view stays up until deleteNext reaches an empty
							// selection.
							GTNewAreaRecordWaitSubmitFragment.this.showLoading("正在删除");
							deleteNext();
							confirmDialog.dismiss();
						}

						@Override
						public void onCancel() {
							confirmDialog.dismiss();
						}
					}).show();
		} else if (!confirmDialog.isShowing()) {
			confirmDialog.show();
		}
	}

	/**
	 * Deletes the selected items one at a time, taking the last one each time and calling itself
	 * again. It only moves forward because deleteItem removes the item from selectedItems. When
	 * the list is empty, the tab count is refreshed, the listener is told, and delete mode ends.
	 */
	private void deleteNext() {
		if (selectedItems.size() == 0) {
			updateTabTitle("待提交(" + items.size() + ")", items.size(), 0, true);
			if (deleteListener != null) {
				deleteListener.onDelete("删除");
			}
			exitDeleteMode();
			refreshList();
			hideLoading();
		} else {
			final SelectableRecordItem item = selectedItems.get(selectedItems.size() - 1);
			// Items with status 6 are only removed locally, with no server request.
			if (item.status == 6) {
				deleteItem(item);
				deleteNext();
			} else {
				RecordRequests.deleteRecord(item.taskId, item.recordId, new RecordCallbacks.DeleteCallback() {
					@Override
					public void onResult(String message, boolean succeed) {
						if (succeed) {
							deleteItem(item);
						} else {
							GTNewAreaRecordWaitSubmitFragment.this.showToast(message);
							// Emptying the list stops the chain after the first failure. The next
							// call then runs the finishing branch, so the loading view is still
							// hidden.
							selectedItems.clear();
						}
						deleteNext();
					}
				});
			}
		}
	}

	/**
	 * Removes the item from both lists first, then deletes its stored details, the task itself and
	 * its files. It also saves the deletion time in seconds. For example, 1700000000123 ms is
	 * stored as 1700000000.
	 */
	private void deleteItem(SelectableRecordItem item) {
		if (item != null) {
			selectedItems.remove(item);
			items.remove(item);
			Logger logProvider = LogModules.getInstance().getLogger("gtag_module_database");
			if (logProvider != null) {
				logProvider.debug((Object) ("PoiRoadDetailManager deleteDataByTaskId is called in PoiRoadRecSubmitFragment delData" + System.currentTimeMillis()));
			}

			if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
				RoadDetailManager.getInstance().deleteDataByTaskId(item.taskId);
				RoadTaskStore.getInstance().deleteTask(item.taskId);
				RoadDeleteTimeStore.getInstance().saveDeleteTime(item.taskId, System.currentTimeMillis() / 1000);
				// A failure deleting the directory is only printed, so the deletion still counts
				// and deleteNext continues.
				try {
					FileUtils.deleteDirectory(TaskDirectories.getInstance().getRoadTaskDir() + item.taskId + File.separator);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
				RewardDetailManager.getInstance().deleteDataByTaskId(item.taskId);
				RewardTaskStore.getInstance().deleteTask(item.taskId);
				RewardDeleteTimeStore.getInstance().saveDeleteTime(item.taskId, System.currentTimeMillis() / 1000);
				try {
					FileUtils.deleteDirectory(TaskDirectories.getInstance().getRewardTaskDir() + item.taskId + File.separator);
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

	@Override
	public void onTaskFinished(String taskId, RoadSubmitTask task) {
		// Only the first item with this taskId is changed; the loop stops there.
		for (int i = 0; i < items.size(); i++) {
			// This cast holds only if every item is a RoadRecordItem. This listener is registered
			// only when recordType is RoadRecord.
			RoadRecordItem item = (RoadRecordItem) items.get(i);
			if (item.taskId.equals(taskId)) {
				RoadTask roadTask = item.task;
				// State 3 removes the row and resets the cached counts. Any other state updates
				// the task in place and keeps the row.
				if (task.state == 3) {
					items.remove(i);
					TaskCountCache.getInstance().setCount(3, 0);
					TaskCountCache.getInstance().setCount(0, items.size());
				} else {
					if (task.state == 1) {
						roadTask.setUploadState(0);
						roadTask.setAuditState(1);// 审核中状态
						roadTask.setSubmitState(2);// 不可提交
					} else if (task.state == 2) {
						roadTask.setSubmitState(1);
					} else {
						roadTask.setSubmitState(0);
					}
					RoadTaskStore.getInstance().updateTask(roadTask, false);
				}
				break;
			}
		}
		refreshTabTitle("待提交(" + items.size() + ")", items.size(), 0);
		refreshList();
	}

	@Override
	public void onTaskUpdated(String taskId, RoadSubmitTask task) {
		refreshList();
	}

	/**
	 * Chooses the road or reward dialog by the class of the first element. An empty list makes
	 * get(0) throw.
	 */
	@Override
	public void onAllFinished(List type) {
		final Object object = type.get(0);
		if (object instanceof RoadSubmitTask) {
			showRoadResult(type);
		} else if (object instanceof RewardSubmitTask) {
			showRewardResult(type);
		}

		Intent intent = new Intent();
		intent.setAction("android.intent.action.taskrecord.MyBroadcastReceiver");
		getContext().sendBroadcast(intent);
	}

	/**
	 * While a result dialog is still open, a newer batch is ignored. The field is cleared on
	 * confirm so that the next batch can show.
	 */
	private void showRoadResult(List<RoadSubmitTask> type) {
		if (roadResultDialog == null) {

			ArrayList<SubmitResultItem> submitRsltItems = new ArrayList<>();
			for (RoadSubmitTask task : type) {
				// State 3 gives type 3. State 1 gives type 2 with status 2, state 2 gives type 2
				// with status 1, and any other state gives type 2 with status 0.
				int item_type = 2;
				int item_status = 0;
				if (task.state == 3) {
					item_type = 3;
				} else if (task.state == 1) {
					item_status = 2;
				} else if (task.state == 2) {
					item_status = 1;
				}
				// The remaining count is total minus uploaded. For example, 10 total with 7
				// uploaded gives 3.
				SubmitResultItem submitRsltItem = new SubmitResultItem(task.task.getTaskName(), item_type, task.uploadedCount, task.totalCount - task.uploadedCount, item_status);
				submitRsltItems.add(submitRsltItem);
			}

			// The notice opens if any task needs one and has nothing left to upload. An empty list
			// leaves the previous value unchanged.
			for(int i = 0; i < type.size(); i++){
				RoadSubmitTask task = type.get(i);
				SubmitResultItem submitRsltItem = submitRsltItems.get(i);
				if(task.task.isNoticeRequired() && submitRsltItem.remainingCount==0){
					showNotice = true;
					break;
				}else{
					showNotice = false;
				}
			}

			roadResultDialog = new SubmitResultDialog(getContext(), getContext().getResources().getString(
					R.string.poi_road_rec_road), buildResultText(type), submitRsltItems);
			roadResultDialog.setOnConfirmListener(new SubmitResultDialog.OnConfirmListener() {
				@Override
				public void onConfirm() {
					PoiRoadSubmitAllManager.getInstance().clearResults();
					roadResultDialog.dismiss();
					roadResultDialog = null;
					if(showNotice){
						NoticePageHelper.open(getContext(), AppConfig.getInstance().noticeUrl);
					}
				}
			});
			// The dialog cannot be cancelled, so it can only close through onConfirm. That is
			// where the results are cleared and the field is reset.
			roadResultDialog.setCancelable(false);
			roadResultDialog.show();
		}
	}

	@Override
	public void onTaskFinished(String taskId, RewardSubmitTask task) {
		for (int i = 0; i < items.size(); i++) {
			RewardRecordItem item = (RewardRecordItem) items.get(i);
			if (item.taskId.equals(taskId)) {
				RewardTask roadTask = item.task;
				if (task.state == 3) {
					items.remove(i);
					TaskCountCache.getInstance().setCount(3, 0);
					TaskCountCache.getInstance().setCount(0, items.size());
				} else {
					if (task.state == 1) {
						roadTask.setUploadState(0);
						roadTask.setAuditState(1);// 审核中状态
						roadTask.setSubmitState(2);// 不可提交
					} else if (task.state == 2) {
						roadTask.setSubmitState(1);
					} else {
						roadTask.setSubmitState(0);
					}
					RewardTaskStore.getInstance().updateTask(roadTask, false);
				}
				break;
			}
		}
		refreshTabTitle("待提交(" + items.size() + ")", items.size(), 0);
		refreshList();
	}

	@Override
	public void onTaskUpdated(String taskId, RewardSubmitTask task) {
		refreshList();
	}

	private void showRewardResult(List<RewardSubmitTask> type) {
		if (rewardResultDialog == null) {
			ArrayList<SubmitResultItem> submitRsltItems = new ArrayList<>();
			for (RewardSubmitTask task : type) {
				int item_type = 2;
				int item_status = 0;
				if (task.state == 3) {
					item_type = 3;
				} else if (task.state == 1) {
					item_status = 2;
				} else if (task.state == 2) {
					item_status = 1;
				}
				SubmitResultItem submitRsltItem = new SubmitResultItem(task.task.getTaskName(), item_type, task.uploadedCount, task.totalCount - task.uploadedCount, item_status);
				submitRsltItems.add(submitRsltItem);
			}
			for(int i = 0; i < type.size(); i++){
				RewardSubmitTask task = type.get(i);
				SubmitResultItem submitRsltItem = submitRsltItems.get(i);
				if(task.task.isNoticeRequired() && submitRsltItem.remainingCount==0){
					showNotice = true;
					break;
				}else{
					showNotice = false;
				}
			}
			rewardResultDialog = new SubmitResultDialog(getContext(), getContext().getResources().getString(
					R.string.reward_record_area), buildResultText(type), submitRsltItems);
			rewardResultDialog.setOnConfirmListener(new SubmitResultDialog.OnConfirmListener() {
				@Override
				public void onConfirm() {
					RewardSubmitAllManager.getInstance().clearResults();
					rewardResultDialog.dismiss();
					rewardResultDialog = null;
					if(showNotice){
						NoticePageHelper.open(getContext(), AppConfig.getInstance().noticeUrl);
					}
				}
			});
			rewardResultDialog.setCancelable(false);
			rewardResultDialog.show();
		}
	}

	/**
	 * Counts tasks in state 3 as successes and all others as failures. For example, 5 tasks with 3
	 * successes show 3 succeeded and 2 failed. An empty list throws on get(0).
	 */
	private Spanned buildResultText(List type) {
		Object object = type.get(0);
		int successCnt = 0;
		if (object instanceof RoadSubmitTask) {
			for (RoadSubmitTask task : (List<RoadSubmitTask>) type) {
				if (task.state == 3) {
					successCnt += 1;
				}
			}
		} else if (object instanceof RewardSubmitTask) {
			for (RewardSubmitTask task : (List<RewardSubmitTask>) type) {
				if (task.state == 3) {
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
