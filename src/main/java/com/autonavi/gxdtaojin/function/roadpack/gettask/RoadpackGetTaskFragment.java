/*
 * Shows a road package before it is claimed: a map of its roads, a drawer list of roads, header
 * statistics and a bottom claim button. The presenter is built from the arguments that start
 * stores and reports back through the IView methods. updateRoadsInfo fills the header and list,
 * draws the roads on a background worker and triggers the examine check once. Road picks from the
 * list or the map go to the presenter, and a successful bind replaces this screen with the working
 * page for the chosen road. The map is set up in onStart and cleared in onStop.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.data.RWDataRepositoryImpl;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.roadpack.common_drawer_layout.GTDrawerLayout;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.GTRoadpackRecyclerView;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.AbstractRoadpackRecyclerItemView;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;
import com.autonavi.gxdtaojin.function.roadpack.gettask.bizlogic.RoadpackMapCalUtils;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.GTRoadpackGetTaskListBundle;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.RoadpackTaskBeforeGetInfo;
import com.autonavi.gxdtaojin.function.roadpack.gettask.presenter.RoadpackGetTaskMapManger;
import com.autonavi.gxdtaojin.function.roadpack.gettask.presenter.RoadpackGetTaskPresenter;
import com.autonavi.gxdtaojin.function.roadpack.gettask.view.RoadpackInfoViewWithDot;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.mapcontroller.utils.AsyncWorkerManagerExecutor;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RoadpackGetTaskFragment extends CPMVPFragment<IRoadPackageGetTaskContract.IView,
			IRoadPackageGetTaskContract.IPresenter>
		implements IRoadPackageGetTaskContract.IView {
	/**
	 * Argument keys. start writes both, onCreate reads the name for the title, and createPresent
	 * reads both for the presenter.
	 */
	private static final String					KEY_ROADPACK_NAME = "roadpack_name";
	private static final String					KEY_ROADPACK_SPACE_TYPE = "roadpack_space_type";
	private Activity							activity;
	
	/**
	 * Created with the fragment. Its listeners are attached in onCreateView, and the map itself is
	 * set up in each onStart and cleared in each onStop.
	 */
	private RoadpackGetTaskMapManger			mapManager = new RoadpackGetTaskMapManger();
	// 列表抽屉状态：0 底部，1 顶部，2 中间
	private int									listState = 2;
	
	@BindView(R.id.title_text_view)
	public TextView								titleView;
	
	@BindView(R.id.help_image_view)
	public ImageView							helpView;
	
	@BindView(R.id.roadpack_info)
	public RoadpackInfoViewWithDot				infoList;
	
	@BindView(R.id.handle_view)
	public View									handleView;
	
	@BindView(R.id.handle_view_indicator)
	public ImageView							handleViewIndicator;
	
	@BindView(R.id.see_all)
	public ImageView							seeAllView;
	
	@BindView(R.id.roadpack_total_price)
	public TextView								totalPriceView;
	
	@BindView(R.id.bottom_view)
	public TextView								bottomView;
	
	@BindView(R.id.drawer_layout)
	public GTDrawerLayout						drawerLayout;
	
	@BindView(R.id.map_scale_view)
	public ImageView							scaleView;
	
	@BindView(R.id.map_scale_value_view)
	public TextView								scaleValueView;
	
	@BindView(lorvario.taskdb.R.id.recycler_view)
	public GTRoadpackRecyclerView				recyclerView;
	
	@BindView(R.id.map_zoom_switch_view)
	public MapZoomSwitchView					switchView;
	
	private Toast								toast;
	public CPCommonDialog						mChryProgressDlg;
	
	private String								roadpackName;
	
	private Unbinder							unbinder;
	
	/**
	 * Key under which road drawing is submitted to the worker manager, by both updateRoadsInfo and
	 * onStart.
	 */
	private static final String					DRAW_MARKER_WORKER = "draw_marker_worker";
	
	private IAsyncWorkerManager					workerManager;
	
	/**
	 * Makes sure checkExamineStatus is requested only after the first non-null updateRoadsInfo,
	 * not on later refreshes.
	 */
	private boolean								hasCheckedExamineStatus = false;
	
	/**
	 * Taken lazily from the recycler view the first time scrollToListIndex runs.
	 */
	private LinearLayoutManager					layoutManager = null;
	
	/**
	 * Main-looper handler. error posts to it so the UI work runs on the main thread, and the
	 * delayed list scroll also uses it. onDestroyView removes everything pending so nothing runs
	 * against unbound views.
	 */
	private Handler								handler = new Handler(Looper.getMainLooper());
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments roadpackName stays null, and the title is formatted with null.
		if (getArguments() != null) {
			roadpackName = getArguments().getString(KEY_ROADPACK_NAME);
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = getActivity();
		
		// Inflates through an AppCompat theme wrapper, so the layout resolves AppCompat attributes
		// whatever the host activity's theme is.
		Context contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat);
		LayoutInflater localInflater = LayoutInflater.from(contextThemeWrapper);
		View layoutView = localInflater.inflate(R.layout.activity_roadpack_bind_task, container, false);
		// The @BindView fields are set only here. Every view access below depends on this binding,
		// and onDestroyView releases it.
		unbinder = ButterKnife.bind(this, layoutView);
		
		titleView.setText(getString(R.string.title_roadpack_title, roadpackName));
		layoutView.findViewById(R.id.back_button).setOnClickListener((v) -> {
			onBackClicked(v);
		});
		
		bottomView.setOnClickListener(this::onBindTaskClicked);
		helpView.setOnClickListener(this::onHelpClicked);
		handleView.setOnClickListener(this::onHandleClicked);
		seeAllView.setOnClickListener(this::onSeeAllClicked);
		layoutView.findViewById(R.id.map_locate_view).setOnClickListener(this::onLocateClicked);
		switchView.setOnSwitchClickListener(this::onZoomClicked);
		
		// List clicks, map road clicks, camera changes and drawer moves all go to the handlers in
		// the event section below.
		recyclerView.setOnItemClickListener(this::onRoadItemClicked);
		mapManager.setOnMapRoadTaskSelector(this::onMapRoadClicked);
		mapManager.setOnMapCameraListener(this::updateScaleView);
		drawerLayout.setOnDidScrollListener(this::onDrawerScrolled);
		
		return layoutView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels pending posts, such as a queued error toast or a delayed scroll, before the
		// views are unbound.
		handler.removeCallbacksAndMessages(null);
		unbinder.unbind();
	}
	
	@Override
	public IRoadPackageGetTaskContract.IPresenter createPresent() {
		// Empty strings are the defaults when there are no arguments. If a key is missing from the
		// arguments, getString still gives null.
		String roadpackName = "";
		String roadpackSpaceType = "";
		if (getArguments() != null) {
			roadpackName = getArguments().getString(KEY_ROADPACK_NAME);
			roadpackSpaceType = getArguments().getString(KEY_ROADPACK_SPACE_TYPE);
		}

		return new RoadpackGetTaskPresenter(roadpackName, roadpackSpaceType);
	}
	
	/**
	 * Entry point. It packs the name and space type into arguments, which onCreate and
	 * createPresent read back, and pushes the fragment from the given host.
	 */
	public static void start(PlugBaseFragment startingFragment, String roadpackName,
							 String roadpackSpaceType) {
		RoadpackGetTaskFragment fragment = new RoadpackGetTaskFragment();
		Bundle argument = new Bundle();
		argument.putString(KEY_ROADPACK_NAME, roadpackName);
		argument.putString(KEY_ROADPACK_SPACE_TYPE, roadpackSpaceType);
		fragment.setArguments(argument);
		startingFragment.startFragment(fragment);
	}
	
	@Override
	public void updateRoadsInfo(@Nullable RoadpackTaskBeforeGetInfo listInfo) {
		// The dialog is dismissed before the null check, so the loading dialog closes even when no
		// data came back.
		dismissDialog();
		if (listInfo == null) {
			KxToast.show("数据未获取到");
			return;
		}
		// These views were hidden by loading(LOADING_TASK_INFO) and are shown again here.
		handleView.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.VISIBLE);
		
		// The format strings hold HTML, so each formatted value is parsed with Html.fromHtml
		// before being shown.
		totalPriceView.setText(Html.fromHtml(activity.getString(R.string.text_roadpack_total_price,
				listInfo.getTotalPrice())));
		
		infoList.clearAllView();
		infoList.addText(Html.fromHtml(activity.getString(R.string.text_roadpack_total_mile,
				listInfo.getTotalMile())));
		
		infoList.addText(Html.fromHtml(activity.getString(R.string.text_roadpack_expire_time,
				listInfo.getExpireDays())));

		infoList.addText(Html.fromHtml(activity.getString(R.string.text_roadpack_total_roads_num,
				listInfo.getRoadsInfo().size())));
		
		// The reward line is added only when at least one road has a reward. The icon gets
		// explicit 34×34 pixel bounds so it can be drawn inline next to the text.
		if (listInfo.getRewardRoadNum() > 0) {
			Drawable awardIcon = ContextCompat.getDrawable(activity, R.drawable.icon_task_road_filter_dec_award);
			awardIcon.setBounds(0, 0, 34, 34);
			infoList.addTextWithImage(awardIcon,
					Html.fromHtml(activity.getString(R.string.text_roadpack_reward_roads_num,
							listInfo.getRewardRoadNum())));
		}
		
		recyclerView.setBundles(0,
				listInfo.getRoadsInfo());
		// -1 means no road is selected. Otherwise the list scrolls to the selected row, and with
		// -1 the camera instead shows all roads further down.
		if (listInfo.getCurSelectedIndex() != -1) {
			scrollToListIndex(listInfo.getCurSelectedIndex());
		}

		// Roads are drawn through the worker manager rather than inline on this call.
		getWorkerManager().handle(DRAW_MARKER_WORKER, () -> {
			redrawTaskRoads(listInfo);
		});
		
		if (listInfo.getCurSelectedIndex() == -1) {
			// 全路线预览
			mapManager.moveCameraRevealAllRoads();
		}
		
		// The flag is set before the request, so later calls of updateRoadsInfo never repeat the
		// examine check.
		if (!hasCheckedExamineStatus) {
			hasCheckedExamineStatus = true;
			currentPresent().checkExamineStatus();
		}
	}
	
	private void redrawTaskRoads(RoadpackTaskBeforeGetInfo listInfo) {
		mapManager.drawRoads(listInfo.getRoadsInfo());
	}
	
	@Override
	public void gotoExaminePage(String url) {
		// getActivity is null once the fragment is detached, and then nothing is opened. Request
		// code 100 is matched in onActivityResult.
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(), H5WebViewActivity.class);
			intent.putExtra("key_url", url);
			startActivityForResult(intent, 100);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 keeps the screen open. A back press gives RESULT_CANCELED (0),
		// which is not 200, so the fragment closes.
		if (requestCode == 100) {
			if (resultCode != 200) {
				// 验证未完成，退出页面
				finishFragment();
			}
		}
	}
	
	@Override
	public void updateGetTaskStatus(boolean canGet, @NonNull String msg) {
		// Disabling the button also blocks onBindTaskClicked. Background and text colors switch
		// together with the enabled state.
		bottomView.setText(msg);
		bottomView.setEnabled(canGet);
		bottomView.setBackgroundResource(canGet ?
				R.color.background_roadpack_gettask_bottom_view_can_get :
				R.color.background_roadpack_gettask_bottom_view_can_not_get);
		bottomView.setTextColor(ContextCompat.getColor(activity, canGet ?
				R.color.text_color_roadpack_gettask_bottom_view_can_get :
				R.color.text_color_roadpack_gettask_bottom_view_can_not_get));
	}
	
	@Override
	public void bindTaskSuccessWithCurrentSelectedRoadTask(@NonNull RoadpackTaskBeforeGetInfo listInfo) {
		GTRoadpackGetTaskListBundle selectedTask;
		if (listInfo.getCurSelectedIndex() == -1) {
			// 如果用户未选择作业道路，则根据当前定位选择一个最接近的道路
			AMapLocation lastLoc = LocationSourceManager.getInstance().getCurrentRawLocation();
			if (lastLoc != null) {
				selectedTask = RoadpackMapCalUtils.calCloestRoadWithPoint(listInfo.getRoadsInfo(),
						new LatLng(lastLoc.getLatitude(), lastLoc.getLongitude()));
			} else {
				// 如果当前定位也没有则选择第一条道路作业
				selectedTask = listInfo.getRoadsInfo().get(0);
			}
		} else {
			// An explicit selection is used as an index into getRoadsInfo.
			selectedTask = listInfo.getRoadsInfo().get(listInfo.getCurSelectedIndex());
		}

		// The toast uses the package expiry days. This screen closes before the working fragment
		// is started, which receives the package ID and the chosen road's task ID.
		KxToast.show(getString(R.string.roadpack_bind_task_success_toast, listInfo.getExpireDays()));
		dismissDialog();
		finishFragment();
		// 跳转到选中道路对应的作业页面，进入作业
		Bundle roadTaskWorkingBundle = RWDataRepositoryImpl.obtainBundle(listInfo.getRoadpackID(),
				selectedTask.roadTaskID);
		CPPOIRoadWorkingFragment fragment = new CPPOIRoadWorkingFragment();
		fragment.setArguments(roadTaskWorkingBundle);
		startFragment(fragment);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The map is set up again on every start because onStop clears it.
		mapManager.initMapManager(activity);

		// If the presenter already holds data, for example when the user returns to this screen,
		// the roads are redrawn without reloading.
		RoadpackTaskBeforeGetInfo listInfo = currentPresent().getTaskInfo();
		if (listInfo != null) {
			getWorkerManager().handle(DRAW_MARKER_WORKER, () -> {
				drawTaskRoads(listInfo);
			});
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		mapManager.clearMap();
		// Drops pending draw work. getWorkerManager builds a new executor if this one reports shut
		// down.
		getWorkerManager().cancelAll();
	}
	
	// ------------------------------------------------------- UI 操作区 ----------------------------------------------
	
	@Override
	public void loading(@RoadPackageGetTaskConst.RoadPackageActionType int actionType) {
		// Only the initial load hides the handle and the list, until updateRoadsInfo shows them
		// again. Other action types just show the dialog, and unknown codes do nothing.
		switch (actionType) {
			case RoadPackageGetTaskConst.LOADING_TASK_INFO:
				handleView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.GONE);
				showDialog("正在加载数据...");
				break;
			case RoadPackageGetTaskConst.GETTING_TASK:
				showDialog("正在领取任务...");
				break;
			case RoadPackageGetTaskConst.CHECK_EXAMINE_STATUS:
				showDialog("正在加载数据...");
				break;
		}
	}
	
	@Override
	public void dismissDialog() {
		// Any exception from dismiss is printed and swallowed, so callers such as updateRoadsInfo
		// carry on.
		try {
			if (mChryProgressDlg != null) {
				mChryProgressDlg.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void error(@RoadPackageGetTaskConst.RoadPackageActionType int actionType, @NonNull
			String errorMsg) {
		// Posting lets this run from any thread. The work runs on the main thread later and is
		// dropped if the view is destroyed first.
		handler.post(() -> {
			showErrorAndExit(errorMsg, actionType);
		});
	}
	
	private void showErrorAndExit(String errorMsg, int actionType) {
		dismissDialog();
		KxToast.show(errorMsg);
		// Only a failed initial load closes the screen. Failures while claiming or checking the
		// examine status leave it open after the toast.
		if (actionType == RoadPackageGetTaskConst.LOADING_TASK_INFO) {
			finishFragment();
		}
	}
	
	// ----------------------------------------------------- UI事件回调区 -----------------------------------------------
	
	private void onBackClicked(View v) {
		onBackPressed();
	}
	
	private void onBindTaskClicked(View v) {
		Map<String, Object> params = new HashMap<>();
		params.put("activity", getActivity());
		params.put("taskType", 0);
		// Runs the named logic route asynchronously with the activity and taskType 0. On success
		// its data is read as a Boolean: true stops here without binding, and false binds the task
		// and logs the click. A failed result does nothing.
		LogicRouter.asynExecute("\u652f\u4ed8\u5b9d.\u5b9e\u540d\u8ba4\u8bc1&\u4f69\u4ec1\u534f\u8bae.\u5224\u65ad",
				params, new ILogicHandler() {
					@Override
					public void onResponse(@NonNull LogicResult result) {
						if (result.isSuccess()) {
							boolean isNeedSign = (Boolean) result.data;
							if (isNeedSign) {
								return;
							}
							currentPresent().bindTask();
							MobclickAgent.onEvent(activity,
									"TJ54_ROADPACKAGETASK_ROAD_TASKGET_CLICK");
						}
					}
				});
	}
	
	private void onHelpClicked(View v) {
		WebViewActivity.show(activity, Urls.ROADPACK_GET_HELP_URL, "道路包");
		MobclickAgent.onEvent(activity, "TJ54_ROADPACKAGETASK_TASKGET_HELP");
	}
	
	private void onHandleClicked(View v) {
		toggleDrawerState();
	}
	
	private void onSeeAllClicked(View v) {
		// Toggles the button: selected shows all roads, and deselected restores the camera that
		// was in place before.
		v.setSelected(!v.isSelected());
		if (v.isSelected()) {
			// 全路线预览
			mapManager.moveCameraRevealAllRoads();
		} else {
			// 恢复之前的视角
			mapManager.backToLastCamera();
		}
		MobclickAgent.onEvent(activity, "TJ54_ROADPACKAGETASK_ROAD_TASKGET_GUIDANCECLOSE");
	}
	
	private void onLocateClicked(View v) {
		mapManager.moveToCurrentLoc();
		MobclickAgent.onEvent(activity, "TJ54_ROADPACKAGETASK_ROAD_LOCATE");
	}
	
	/**
	 * Code 1 zooms in and logs "2", code 2 zooms out and logs "1". Any other code is ignored.
	 */
	private void onZoomClicked(int switchCode) {
		switch (switchCode) {
			case 1:
				mapManager.zoomIn();
				MobclickAgent.onEvent(activity, "TJ54_ROADPACKAGETASK_ROAD_ZOOM", "2");
				break;
			case 2:
				mapManager.zoomOut();
				MobclickAgent.onEvent(activity, "TJ54_ROADPACKAGETASK_ROAD_ZOOM", "1");
				break;
		}
	}
	
	private void onRoadItemClicked(AbstractRoadpackRecyclerItemView itemView, GTRoadpackRecyclerBaseItemBundle bundle) {
		GTRoadpackGetTaskListBundle taskBundle = (GTRoadpackGetTaskListBundle) bundle;
		// Tapping the row that is already selected does nothing. Otherwise the presenter updates
		// the selection, the camera shows all roads and the see-all toggle is reset.
		if (!taskBundle.isSelected) {
			currentPresent().selectedRoadTask(taskBundle);
			mapManager.moveCameraRevealAllRoads();
			seeAllView.setSelected(false);
			MobclickAgent.onEvent(activity, "TJ54_ROADPACKAGETASK_TASKGET_LIST_ITEMCLICK");
		}
	}
	
	// 地图上点击道路
	private void onMapRoadClicked(GTRoadpackGetTaskListBundle bundle) {
		// Unlike a list click, a map click has no already-selected check, and the camera moves to
		// the tapped road.
		currentPresent().selectedRoadTask(bundle);
		mapManager.moveCameraToRoad(bundle);
		seeAllView.setSelected(false);
		MobclickAgent.onEvent(activity, "TJ54_ROADPACKAGETASK_TASKGET_MAP_ROADCLICK");
	}
	
	private void onDrawerScrolled(GTDrawerLayout drawerLayout, int currentStatus, int scrollOffset) {
		// Guards against drawer callbacks arriving when these references are null.
		if (mapManager == null || seeAllView == null) {
			return;
		}
		// At the bottom state (0) the map's visible area is left unchanged. In the middle or top
		// states the scroll offset is passed on so the map can account for the drawer.
		if (currentStatus != 0) {
			mapManager.updateMapVisibleArea(scrollOffset);
		}
		seeAllView.setSelected(false);
		// trackListSwitch needs the previous listState and then overwrites it. toggleDrawerState
		// later reads the value stored here.
		trackListSwitch(currentStatus);
		
		updateHandleIndicator(currentStatus);
	}
	
	/**
	 * For example, with rows 3 to 8 visible: index 2 scrolls to that position directly, and index
	 * 5 scrolls by the top of child 2, which brings row 5 to the top. Index 12 scrolls toward it
	 * and then retries on the next main-loop turn, until the row becomes visible and can be
	 * aligned.
	 */
	private void scrollToListIndex(int index) {
		if (layoutManager == null) {
			layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		}
		int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
		if (index <= firstVisibleItemPosition) {
			//如果要跳转的item在第一个之前，可见item的第一个，直接跳转即可
			recyclerView.smoothScrollToPosition(index);
		} else if (index <= layoutManager.findLastVisibleItemPosition()) {
			//如果要跳转的item在可见范围之中，根据与第一个可见item的差值计算滑动的距离，利用RecycleView的滚动方法滑动
			recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index - firstVisibleItemPosition).getTop());
		} else {
			//如果要跳转的item在最后一个可见item之后，先滚动到该位置，再延后重新定位
			recyclerView.smoothScrollToPosition(index);
			handler.post(() -> scrollToIndexDelayed(index));
		}
	}
	
	/**
	 * 设置默认作业道路后，延后执行，确保recyclerView能够准确的滚动到默认作业道路的位置
	 */
	private void scrollToIndexDelayed(int index) {
		scrollToListIndex(index);
	}
	
	private void updateHandleIndicator(int status) {
		// State 0 (bottom), 1 (top) and any other value (middle) each get their own handle icon.
		int drawable = status == 0 ?
				R.drawable.ic_drag_to_bottom :
				status == 1 ?
						R.drawable.ic_drag_to_top :
						R.drawable.ic_drag_center;
		handleViewIndicator.setImageResource(drawable);
	}
	
	/**
	 * Picks the drawer target from listState: from 0 or 1 it moves to 2, and from 2 it moves to 0.
	 */
	private void toggleDrawerState() {
		if (listState == 0) {
			drawerLayout.forceMoveTo(2);
		}
		if (listState == 2) {
			drawerLayout.forceMoveTo(0);
		}
		if (listState == 1) {
			drawerLayout.forceMoveTo(2);
		}
	}
	
	/**
	 * Event IDs: reaching the bottom gives "1", middle from bottom gives "2", middle from top
	 * gives "3", and reaching the top gives "4". Middle from middle sends an empty ID.
	 */
	private void trackListSwitch(int status) {
		String dotID = "";
		if (status == 0) {
			dotID = "1";
		}
		if (status == 2 &&
				listState == 0) {
			dotID = "2";
		}
		if (status == 2 &&
				listState == 1) {
			dotID = "3";
		}
		if (status == 1) {
			dotID = "4";
		}
		listState = status;
		MobclickAgent.onEvent(activity,
				"TJ54_ROADPACKAGETASK_TASKGET_LISTSWITCH",
				dotID);
	}
	
	private void drawTaskRoads(RoadpackTaskBeforeGetInfo listInfo) {
		mapManager.drawRoads(listInfo.getRoadsInfo());
	}
	
	private void updateScaleView(boolean canZoomOut, boolean canZoomIn, float curScale) {
		// 缩放栏缩放状态
		switchView.setMaxZoomReached(!canZoomIn);
		switchView.setMinZoomReached(!canZoomOut);
		
		// 比例尺更新
		int widthInt = ScaleLine.getScaleWidth(curScale);
		// The bar width and its label both come from ScaleLine for the current scale. The bar's
		// height is copied from the label.
		scaleValueView.setText(ScaleLine.getDesc(curScale));
		
		ViewGroup.LayoutParams layoutParams = scaleView.getLayoutParams();
		// Creates LinearLayout params when the view has none. Otherwise it changes the existing
		// params in place before setting them back.
		if (null == layoutParams) {
			layoutParams = new LinearLayout.LayoutParams(widthInt, scaleValueView.getLayoutParams().height);
		} else {
			layoutParams.width = widthInt;
			layoutParams.height = scaleValueView.getLayoutParams().height;
		}
		scaleView.setLayoutParams(layoutParams);
	}
	
	// -------------------------------------------------------- 对话框 ---------------------------------------------
	
	public void showDialog(@NonNull String dlgText) {
		// One dialog is created lazily and reused. A dialog that is already showing is dismissed,
		// then prepared again with the new text and shown.
		if (mChryProgressDlg == null) {
			mChryProgressDlg = new CPCommonDialog(activity, R.style.custom_chry_dlg,
					-2, 70);
		}
		if (mChryProgressDlg.isShowing()) {
			mChryProgressDlg.dismiss();
		}
		mChryProgressDlg.prepareLoadingDialog(dlgText, null);
		mChryProgressDlg.setCanceledOnTouchOutside(false);
		mChryProgressDlg.show();
	}
	
	/**
	 * Reuses one Toast, changing its text and duration, rather than creating a new toast for each
	 * message.
	 */
	public void showToast(@NonNull String text) {
		if (toast == null) {
			toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * Creates the executor lazily and replaces it whenever the previous one reports shut down, so
	 * callers always get one that can accept work.
	 */
	private IAsyncWorkerManager getWorkerManager() {
		if (workerManager == null || workerManager.isShutDown()) {
			workerManager = new AsyncWorkerManagerExecutor();
		}
		return workerManager;
	}
}
