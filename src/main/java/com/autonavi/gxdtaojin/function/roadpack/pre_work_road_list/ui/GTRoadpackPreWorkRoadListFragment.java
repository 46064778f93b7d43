/*
 * Shows one road package's roads as a list in a bottom drawer over a map view that is fetched from
 * SingleMapFragment, and acts as the hub from which a road is opened for work or the whole package
 * is submitted. onCreateView runs the setup in order: it inflates the drawer, reads the package id
 * and name, creates the presenter, looks up the views, wires listeners and the map assembler, and
 * then calls presenter.onUIReady. The presenter pushes data back through updateUIWithBundle, which
 * stores it in uiBundle, fills the detail, counter, list and map, and re-fits the map. Each drawer
 * move to state 0, 1 or 2 resizes the handle, updates the map's bottom padding and sends an
 * analytics event.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.data.RWDataRepositoryImpl;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.roadpack.common_drawer_layout.GTDrawerLayout;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.GTRoadpackRecyclerView;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.AbstractRoadpackRecyclerItemView;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerItemBundle;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.IContractor;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.presenter.GTRoadpackPreWorkPresenter;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.bundle.GTRoadpackPreWorkUIBundle;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.map.GTRoadpackPreWorkMapAssembler;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.view.GTRoadpackDetailView;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.view.GTRoadpackRoadListBottomView;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

/**
 * 道路包的道路列表界面的主界面。作为操作进入该界面的枢纽，可以启动道路作业,提交此道路包中的所有已经完成的道路
 */
