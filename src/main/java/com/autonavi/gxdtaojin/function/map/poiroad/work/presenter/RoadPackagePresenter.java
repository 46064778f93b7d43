/*
 * Drives the map screen for a road package: it draws the package's roads, tracks how many tasks
 * have passed checking and gates the submit button on that count. Loading the task map leads to
 * drawing, then updateTaskStatus, which counts passed tasks and posts a progress label update.
 * That update enables submit only when every task has passed. The submit click checks for an
 * active single-road submission, then package expiry, then network type, before queuing the
 * package. A progress button opens a reusable list dialog whose row clicks go to submitCallback.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import unnamed.BaseMapPresenter;
import unnamed.DeviceHelper;
import unnamed.NetworkTypeUtils;
import unnamed.RoadPackageTaskLoader;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.submit.road.IGTRoadSubmitManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import unnamed.ToastUtils;

public class RoadPackagePresenter extends BaseMapPresenter<RoadPackageTaskLoader> {

	public interface RoadPackageSubmitCallback {
		void onSubmit();
		void onRoadTaskClicked(String taskID);
	}

	/**
	 * 提交回调
	 */
	public RoadPackageSubmitCallback submitCallback;

	/**
	 * 车线Polyline对象集
	 */
	public ArrayList<CPPolyline> roadPolylines;

	/**
	 * 提交按钮容器
	 */
	public View submitContainer;

	/**
	 * 提交状态显示容器
	 */
	public TextView progressLabelView;

	/**
	 * 提交按钮文本显示容器
	 */
	public TextView submitTextView;

	/**
	 * 提交按钮图标
	 */
	public ImageView submitIconView;

	/**
	 * 进度文本标签显示高亮
	 */
	public ForegroundColorSpan highlightSpan;

	/**
	 * 进度显示列表
	 */
	public RoadPackageListDialogManager listDialogManager;
	
	public RoadPackagePresenter(Context context) {
		super(context);
	}

	/**
	 * Entering overview fits the camera to every road polyline. If the task map is not loaded yet,
	 * the camera is left untouched. Leaving overview only clears the mode.
	 */
	@Override
	public void onOverviewChanged(boolean isOverview) {
		if (isOverview){
			ArrayList<CPPolyline> polylineList = getRoadPolylines();
			if (polylineList != null){
				cameraController.setOverview(true);
				cameraController.showPolylines(context, polylineList, false);
			}
		} else {
			cameraController.setOverview(false);
		}
	}

	@Override
	public void initViews() {
		submitContainer = cameraEventHub.getBottomPanel().submitLayout;
		submitContainer.setVisibility(View.VISIBLE);

		progressLabelView = (TextView) cameraEventHub.getSubmitPanel().findViewById(R.id.submit_label_progress);
		submitTextView = (TextView) cameraEventHub.getSubmitPanel().findViewById(R.id.submit_label_txt);
		submitIconView = (ImageView) cameraEventHub.getSubmitPanel().findViewById(R.id.submit_icon);
		submitContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Submission stops here while a single-road submission is still running.
				IGTRoadSubmitManager serviceLocator = GTRoadSubmitManager.instance();
				//判断当前车线任务是否可提交
				boolean flag = serviceLocator.isSubmitting();
				if (flag) {
					Toast.makeText(context,"请将道路任务提交完成后再提交道路包任务",Toast.LENGTH_SHORT).show();
					return;
				}

				RoadpackTaskManager dbHelper = RoadpackTaskManager.getInstance();
				RoadpackTaskInfo taskInfo = dbHelper.getDataByTaskId(repository.getRoadPackageId());
				if(taskInfo != null){
					long exptiredTime = taskInfo.getmExpiredCTime();
					long mCurrentTime = System.currentTimeMillis();
					// The stored expiry is in seconds and is compared against milliseconds. For
					// example, 1700000000 becomes 1700000000000 ms, and submission is refused once
					// the current time passes that value. With no database record, the expiry
					// check is skipped.
					if(exptiredTime * 1000 < mCurrentTime){
						//超时了
						Toast.makeText(context, R.string.reward_area_task_overtime_unsubmit, Toast.LENGTH_SHORT).show();
						return;
					}
				}

				boolean isWifi = DeviceHelper.isWifiConnected(context);
				boolean isMobile = NetworkTypeUtils.isMobileConnected(context);

				// There are three paths. Wi-Fi queues the package at once, passing !isMobile.
				// Mobile-only asks for confirmation before queuing with true. No connection queues
				// at once with true.
				if (!isWifi){ //不是wifi状态
					if (isMobile){ //是移动/联通/电信网络状态
						CPCommonDialog dialog = new CPCommonDialog(context);
						dialog.setDialogContent(null,"当前非WIFI状态，上传任务流量消耗较多，确定提交任务吗？","上传", "放弃", new CPCommonDialog.ConfirmCallback() {
							@Override
							public void onCancel() { //放弃：取消该Dialog
								dialog.dismiss();
							}

							@Override
							public void onConfirm() { //上传：
								dialog.dismiss();
								GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(repository.getRoadPackageId(),true);
								if (submitCallback != null) {
									submitCallback.onSubmit();
								}
							}
						});
						dialog.show();
					} else { //离线状态
						GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(repository.getRoadPackageId(),true);
						if (submitCallback != null) {
							submitCallback.onSubmit();
						}
					}
				} else { //是WIFI状态
					GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(repository.getRoadPackageId(),!isMobile);
					if (submitCallback != null) {
						submitCallback.onSubmit();
					}
				}
			}
		});
		// Submit starts disabled and is enabled only by setProgressText when every task has passed
		// checking.
		setSubmitEnabled(false);

		/**
		 * 进度显示列表单击Listener
		 */
		cameraEventHub.getBottomPanel().progressListButton.setVisibility(View.VISIBLE);
		cameraEventHub.getBottomPanel().progressListButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Package info is loaded on every press. A null result opens nothing.
				repository.loadRoadPackageInfo(new RoadPackageTaskLoader.Callback2<RoadpackTaskInfo>() {
					@Override
					public void onResult(RoadpackTaskInfo result) {
						if (result == null) {
							return;
						}
						// The dialog manager is created and bound once and then reused. Its title
						// and rows are refreshed from the current task map on each opening.
						if (listDialogManager == null) {
							listDialogManager = new RoadPackageListDialogManager(context);
							listDialogManager.create();
							listDialogManager.setOnRoadTaskSelectedListener(new RoadPackageListDialogManager.OnRoadTaskSelectedListener() {

								@Override
								public void onRoadTaskSelected(String roadTaskID) {
									if (submitCallback != null) {
										submitCallback.onRoadTaskClicked(roadTaskID);
									}
								}

							});
						}
						listDialogManager.setTitle("道路包" + result.getRoadpackName());
						listDialogManager.setTaskData(repository.getTaskMap());
						listDialogManager.show();
					}

				});
			}
		});
		// Draws the progress label from any task map already in the repository; with no tasks
		// loaded this returns without changing anything.
		updateTaskStatus(false);
	}

	@Override
	public void loadData() {
		repository.loadTaskMap(taskMap -> onTaskDataLoaded(taskMap));
	}
	
	private void updateProgressView(int total, int checkedNum) {
		setProgressText(total, checkedNum);
	}
	
	private void onTaskDataLoaded(Map taskMap) {
		// The current task's id is passed along when drawing, so getCurrentTask must not be null
		// by the time the map loads.
		cameraController.drawRoads(taskMap, repository.getCurrentTask().getmTaskId(), true);
		updateTaskStatus(false);
		notifyCallback();
	}
	
	public final void updateTaskStatus(boolean showToast) {
		Map<String, PoiRoadTaskInfo> map = repository.getTaskMap();
		// An empty or missing map leaves the label and the submit button as they were.
		if (map == null || map.size() == 0) {
			return;
		}
		
		int passNum = 0;
		int uploadSuccNum = 0;
		Iterator<Entry<String, PoiRoadTaskInfo>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, PoiRoadTaskInfo> entry = iter.next();
			PoiRoadTaskInfo info = entry.getValue();
			// Only tasks marked as passed count, and among them only check states 1 and 2. Null
			// entries and other states still count toward sum, because sum is the map size. For
			// example, five tasks with two in state 1 and one in state 2 give 3/5.
			if (info == null || info.isCheckedPass() == false) {
				continue;
			}
			if (info.getmCheckState() == 1) {
				passNum++;
			} else if (info.getmCheckState() == 2) {
				uploadSuccNum++;
			}
		}
		int checkedNum = passNum + uploadSuccNum;
		int sum = map.size();

		// The view update is posted through the helper under the "update_view" key instead of
		// running immediately.
		getOrCreateHelper().post("update_view", () -> updateProgressView(sum, checkedNum));

		if (showToast) {

			// A toast appears only when every task has been checked.
			if (sum == checkedNum) {
				ToastUtils.show(R.string.road_work_pack_all_checked_pass);
			} else {
				PoiRoadTaskInfo taskInfo = repository.getCurrentTask();
				int taskStatus = taskInfo.getmCheckState();
			}
		}
	}

	/**
	 * Toggles the container, text, label and icon together, and switches the text between the
	 * submit wording and the progress wording.
	 */
	public final void setSubmitEnabled(boolean enable) {
		submitContainer.setEnabled(enable);
		submitTextView.setEnabled(enable);
		if (enable) {
			submitTextView.setText(R.string.save_to_submit_road_package_task);
		}else{
			submitTextView.setText(R.string.save_to_submit_task_progress);
		}
		progressLabelView.setEnabled(enable);
		submitIconView.setEnabled(enable);
	}

	/**
	 * Built once on the first call that finds the task map and cached, so later changes to the task
	 * map are not reflected.
	 */
	public final ArrayList<CPPolyline> getRoadPolylines() {
		if (roadPolylines == null) {
			Map<String, PoiRoadTaskInfo> map = repository.getTaskMap();
			if (map == null) {
				return null;
			}
			roadPolylines = new ArrayList<CPPolyline>();
			Iterator<Entry<String, PoiRoadTaskInfo>> iter = map.entrySet().iterator();

			while (iter.hasNext()) {
				Entry<String, PoiRoadTaskInfo> entry = iter.next();
				PoiRoadTaskInfo taskInfo = entry.getValue();
				// Each task adds all of its road polylines, so the list holds every segment in the
				// package.
				ArrayList<CPPolyline> cpPolylines = taskInfo.getmRoadArray();
				roadPolylines.addAll(cpPolylines);
			}

		}
		return roadPolylines;
	}

	public void setSubmitCallback(RoadPackageSubmitCallback callback) {
		submitCallback = callback;
	}

	/**
	 * When finished equals count, the label reads, for example, "5/5" and submit is enabled.
	 * Otherwise it reads, for example, "3/5" with submit disabled and the finished part coloured.
	 * That span is created once and reused on later calls.
	 */
	public final void setProgressText(int count, int finished) {

		String txtSum = String.valueOf(count);
		String txtFinish = String.valueOf(finished);

		if (count == finished) {
			progressLabelView.setText(txtSum + "/" + txtSum + "条");
			setSubmitEnabled(true);
		} else {
			// SPAN_EXCLUSIVE_INCLUSIVE means text typed right after the finished digits would also
			// take the highlight colour.
			setSubmitEnabled(false);

			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			spannableStringBuilder.append(txtFinish);
			spannableStringBuilder.append("/");
			spannableStringBuilder.append(txtSum);
			spannableStringBuilder.append("条");

			if (highlightSpan == null) {
				highlightSpan = new ForegroundColorSpan(context.getResources()
						.getColor(R.color.category_btn_tv_down));
			}
			// highlight the finished count at the start of the text
			spannableStringBuilder.setSpan(highlightSpan, 0, txtFinish.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			progressLabelView.setText(spannableStringBuilder);
		}

	}

	/**
	 * Resizes the list dialog for the new orientation, but only after it has been opened once.
	 */
	@Override
	public void onOrientationChanged() {
		super.onOrientationChanged();
		if (listDialogManager != null) {
			listDialogManager.updateWindowLayout();
		}
	}

	/**
	 * States 1 and 2 take the toast path of updateTaskStatus; every other state refreshes progress
	 * without a toast.
	 */
	@Override
	public void onCheckStatusChanged(int verifyState) {
		switch (verifyState) {
			case 1:
			case 2:
				updateTaskStatus(true);
				break;
			default:
				updateTaskStatus(false);
				break;
		}
	}

	/**
	 * Closes the package list if it is still on screen, so it does not outlive the presenter.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (listDialogManager != null) {
			listDialogManager.dismiss();
		}
	}
}