public class GTRoadpackPreWorkRoadListFragment extends NewBaseFragment
		implements IContractor.IPage, IBizContext, GTRoadpackPreWorkMapAssembler.OnMarkerClickListener, GTDrawerLayout.OnWillAutoScrollListener {

	public static final String TAG = GTRoadpackPreWorkRoadListFragment.class.getSimpleName();
	/**
	 * Argument keys. initData throws unless both the package id and the package name are present
	 * in the arguments.
	 */
	public static final String INTENT_EXTRA_KEY_PKG_ID = "package_task_id";
	public static final String INTENT_EXTRA_KEY_PKG_NAME = "package_name";

	private ImageView handleIndicatorView; // 把手指示图标 id: handle_view_indicator
	private GTRoadpackRoadListBottomView bottomView; // 提交视图 id: bottom_view
	private MapView mapView; // 共享的地图视图
	private GTRoadpackRecyclerView roadRecyclerView; // 道路列表视图 id: recycler_view
	private GTRoadpackDetailView detailView;
	private MapZoomSwitchView zoomSwitchView;
	private GTDrawerLayout drawerLayout; // 抽屉视图 id: drawer_layout
	private RelativeLayout handleView; // id: handle_view
	private ProgressBar progressBar; // 加载视图 id: progress_bar
	private TextView titleTextView;  // 顶部标题栏
	private ImageView detailImageView; // 道路包详情
	private ImageView helpImageView; // 帮助信息
	private ImageView backButton; // 返回按钮
	private MapGPSView locateView;  // 定位按钮
	private ImageView overviewImageView; // 全览此道路包的按钮
	private TextView expandTextView; // id: click_to_expand_text_view

	private IContractor.IPresenter presenter; // mvp:p
	private GTRoadpackPreWorkUIBundle uiBundle; // bundle用于接收p更新的所有UI所需数据

	private GTRoadpackPreWorkMapAssembler mapAssembler; // 地图组装器
	private String packageName; // 道路包名称
	private String packageTaskId; // 道路包taskid，用于标识出同一个道路包中的多个道路

	/**
	 * Set once to 44dp on the first drawer state change. It is then added to the gap between the
	 * map's bottom edge and the drawer top to give the map's bottom padding.
	 */
	private int bottomPadding; // 底部边界，用于设置地图边界
	/**
	 * Holds the drawer state from the previous change and is -1 before the first change.
	 * reportListSwitch reads it before onDrawerStateChanged overwrites it, so it really is the
	 * previous state when the event is reported.
	 */
	private int lastState = -1; // 用于记住上一次的状态

	private void findViews() {
		handleIndicatorView = (ImageView) findViewById(R.id.handle_view_indicator);
		bottomView = (GTRoadpackRoadListBottomView) findViewById(R.id.bottom_view);
		mapView = SingleMapFragment.getMapView();
		roadRecyclerView = (GTRoadpackRecyclerView) findViewById(lorvario.taskdb.R.id.recycler_view);
		detailView = (GTRoadpackDetailView) findViewById(R.id.detail_view);
		zoomSwitchView = (MapZoomSwitchView) findViewById(R.id.map_zoom_switch_view);
		drawerLayout = (GTDrawerLayout) findViewById(R.id.drawer_layout);
		handleView = (RelativeLayout) findViewById(R.id.handle_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		titleTextView = (TextView) findViewById(R.id.title_text_view);
		detailImageView = (ImageView) findViewById(R.id.detail_image_view);
		helpImageView = (ImageView) findViewById(R.id.help_image_view);
		backButton = (ImageView) findViewById(R.id.back_button);
		locateView = (MapGPSView) findViewById(R.id.map_locate_view);
		overviewImageView = (ImageView) findViewById(R.id.overview_image_view);
		expandTextView = (TextView) findViewById(R.id.click_to_expand_text_view);
	}

	/**
	 * Must run before initPresenter, because the presenter is initialised with packageTaskId.
	 */
	private void initData() {
		Bundle arguments = getArguments();
		packageTaskId = arguments.getString(INTENT_EXTRA_KEY_PKG_ID);
		packageName = arguments.getString(INTENT_EXTRA_KEY_PKG_NAME);

		if (packageTaskId == null || packageName == null) {
			throw new IllegalArgumentException("道路包的道路列表界面需要传入道路包的名称和道路包的任务ID。");
		}

		// An empty bundle, so overview and submit code that reads uiBundle has an object before
		// the presenter's first updateUIWithBundle replaces it.
		uiBundle = new GTRoadpackPreWorkUIBundle();

	}

	private void initViews() {
		roadRecyclerView.setOnItemClickListener((roadView, bundle) -> onRoadItemClick(roadView, bundle));
		drawerLayout.setOnDidScrollListener(((drawerLayout, state, marginTop) -> onDrawerScrolled(drawerLayout, state, marginTop)));
		drawerLayout.setHandleViewHeightCallback(state -> computeHandleHeight(state));
		drawerLayout.setOnWillAutoScrollListener(this);
		handleView.setOnClickListener(handleView -> onHandleClick(handleView));
		initMapAssembler();
		detailImageView.setOnClickListener(detailImageView -> onDetailToggleClick(detailImageView));
		detailView.setOnClickListener(detailView->hideDetailView(detailView));
		helpImageView.setOnClickListener(helpImageView -> showHelp(helpImageView));
		bottomView.setOnClickListener(bottomView -> onSubmitClick(bottomView));
		backButton.setOnClickListener(backButton -> onBackClick(backButton));
		// The button's tag stores whether overview mode is on. onOverviewClick casts it to
		// boolean, so it has to be set before the first click.
		overviewImageView.setTag(false);
		overviewImageView.setOnClickListener(v -> onOverviewClick(v));

		String title = "道路包" + packageName;
		titleTextView.setText(title);

	}

	private void showHelp(View v) {
		// 显示帮助
		WebViewActivity.show(getContext(), Urls.ROADPACK_GET_HELP_URL, "道路包任务");
	}

	private void onSubmitClick(View v) {
		submitRoadpack();
	}

	private void onBackClick(View v) {
		onBackPressed();
	}

	private void overviewRoads() {
		mapAssembler.overviewAllRoad(getContext(), uiBundle.roadsForMap);
	}

	private void refreshOverviewRoads() {
		mapAssembler.overviewAllRoad(getContext(), uiBundle.roadsForMap);
	}

	/**
	 * Runs for every drawer scroll callback. The order matters because reportListSwitch needs the
	 * old lastState, which is only updated at the end.
	 */
	private void onDrawerStateChanged(int state, int marginTop) {
		reportListSwitch(state);
		updateHandleIcon(state);
		updateHandleLayout(state);

		// The check skips the dp conversion after the first call.
		if( bottomPadding <= 0){
			bottomPadding = DisplayUtils.dp2Px(getContext(), 44);
		}

		// 展开如按钮 + mapView bottom 到 marginTop的距离
		mapAssembler.setBottomPadding(mapView.getHeight() - marginTop + bottomPadding);

		// 抽屉有偏移时重新全览道路
		if (uiBundle != null && marginTop > 0) {
			// When marginTop is 0 the re-fit is skipped. Otherwise it is posted after the padding
			// change so the overview uses the new bottom padding.
			runOnUiThread(() -> overviewRoads());
		}

		lastState = state;
	}

	/**
	 * 全览按钮点击回调
	 *
	 * @param v
	 */
	private void onOverviewClick(View v) {
		// false means the next tap enters overview and swaps the icon to the quit image. true
		// means the next tap exits overview and restores the icon.
		boolean flag = (boolean) v.getTag();
		if (!flag) {
			// next : overview
			overviewImageView.setImageResource(R.drawable.btn_wholearea_quit_selector);
			mapAssembler.overviewAllRoad(getContext(), uiBundle.roadsForMap);
			v.setTag(true);
		} else {
			// next: exit overview
			overviewImageView.setImageResource(R.drawable.btn_wholearea_selector);
			mapAssembler.exitOverview();

			v.setTag(false);
		}
	}

	/**
	 * 提交道路包
	 */
	private void submitRoadpack() {
		//道路包提交点击	TJ54_ROADPACKAGETASK_RECORD_ROAD_SUBMIT
		MobclickAgent.onEvent(getContext() , "TJ54_ROADPACKAGETASK_RECORD_ROAD_SUBMIT");

		// 有道路任务正在提交
		if (GTRoadSubmitManager.instance().isSubmitting()) {
			// Submission is blocked while a single road submission is still running, and again
			// below while a reward submission is running.
			Toast.makeText(getContext(), "请将道路任务提交完成后再提交道路包任务", Toast.LENGTH_SHORT).show();
			return;
		}

		// 有悬赏任务正在提交
		if (RewardSubmitAllManager.getInstance().isSubmitting()){
			Toast.makeText(getContext(), "请将悬赏任务提交完成后再提交道路包任务", Toast.LENGTH_SHORT).show();
			return;
		}

		// 道路包已过期
		RoadpackTaskInfo roadpackTaskInfo = RoadpackTaskManager.getInstance().getDataByTaskId(packageTaskId);
		// The expiry time is scaled by 1000 to compare it with currentTimeMillis, and the L suffix
		// keeps the product in long arithmetic. If no task info is found for the id, the expiry
		// check is skipped.
		if (roadpackTaskInfo != null && roadpackTaskInfo.getmExpiredCTime() * 1000L < System.currentTimeMillis()) {
			Toast.makeText(getContext(), R.string.reward_area_task_overtime_unsubmit, Toast.LENGTH_SHORT).show();
			return;
		}

		// 没全部检测通过，不许提交
		boolean prepareSubmit;
		// Submission goes on only when every road has passed checking and there is at least one
		// road. For example, with 5 of 5 roads checked the presenter is asked, but with 4 of 5, or
		// 0 of 0, the code only logs.
		prepareSubmit = uiBundle.checkValidRoadCount == uiBundle.totalRoadCount;
		if ( prepareSubmit && uiBundle.totalRoadCount > 0) {
			// If prepareSubmit returns false, the fragment stays open.
			prepareSubmit = presenter.prepareSubmit(true);
			if (prepareSubmit) {
				finishFragment();
			}
		} else {
			KXLog.i("ZHP_TEST", "任务还未全部检测通过！提交按钮不可点击。");
		}
	}

	private void updateHandleLayout(int state) {
		ConstraintLayout.LayoutParams handleViewLayoutParams = (ConstraintLayout.LayoutParams) handleView
				.getLayoutParams();
		boolean toExpand, nowExpand;
		// 最大高度42dp
		int handleViewMaxHeight = DisplayUtils.dp2Px(getContext(), 42);
		// 最小高度24dp
		int handleViewMinHeight = DisplayUtils.dp2Px(getContext(), 24);
		// Whether the handle is expanded now is inferred from its current height compared with
		// 42dp. The layout params are only changed when the target and the current state differ.
		nowExpand = handleViewLayoutParams.height == handleViewMaxHeight;
		toExpand = state == 1 /* to top */;

		if (toExpand && !nowExpand) {
			handleViewLayoutParams.height = handleViewMaxHeight;
			// Expanding also moves the handle up by the 24dp minimum height. The collapse branch
			// below changes only the height.
			handleViewLayoutParams.topMargin -= handleViewMinHeight;
			handleView.setLayoutParams(handleViewLayoutParams);
			expandTextView.setVisibility(View.VISIBLE);
		}

		if (!toExpand && nowExpand) {
			handleViewLayoutParams.height = handleViewMinHeight;
			handleView.setLayoutParams(handleViewLayoutParams);
			expandTextView.setVisibility(View.GONE);
		}

	}

	private void updateHandleIcon(int state) {
		// update icon
		int iconRes;
		// States 0 and 1 get their own icons. Any other value, 2 included, shows the centre icon.
		if (state == 0) {
			iconRes = R.drawable.ic_drag_to_bottom;
		} else if (state == 1) {
			iconRes = R.drawable.ic_drag_to_top;
		} else {
			iconRes = R.drawable.ic_drag_center;
		}

		handleIndicatorView.setImageResource(iconRes);
	}

	private void onDrawerScrolled(GTDrawerLayout drawerLayout, int state, int marginTop) {
		// update icon by state
		onDrawerStateChanged(state, marginTop);
	}

	/**
	 * The drawer uses this height when it lays out the handle. It gives 42dp for state 1 and 24dp
	 * otherwise, the same sizes used by updateHandleLayout and onBeforeScroll.
	 */
	private float computeHandleHeight(int state) {
		int dp = state == 1 ? 42 : 24;
		return DisplayUtils.dp2Px(getContext(), dp);
	}

	private void onHandleClick(View handleView) {
		// A tap from state 0 or 1 moves the drawer to 2, and a tap from 2 moves it to 0. Any other
		// state is ignored.
		if (drawerLayout.state() == 1) { // to top
			drawerLayout.forceMoveTo(2);
		} else if (drawerLayout.state() == 0) { // to bottom
			drawerLayout.forceMoveTo(2);
		} else if (drawerLayout.state() == 2) { // to middle
			drawerLayout.forceMoveTo(0);
		}
	}

	private void onDetailToggleClick(View detailView) {
		// 道路包详情按钮点击	TJ54_ROADPACKAGETASK_RECORD_ROAD_ROADPACKAGETINFO
		MobclickAgent.onEvent(getContext(), "TJ54_ROADPACKAGETASK_RECORD_ROAD_ROADPACKAGETINFO");

		boolean toVisible, nowVisible;
		// A tap toggles the detail panel. Tapping the panel itself always hides it through
		// hideDetailView.
		nowVisible = this.detailView.getVisibility() == View.VISIBLE;
		toVisible = !nowVisible;
		this.detailView.setVisibility(toVisible ? View.VISIBLE : View.GONE);
	}

	private void hideDetailView(View detailView) {
		this.detailView.setVisibility(View.GONE);
	}

	@Override
	public View findViewById(int id) {
		// Every view lookup is scoped to the inflated drawer. drawerLayout must therefore be
		// assigned before findViews runs, which onCreateView ensures by inflating first.
		return this.drawerLayout.findViewById(id);
	}

	@Override
	public Context getViewContext() {
		return getContext();
	}

	// 滚动前按目标状态设置把手高度
	@Override
	public void onBeforeScroll(GTDrawerLayout rootView, int state) {
		// Only the height and the expand text are set here, before the scroll animates.
		// updateHandleLayout adjusts the top margin later when the state change is reported.
		ConstraintLayout.LayoutParams handleViewLayoutParams = (ConstraintLayout.LayoutParams) handleView.getLayoutParams();
		int handleViewMaxHeight = DisplayUtils.dp2Px(getContext(), 42);
		int handleViewMinHeight = DisplayUtils.dp2Px(getContext(), 24);
		if(state == 1){
			handleViewLayoutParams.height = handleViewMaxHeight;
			expandTextView.setVisibility(View.VISIBLE);
		} else {
			handleViewLayoutParams.height = handleViewMinHeight;
			expandTextView.setVisibility(View.GONE);
		}
		handleView.setLayoutParams(handleViewLayoutParams);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The order is required. findViews needs drawerLayout, initPresenter needs the id from
		// initData, and initViews builds the map assembler that updateUIWithBundle draws into, so
		// it comes before onUIReady. The progress bar stays visible until an update or a network
		// error hides it.
		drawerLayout = (GTDrawerLayout) inflater.inflate(R.layout.activity_roadpack_prework_road_list, container, false);
		initData();
		initPresenter();
		findViews();
		initViews();
		presenter.onUIReady();
		progressBar.setVisibility(View.VISIBLE);
		return drawerLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The map assembler is released before the presenter is told the UI is gone.
		mapAssembler.onDestroy();
		presenter.onUIDestroy();
	}

	@Override
	public Context getContext() {
		Context context = super.getContext();
		// Falls back to the application context when the fragment is not attached, so toasts,
		// analytics and dp conversions still get a context.
		return context == null ? CPApplication.getmContext(): context ;
	}

	@Override
	public void onNetworkException() {
		Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
		// On a network error the drawer moves to state 1 and the spinner is hidden, which leaves
		// the list area open.
		drawerLayout.forceMoveTo(1);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		mapAssembler.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapAssembler.onResume();

	}

	@Override
	public void onRoadAnnotationClick(PoiRoadTaskInfo road) {
		// 道路列表地图界面点击道路	TJ54_ROADPACKAGETASK_RECORD_ROAD_MAP_ROADCLICK
		MobclickAgent.onEvent(getContext(), "TJ54_ROADPACKAGETASK_RECORD_ROAD_MAP_ROADCLICK");

		// 提交状态3表示已提交
		if (road.getmSubmitState() != 3) {
			// A road that is not yet submitted opens the working screen for that package and road.
			// A submitted road only shows a toast.
			openRoadWorking(packageTaskId, road.getmTaskId());
		} else {
			KxToast.show("该道路已提交!");
		}
	}

	@Override
	public void runOnUiThread(Runnable runnable) {
		// Uses the activity's UI thread when attached. Once detached, it posts to the main looper
		// so the runnable still runs on the main thread.
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(runnable);
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	@Override
	public void showNotWifiDialog() {
		FragmentActivity activity = getActivity();
		// No dialog is shown when the fragment is detached.
		if(activity == null){
			return;
		}
		final CPCommonDialog dialog = new CPCommonDialog(activity);
		dialog.prepareCustomTwoBtnDialog(null, "当前非WIFI状态，上传任务流量消耗较多，确定提交任务吗？", "上传", "放弃", new CPCommonDialog.OnDialogButtonsPressedListener() {
			@Override
			public void onNegativeButtonPressed() {
				dialog.dismiss();
			}

			@Override
			public void onPositiveButtonPressed() {
				// The upload button calls prepareSubmit with false, where submitRoadpack passes
				// true. The screen then closes only if it is still visible.
				getPresenter(GTRoadpackPreWorkRoadListFragment.this).prepareSubmit(false);
				dialog.dismiss();
				if (isVisible()) {
					finishFragment();
				}
			}
		});

		dialog.show();
	}
	@Override
	public void updateUIWithBundle(GTRoadpackPreWorkUIBundle bundle) {
		KXLog.i(TAG, "即将更新UI");

		// Replacing the stored bundle means later submit checks and overview taps use the new
		// counts and roads.
		this.uiBundle = bundle;

		// 从bundle中拿到所需的所有信息，填充到界面中
		detailView.updateUIWithBundle(uiBundle.detailBundle); // 道路包简要信息
		bottomView.updateUIWith(uiBundle.checkValidRoadCount, uiBundle.totalRoadCount); // 检测通过数与道路总数
		roadRecyclerView.setBundles(1, uiBundle.roadsForList); // 道路列表
		mapAssembler.drawRoads(bundle.roadsForMap); // 地图上的道路
		progressBar.setVisibility(View.GONE);

		// After each update the drawer is moved to state 2, which triggers the drawer callbacks.
		// The re-fit of the map is then posted so it runs after the roads have been drawn.
		drawerLayout.forceMoveTo(2);

		// bundle更新后重新全览道路
		runOnUiThread(() -> refreshOverviewRoads());
	}

	/**
	 * A static accessor, used by the dialog's anonymous listener to reach this fragment's
	 * presenter.
	 */
	public static IContractor.IPresenter getPresenter(GTRoadpackPreWorkRoadListFragment fragment) {
		return fragment.presenter;
	}

	private void reportListSwitch(int state) {
		//道路包任务道路列表切换  TJ54_ROADPACKAGETASK_RECORD_ROAD_LISTSWITCH
		int reportDataCast = 0;
		if(state == 0){
			reportDataCast = 1;
		}else if(state == 1){
			reportDataCast = 4 ;
		}else if(state == 2){
			reportDataCast = lastState == 0 ? 2 : 3 ;
		}

		MobclickAgent.onEvent(getContext(), "TJ54_ROADPACKAGETASK_RECORD_ROAD_LISTSWITCH", reportDataCast + "");
	}

	private void openRoadWorking(final String packageTaskID, final String roadTaskID) {
		// The working fragment's arguments come from the repository helper. This fragment is
		// finished before the new one starts, so the working screen replaces this one.
		Bundle bundle = RWDataRepositoryImpl.obtainBundle(packageTaskID, roadTaskID);
		CPPOIRoadWorkingFragment fragment = new CPPOIRoadWorkingFragment();
		fragment.setArguments(bundle);
		finishFragment();
		startFragment(fragment);
	}

	private void initMapAssembler() {
		// The assembler is created once with this fragment as both its context and its marker
		// listener. The map, zoom and locate views are handed over before init is called.
		if (mapAssembler == null) {
			mapAssembler = new GTRoadpackPreWorkMapAssembler(this, this); // shared mapView
		}
		mapAssembler.setMap(mapView.getMap());
		mapAssembler.setZoomSwitchView(zoomSwitchView);
		mapAssembler.setLocateView(locateView);
		mapAssembler.init();
	}

	private void initPresenter() {
		presenter = new GTRoadpackPreWorkPresenter();
		presenter.initWith(this, packageTaskId);
	}

	private void onRoadItemClick(AbstractRoadpackRecyclerItemView rootView, GTRoadpackRecyclerBaseItemBundle bundle) {
		// The cast assumes the list only delivers road item bundles. The analytics event is sent
		// whether or not the road opens.
		GTRoadpackRecyclerItemBundle item = (GTRoadpackRecyclerItemBundle) bundle;
		if (!item.isSubmitFinish) {
			openRoadWorking(packageTaskId, bundle.roadTaskID);
		} else {
			KxToast.show("该道路已提交!");
		}

		//道路包任务道路列表的item点击	TJ54_ROADPACKAGETASK_RECORD_ROAD_LIST_ITEMCLICK
		MobclickAgent.onEvent(getContext(), "TJ54_ROADPACKAGETASK_RECORD_ROAD_LIST_ITEMCLICK");
	}
}
