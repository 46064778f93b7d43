/*
 * Runs the indoor shooting screen of a task on the map shared through SingleMapFragment: it
 * configures that map, fills a floor switcher when the map reports an active indoor building, and
 * draws the task's points for the active floor from CPIndoorDataController. Markers appear only
 * after both the building is active (buildingReady) and the controller has finished reading, so
 * whichever of handleBuildingReady and onReadFinish comes second draws them through
 * refreshFloorMarkers. markerMap holds the markers now on the map by marker id and is cleared and
 * rebuilt on every redraw, including floor changes, the unmarked-only toggle and RESULT_OK returns
 * from the detail activities. Tapping a marker opens a custom info window listing nearby points,
 * whose rows lead to the shooting or detail activity. Submission goes through
 * CPIndoorDataSubmitContrller, guarded by the submitting flag, and onSubmitState either leaves the
 * screen or starts a new data read.
 */
package com.autonavi.gxdtaojin.function.map.indoor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.base.view.IndoorFloorSwitchView;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.indoortask.CPInDoorTaskDetailsActivity;
import com.autonavi.gxdtaojin.function.indoortask.CPIndoorPoiDetailsActivity;
import com.autonavi.gxdtaojin.function.indoortask.CPIndoorPoiMainActivity;
import com.autonavi.gxdtaojin.function.indoortask.indoorsubmit.CPIndoorDataSubmitContrller;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.DisplayUtils;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 室内地图采集页面；包括mark列表，marker绘制，添加各类事件监听。
 */
public class CPIndoorWorkingFragment extends NewBaseFragment implements
		AdapterView.OnItemClickListener, LocationSource, AMap.OnMarkerClickListener,
		AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener,
		AMap.OnMapLoadedListener, LocationSourceObserver.ILocationSourceObserver, AMap.OnCameraChangeListener,
		CPIndoorDataSubmitContrller.SubmitSuccessListener, CPIndoorDataController.ReadFinishListener {

	/**
	 * Hosting activity, set in onCreate; used for dialogs, intents, toasts and analytics events.
	 */
	private Context context;
	/**
	 * Created lazily in getInfoWindow; InfoListAdapter.getView inflates its rows with it, so rows
	 * can only be built after an info window has been requested.
	 */
	private LayoutInflater inflater;
	/**
	 * The map taken from SingleMapFragment's map view in initData; markers and listeners set here
	 * live on that shared map.
	 */
	private AMap aMap;
	public static final String TAG = "CPIndoorWorkingFragment";

	/**
	 * Last known position; myLat equal to 0 is read in onLocationChanged as "no fix yet".
	 */
	private double myLng;
	private double myLat;

	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	private ImageButton gpsButton;
	private TextView scaleText;
	private ImageView scaleImage;
	private RelativeLayout recordLayout;
	private ImageView recordImage;
	private TextView recordCountText;
	private Button submitButton; // 提交
	private Button simulateButton; // 模拟采集
	private ImageButton weiPaiButton;
	private IndoorFloorSwitchView floorSwitchView;

	/**
	 * onCameraChangeFinish animates back to ZOOM_MIN whenever the zoom drops below it.
	 */
	private static final float ZOOM_MIN = 18f;
	private static final float ZOOM_DEFAULT = 18f;

	/**
	 * onActivityResult refreshes on RESULT_OK whatever the request code, so these two codes only
	 * tag the launches.
	 */
	private static final int REQUEST_CODE_DETAIL = 1001;
	private static final int REQUEST_CODE_POI = 1002;

	private IndoorTaskInfo taskInfo; // 前页面传递来的任务的基本信息

	/**
	 * When true, addMarkers skips points whose getmIsMarked() is 1, so only unshot points are
	 * drawn; toggled by the weiPai button.
	 */
	private boolean showOnlyUnmarked; // 仅显示未拍点

	// 用于保存当前地图上的所有marker和与之相对应的makerid，如果数据相关信息有改变，需要更新此map,以保证后续关联marker的操作
	private HashMap<String, Marker> markerMap = new HashMap<String, Marker>();
	/**
	 * Markers near the last tapped marker, rebuilt by each getInfoWindow call; InfoListAdapter and
	 * onItemClick both index into this list, so their positions match.
	 */
	private List<Marker> infoMarkers = new ArrayList<Marker>();

	/**
	 * Half-side in pixels of the square searched around a tapped marker; onCreateView sets it to
	 * 10 dp, e.g. 30 px at density 3, giving a 60 x 60 px search box.
	 */
	public static int CIRCLE_RADIUS;

	// 状态
	private boolean dataErrorShown; // 数据错误dialog是否显示过
	/**
	 * Kept and reused so repeated checks show the same dialog instead of stacking new ones.
	 */
	private CPCommonDialog dataErrorDialog; // 数据错误dialog
	/**
	 * Last marker whose info window was opened; onMapClick hides its window.
	 */
	private Marker selectedMarker;
	/**
	 * Set when a submit starts, cleared by onSubmitState and at the end of onCreateView; blocks a
	 * second submit while one is running.
	 */
	private boolean submitting = false; // 是否正在提交数据
	/**
	 * Set on the first accepted building activation; onReadFinish draws markers only when it is
	 * true.
	 */
	private boolean buildingReady; // 室内地图是否准备；用于数据读取结束时显示marker
	/**
	 * String of the accepted building's activeFloorIndex; compared with each new activation to
	 * decide whether markers must be redrawn.
	 */
	private String activeFloorKey; // 当前active的楼层对应的key,用于切换楼层时的判断
	/**
	 * Read from the fragment arguments; when true, onCreateView starts no data read, the
	 * data-count dialog is never shown and back finishes the fragment twice.
	 */
	private boolean customBackPressedArg; // 是否自定义的返回
	private CPIndoorDataSubmitContrller submitController;
	/**
	 * Null until the first building activation; afterwards activations for a building with another
	 * poiid are ignored.
	 */
	private IndoorBuildingInfo indoorBuildingInfo; // 室内地图信息数据对象

	/**
	 * Called while the camera moves, so the location dot, drawn by SingleMapFragment in screen
	 * coordinates, is re-projected on every change to stay on myLat/myLng.
	 */
	@Override
	public void onCameraChange(CameraPosition cp) {
		// 地理位置可变,设置重新定位红点的位置
		SingleMapFragment.setLocMarkerPosition(aMap.getProjection()
				.toScreenLocation(new LatLng(myLat, myLng)));
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cp) {
		// The map may not be set yet; the projection and zoom limits below need it.
		if (aMap == null) {
			return;
		}

		SingleMapFragment.setLocMarkerPosition(aMap.getProjection()
				.toScreenLocation(new LatLng(myLat, myLng)));

		// 当达到最小级别后,缩小按钮不能再点击
		if (cp.zoom == aMap.getMinZoomLevel()) {
			zoomOutButton.setEnabled(false);
		} else {
			zoomOutButton.setEnabled(true);
		}

		// 当达到最大级别后,放大按钮不能再点击
		if (cp.zoom == aMap.getMaxZoomLevel()) {
			zoomInButton.setEnabled(false);
		} else {
			zoomInButton.setEnabled(true);
		}
		updateScaleLine();
		// Below ZOOM_MIN the camera snaps back, e.g. a pinch to 17.2 animates to 18; that
		// animation ends in another call which then passes this check.
		if (cp.zoom < ZOOM_MIN) {
			aMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_MIN));
		}
	}

	/**
	 * 延迟将地图移动到任务所在位置
	 */
	private void moveToCurrentLocation() {
		// Posted on mHandler with a 150 ms delay; called at the end of onCreateView and again from
		// onMapLoaded, both times centering on the task at ZOOM_DEFAULT.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						taskInfo.getLat(), taskInfo.getLng()), ZOOM_DEFAULT));

			}
		}, 150);
	}

	/**
	 * 重置室内地图拍摄页地图marker
	 * 
	 * @param info
	 */
	private void handleBuildingReady(final IndoorBuildingInfo info) {
		// Set before the check so that if the read is still running, onReadFinish will draw the
		// markers later; if it already finished they are drawn now.
		buildingReady = true;
		if (CPIndoorDataController.getInstance().isReadFinish()) {
			refreshFloorMarkers(info);
		}

	}

	/**
	 * Draws one point: an icon for getmIsMarked() 1 (shot) or 0 (not shot), no icon set for other
	 * values; the data object is attached to the marker and read back by the info window, its list
	 * rows and the click handlers.
	 */
	private void addMarker(IndoorTaskDataInfo info) {
		if (info == null) {
			return;
		}
		LatLng latlng = new LatLng(info.mPoiCommonInfo.getmLat(),
				info.mPoiCommonInfo.getmLng());

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latlng);
		// Fixed texts; the visible window content comes from getInfoWindow instead.
		markerOptions.title("title").snippet("snippet");

		// poi的底部在地面上
		markerOptions.perspective(true);
		markerOptions.draggable(false);
		if (info.getmIsMarked() == 1) { // 灰色
			markerOptions.icon(BitmapManager
					.getInstance()
					.getMarkerByDrawID(
							R.drawable.marker_indoor_poi_gray));
		} else if (info.getmIsMarked() == 0) { // 绿色
			markerOptions.icon(BitmapManager
					.getInstance()
					.getMarkerByDrawID(
							R.drawable.marker_indoor_poi));
		}
		Marker marker = aMap.addMarker(markerOptions);
		marker.setObject(info);
		// Registered by marker id so clearMarkers can remove it on the next redraw.
		markerMap.put(info.getmMarkerId(), marker);

	}

	/**
	 * Always clears the current markers first, so a null or empty floor list leaves the map with
	 * no markers; an exception while adding stops the loop but keeps markers already added.
	 */
	private void addMarkers(ArrayList<IndoorTaskDataInfo> aFloorMap) {
		clearMarkers();
		if (aFloorMap == null || aFloorMap.size() == 0) {
			return;
		}

		try {
			for (IndoorTaskDataInfo item : aFloorMap) {
				if (showOnlyUnmarked && (item.getmIsMarked() == 1)) {
					continue;
				}
				addMarker(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Two listeners: the floor switcher changes the map's active floor, and the map's
	 * building-active callback decides which building and floor the markers follow.
	 */
	private void setupListeners() {

		floorSwitchView
				.setOnIndoorFloorSwitchListener(new IndoorFloorSwitchView.OnIndoorFloorSwitchListener() {
					@Override
					public void onSelected(int index) {

						if (indoorBuildingInfo != null) {
							// floor_indexs and floor_names are parallel arrays, so the switcher
							// position picks both the floor index and its name.
							indoorBuildingInfo.activeFloorIndex = indoorBuildingInfo.floor_indexs[index];
							indoorBuildingInfo.activeFloorName = indoorBuildingInfo.floor_names[index];
							floorSwitchView
									.setSeletion(indoorBuildingInfo.activeFloorName);

							aMap.setIndoorBuildingInfo(indoorBuildingInfo);

							// 切换楼层的统计
							MobclickAgent
									.onEvent(context,
											"TJ30_MINING_INDOOR_TASK_MAP_FLOORSWITCH");

						}
					}
				});

		aMap.setOnIndoorBuildingActiveListener(new AMap.OnIndoorBuildingActiveListener() {
			@Override
			public void OnIndoorBuilding(final IndoorBuildingInfo buildingInfo) {
				// The handling is posted to mHandler so view and field updates run on the
				// handler's thread rather than the callback's.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (buildingInfo != null) {
							floorSwitchView.setVisible(true);
							// First activation: the switcher is filled with this building's floors
							// and set to its active floor.
							if (indoorBuildingInfo == null) {
								// 设置楼层
								floorSwitchView
										.setItems(buildingInfo.floor_names);
								floorSwitchView
										.setSeletion(getActiveFloorName(buildingInfo));
								aMap.setIndoorBuildingInfo(buildingInfo);
							} else {
								// A different building from the one first accepted is ignored: no
								// markers change and the stored fields stay as they were.
								if (!indoorBuildingInfo.poiid
										.equals(buildingInfo.poiid)) {
									return;
								}
							}
							// 如果与上次地图的楼层id不同添加读取成功的mark
							String floorKey = String
									.valueOf(buildingInfo.activeFloorIndex);
							// Redraws only on the first activation or a floor change, e.g. stored
							// key "1" and new index 2 gives "2" and a redraw, while repeated
							// callbacks for the same floor do nothing; activeFloorKey is non-null
							// here because it is set together with indoorBuildingInfo.
							if (indoorBuildingInfo == null
									|| !activeFloorKey.equals(floorKey)) {
								handleBuildingReady(buildingInfo);
							}
							// Stored after the comparison so the check above sees the previous
							// floor.
							indoorBuildingInfo = buildingInfo;
							activeFloorKey = floorKey;
						} else {
							// No building: the switcher hides but the stored building and markers
							// stay.
							floorSwitchView.setVisible(false);
						}
					}
				});
			}
		});
	}

	/**
	 * 弹出数据数量不匹配弹框
	 */
	private void showDataNumWrongDialog() {
		// Shows the dialog only when the read has finished, the screen is not in custom-back mode,
		// the task's submit state is 0 and the read total differs from the task's point count,
		// e.g. 48 read against 50 expected.
		if (!CPIndoorDataController.getInstance().isReadFinish()
				|| customBackPressedArg) {
			return;
		}
		if (taskInfo.getmSubmitState() != 0) {
			return;
		}
		if (CPIndoorDataController.getInstance().getTotal() == taskInfo
				.getmPoiCount()) {
			return;
		}
		// Reuses the existing dialog, showing it again only if it is not already visible.
		if (dataErrorDialog != null) {
			if (!dataErrorDialog.isShowing()) {
				dataErrorDialog.show();
			}
			return;
		}
		dataErrorDialog = new CPCommonDialog(context);
		dataErrorDialog
				.prepareCustomOneBtnDialog(
						null,
						getResources().getString(
								R.string.indoor_map_working_data_num_wrong),
						getResources().getString(
								R.string.submitscreen_ok),
						new CPCommonDialog.OnDialogButtonPressedListener() {
							@Override
							public void onPressed() {
								dataErrorDialog.dismiss();
							}
						});
		// Any dismissal, including the OK button, leaves the screen through onBackPressed.
		dataErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				onBackPressed();
			}
		});
		dataErrorDialog.show();
		// Once set, openPhotoList returns immediately for the rest of this fragment's life.
		dataErrorShown = true;
	}

	/**
	 * 刷新当前任务的拍摄进度信息
	 */
	private void refreshRecordInfo() {
		// Shows progress as shot/total, e.g. "3/20", and uses the last main photo of the "name"
		// shoot content from the task's last pack data as the thumbnail; any missing link in that
		// chain, or zero shot points, falls back to the default image.
		int pickedItems = CPIndoorDataController.getInstance().getShooted();
		int total = CPIndoorDataController.getInstance().getTotal();
		recordCountText.setText(pickedItems + "/" + total);

		IndoorTaskDataInfo lastPackDataInfo = IndoorTaskPackDataManager
				.getInstance().getLastIndoorTaskPackData(taskInfo.getmTaskId());
		if (lastPackDataInfo != null) {
			IndoorPoiShootInfo.IndoorShootContent content = lastPackDataInfo.mPoiShootInfo
					.getmShootContentMap().get("name");
			if (content != null) {
				ArrayList<String> paths = content.getmMainPath();
				if (paths != null && paths.size() > 0) {
					Bitmap bitMap = BitmapManager.getInstance().getBitmap(
							paths.get(paths.size() - 1), false);
					if (bitMap != null) {
						// With zero shot points the default image is used even when a bitmap was
						// found.
						if (pickedItems != 0) {
							recordImage.setBackgroundDrawable(new BitmapDrawable(
									bitMap));
							return;
						}
					}
				}
			}
		}
		recordImage.setBackgroundResource(R.drawable.camera_left_default);
	}

	// 显示室内地图拍摄说明
	private void showWorkingGuide() {
		WebViewActivity.show(context, Urls.URL_INDOOR_WORKING_MAP_URL,
				getResources()
						.getString(R.string.indoor_map_working_h5_title), false);
	}

	/**
	 * 打开照片列表activity；传递相关数据进行初始化操作
	 */
	private void openPhotoList() {
		// Returns when the data-count dialog has been shown or no building is known yet; the
		// analytics event below is still sent in the second case.
		if (dataErrorShown) {
			return;
		}
		MobclickAgent.onEvent(context,
				"TJ30_MINING_INDOOR_TASK_PHOTOLIST");
		if (indoorBuildingInfo == null) {
			return;
		}

		Intent intent = new Intent(context, CPInDoorTaskDetailsActivity.class);
		intent.putExtra("mainPointName", taskInfo.getmName());
		intent.putExtra("singlePrice",
				String.valueOf(taskInfo.getmIndoorPrice().get("name")));
		intent.putExtra("progress",
				CPIndoorDataController.getInstance().getShooted());

		intent.putExtra("currentFloor",
				String.valueOf(indoorBuildingInfo.activeFloorIndex));
		intent.putExtra("floorNames", taskInfo.getFloors());
		// Maps each task floor name to the building's floor index, e.g. task floors ["F1","B1"],
		// building names ["B1","F1"] and indexes [-1,1] give [1,-1]; names not found stay 0.
		int size = taskInfo.getFloors().size();
		int[] floorNamesIndex = new int[size];
		for (int i = 0; i < size; i++) {
			String floorName = taskInfo.getFloors().get(i);
			List<String> floorNames = Arrays
					.asList(indoorBuildingInfo.floor_names);
			int index = floorNames.indexOf(floorName);

			if (index >= 0) {
				floorNamesIndex[i] = indoorBuildingInfo.floor_indexs[index];
			}
		}
		intent.putExtra("floorNamesIndex", floorNamesIndex);

		startActivityForResult(intent, REQUEST_CODE_DETAIL);
	}

	/**
	 * 检查提交状态，状态为2时交由提交控制器进行提交完成处理
	 * 
	 * @return true:已交由提交控制器处理
	 */
	private boolean checkSubmitFinished() {
		// A submit state of 2 is handed to the submit controller's finish handling; onCreateView
		// calls this once per view creation.
		if (taskInfo.getmSubmitState() == 2) {
			MobclickAgent
					.onEvent(
							context,
							"TJ30_MINING_INDOOR_TASK_SUBMIT_FINISHAGAIN");
			submitController.submitFinshed();
			return true;
		}
		return false;
	}

	/**
	 * 刷新一层的数据marker；包括拍摄进度与marker
	 */
	private void refreshFloorMarkers(final IndoorBuildingInfo info) {
		// Progress is refreshed even when info is null; markers are read by the string form of the
		// active floor index, the same key used elsewhere.
		refreshRecordInfo();
		if (info != null) {
			addMarkers(CPIndoorDataController.getInstance()
					.getAFloorData(String.valueOf(info.activeFloorIndex)));
		}
	}

	/**
	 * Removes each marker from the map before emptying the map of ids; infoMarkers is left
	 * untouched.
	 */
	private void clearMarkers() {
		Iterator<Map.Entry<String, Marker>> it = markerMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Marker> pair = it
					.next();
			pair.getValue().remove();
		}
		markerMap.clear();
	}

	/**
	 * Dispatches the screen's buttons by view id; initClick attaches one instance to all of them.
	 */
	public class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imgBtnZoomIn:
				aMap.animateCamera(CameraUpdateFactory.zoomIn());
				break;
			case R.id.imgBtnZoomOut:
				aMap.animateCamera(CameraUpdateFactory.zoomOut());
				break;
			case R.id.imgWeiPai:
				// Toggling works only after the read has finished; the background swap reflects
				// the new mode and the active floor is redrawn at once with the new filter.
				if (CPIndoorDataController.getInstance().isReadFinish()) {
					if (!showOnlyUnmarked) {
						weiPaiButton
								.setBackgroundResource(R.drawable.btn_indoor_working_all_selector);
						showOnlyUnmarked = true;
						MobclickAgent
								.onEvent(
										context,
										"TJ30_MINING_INDOOR_TASK_MAP_SHOW",
										"1");
					} else {
						weiPaiButton
								.setBackgroundResource(R.drawable.btn_indoor_working_weipai_selector);
						showOnlyUnmarked = false;
						MobclickAgent
								.onEvent(
										context,
										"TJ30_MINING_INDOOR_TASK_MAP_SHOW",
										"2");
					}
					if (indoorBuildingInfo != null) {
						addMarkers(CPIndoorDataController.getInstance()
								.getAFloorData(
										String.valueOf(indoorBuildingInfo.activeFloorIndex)));
					}
				}
				break;
			case R.id.imgBtnGps:
				// Moves to the last fix without changing zoom, only when checkNetwork passes;
				// before any fix this is 0,0 as set in activate.
				if (checkNetwork()) {
					aMap.moveCamera(CameraUpdateFactory
							.changeLatLng(new LatLng(myLat, myLng)));
				}
				break;
			case R.id.rlRecord:
				openPhotoList();
				break;
			case R.id.btnSubmit:
				MobclickAgent.onEvent(context,
						"TJ30_MINING_INDOOR_TASK_SUBMIT");
				// Submit requires the task's pack-data count query (with false) to return 0;
				// otherwise a tip is shown and nothing is sent.
				int unfinish = IndoorTaskPackDataManager.getInstance()
						.queryIndoorTaskPackDataCount(taskInfo.getmTaskId(),
								false);
				if (unfinish != 0) {
					showToast(getResources().getString(
							R.string.indoor_poi_notfinish_tip));
					return;
				}
				// submitting stays true until onSubmitState, so repeated taps are ignored while
				// the controller works.
				if (submitting) {
					return;
				}
				submitting = true;
				submitController.trySubmitIndoorTaskData();
				break;

			// Flips the shared preference "GDTJ_simulate_shoot"; the label then names the action
			// the next tap performs, matching what initView sets at startup.
			case R.id.btnSimulate: {
				CPSharedPreferences preferences = new CPSharedPreferences(
						CPApplication.mContext);
				if (preferences.getBooleanValue("GDTJ_simulate_shoot", false)) {
					preferences.putBooleanValue("GDTJ_simulate_shoot", false);
					simulateButton
							.setText(getActivity()
									.getResources()
									.getString(R.string.simulate_shoot));
				} else {
					preferences.putBooleanValue("GDTJ_simulate_shoot", true);
					simulateButton.setText(getActivity().getResources()
							.getString(R.string.simulate_shoot_cancel));
				}
			}
				break;
			default:
				break;
			}
		}
	}

	private void initClick() {
		ButtonClickListener clickListener = new ButtonClickListener();
		zoomInButton.setOnClickListener(clickListener);
		zoomOutButton.setOnClickListener(clickListener);
		gpsButton.setOnClickListener(clickListener);
		recordLayout.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		simulateButton.setOnClickListener(clickListener);
		weiPaiButton.setOnClickListener(clickListener);
	}

	/**
	 * Clears everything on the shared map before configuring it; setUpMap reads taskInfo, so this
	 * must run after taskInfo is loaded.
	 */
	private void initData() {
		if (aMap == null) {
			aMap = SingleMapFragment.getMapView().getMap();
		}
		aMap.clear();
		setUpMap();
	}

	/**
	 * The left button goes back through onBackPressed; the right function button opens the working
	 * guide page.
	 */
	private void initTitle() {

		FrameLayout titleLayout = (FrameLayout) findViewById(R.id.titleLayout);
		BaseTitleLayout mTitleBar = new BaseTitleLayout(context, titleLayout);

		mTitleBar.getTitleMiddle().setText(taskInfo.getmName());
		mTitleBar.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {

			@Override
			public void onLeftClickListener() {
				onBackPressed();
			}
		});
		mTitleBar.setTitleRightLayoutVisible(true);
		mTitleBar.setTitleFunctionButtonBackground(21);
		mTitleBar.setTitleFunctionButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 展示任务说明
				showWorkingGuide();
				MobclickAgent.onEvent(context,
						"TJ30_MINING_INDOOR_TASK_MAP_HELP");
			}
		});
	}

	/**
	 * Besides finding the views, sets the simulate label from the same preference key the button
	 * toggles.
	 */
	private void initView() {
		zoomInButton = (ImageButton) findViewById(R.id.imgBtnZoomIn);
		zoomOutButton = (ImageButton) findViewById(R.id.imgBtnZoomOut);
		gpsButton = (ImageButton) findViewById(R.id.imgBtnGps);
		scaleText = (TextView) findViewById(R.id.tvScaleValue);
		scaleImage = (ImageView) findViewById(R.id.ivScale);
		recordLayout = (RelativeLayout) findViewById(R.id.rlRecord);
		recordImage = (ImageView) findViewById(R.id.ivRecord);
		recordCountText = (TextView) findViewById(R.id.tvRecordCount);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		simulateButton = (Button) findViewById(R.id.btnSimulate);
		weiPaiButton = (ImageButton) findViewById(R.id.imgWeiPai);
		floorSwitchView = (IndoorFloorSwitchView) findViewById(R.id.floorSelector);
		CPSharedPreferences preferences = new CPSharedPreferences(
				CPApplication.mContext);
		if (preferences.getBooleanValue("GDTJ_simulate_shoot", false)) {
			simulateButton.setText(getActivity().getResources().getString(
					R.string.simulate_shoot_cancel));
		} else {
			simulateButton.setText(getActivity().getResources().getString(
					R.string.simulate_shoot));
		}

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener arg0) {
		PersonLocation location = LocationSourceManager.getInstance()
				.getBestLocation();
		if (location == null) {
			location = new PersonLocation();
			location.mAcr = 0;
			location.mLat = 0.0;
			location.mLng = 0.0;
		}

		myLat = location.mLat;
		myLng = location.mLng;

		SingleMapFragment.addAccuracyCircle();
		SingleMapFragment.setLocMarkerPosition(aMap.getProjection()
				.toScreenLocation(new LatLng(myLat, myLng)));
		SingleMapFragment.setAccCircleParams(new LatLng(myLat, myLng),
				location.mAcr);
	}

	@Override
	public void deactivate() {
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	/**
	 * 点击地图中的标注设置信息窗体
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		infoMarkers.clear();
		Point center = aMap.getProjection().toScreenLocation(
				marker.getPosition());
		LatLng sw = aMap.getProjection().fromScreenLocation(
				new Point(center.x - CIRCLE_RADIUS, center.y + CIRCLE_RADIUS));
		LatLng ne = aMap.getProjection().fromScreenLocation(
				new Point(center.x + CIRCLE_RADIUS, center.y - CIRCLE_RADIUS));
		LatLngBounds bounds = null;
		try {
			bounds = new LatLngBounds(sw, ne);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			bounds = new LatLngBounds(ne, sw);
		}
		Iterator<Map.Entry<String, Marker>> it = markerMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			if (bounds.contains(((Marker) pair.getValue()).getPosition())) {
				infoMarkers.add((Marker) pair.getValue());
			}
		}
		if (inflater == null) {
			inflater = (LayoutInflater) CPApplication.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		View view = inflater.inflate(R.layout.custom_info_list, null);
		ListView listView = (ListView) view.findViewById(R.id.list);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) listView
				.getLayoutParams();
		// Several points get a 179 dp list with dividers; a single point gets a 70 dp row with
		// none.
		if (infoMarkers.size() > 1) {
			p.height = DisplayUtils.dp2Px(CPApplication.mContext, 179);
			listView.setLayoutParams(p);
			// 设置分割线
			listView.setDivider(CPApplication.mContext.getResources()
					.getDrawable(R.drawable.main_line));
		} else {
			p.height = DisplayUtils.dp2Px(CPApplication.mContext, 70);
			listView.setDivider(null);
		}
		// Width is the screen width minus 20 dp, e.g. 1080 - 60 = 1020 px at density 3.
		p.width = CPApplication.mContext.getResources().getDisplayMetrics().widthPixels
				- DisplayUtils.dp2Px(CPApplication.mContext, 20);
		listView.setLayoutParams(p);
		listView.setAdapter(new InfoListAdapter());
		listView.setOnItemClickListener(this);
		return view;
	}

	// 与controller相互通信，进行数据提交
	@Override
	public void networkFailed(int nType, Object reqInfo) {
		KXLog.d(TAG, "networkFailed");
		try {
			int type = ((ModelManagerBase.ReqInfoTaskBase) reqInfo).getModelManagerType();
			if (type == CPModelTypeDefine.AUTONAVI_AREA_ROAD_FORCE_REMOVE_MODEL) {
				KXLog.e("yq", "force remove fail");
			}
			if (type == 8076
					|| type == 8077) {
				submitController.networkFailed(nType, reqInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * moneyBackground keeps the money text's original background so a recycled row can restore it
	 * after showing a shot point.
	 */
	public class InfoItemHolder {
		public TextView titleText;
		public TextView snippetText;
		public TextView moneyText;
		public Drawable moneyBackground;
		public View shootTypeView;
		public View badgeView;
		public View distanceView;
	}


	/**
	 * Rows mirror infoMarkers; getItem returns the position, and callers read data through
	 * infoMarkers instead.
	 */
	public class InfoListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return infoMarkers.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			InfoItemHolder holder;
			if (convertView == null) {
				holder = new InfoItemHolder();
				// Relies on the inflater field set in getInfoWindow.
				convertView = inflater.inflate(R.layout.costom_info_item, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.title);
				holder.snippetText = (TextView) convertView.findViewById(R.id.snippet);
				holder.moneyText = (TextView) convertView.findViewById(R.id.money);
				holder.moneyBackground = holder.moneyText.getBackground();
				holder.shootTypeView = convertView.findViewById(R.id.shootTypeTv);
				holder.shootTypeView.setVisibility(View.GONE);
				holder.badgeView = convertView.findViewById(R.id.badge);
				holder.badgeView.setVisibility(View.GONE);
				holder.distanceView = convertView.findViewById(R.id.distanceTv);
				holder.distanceView.setVisibility(View.GONE);
				convertView.setTag(holder);

			} else {
				holder = (InfoItemHolder) convertView.getTag();
			}
			IndoorTaskDataInfo dataInfo = (IndoorTaskDataInfo) infoMarkers
					.get(position).getObject();
			// Unshot points show the task unit price from getmIndoorPrice "name" plus "元" and the
			// marker name; shot points show the shot label on a transparent background and the
			// name from the shoot info.
			if (dataInfo.getmIsMarked() == 0) {
				holder.moneyText.setBackgroundDrawable(holder.moneyBackground);
				holder.moneyText.setText(String.valueOf(taskInfo.getmIndoorPrice()
						.get("name")) + "元");// 任务的单价
				holder.titleText.setText(dataInfo.getmMarkerName());

			} else if (dataInfo.getmIsMarked() == 1) {
				holder.moneyText.setBackgroundResource(R.drawable.transparent);
				holder.moneyText
						.setText(getResources().getString(R.string.shooted));
				holder.titleText.setText(dataInfo.mPoiShootInfo.getmMarkerName());
			}
			holder.snippetText
					.setText(dataInfo.mPoiCommonInfo.getmAddr());

			return convertView;
		}

	}

	/**
	 * Any RESULT_OK return refreshes progress and redraws the active floor, so changes made in the
	 * detail or shooting activities show up; nothing happens before a building is known.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (indoorBuildingInfo != null) {
				refreshRecordInfo();
				addMarkers(CPIndoorDataController.getInstance().getAFloorData(
						String.valueOf(indoorBuildingInfo.activeFloorIndex)));
			}
		}
	}

	@Override
	public boolean customBackPressed() {
		return true;
	}

	@Override
	public void onBackPressed() {
		if(customBackPressedArg) {
			finishFragment();
			finishFragment();
		} else{
			setFragmentResult(true, null);
			finishFragment();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		LocationSourceObserver.getInstance().registorObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.fragment_map_indoor_working,
				null);
		taskInfo = (IndoorTaskInfo) getArguments().getSerializable(
				"IndoorTaskDataInfo");
		if (taskInfo == null) {
			onBackPressed();
			return null;
		}
		customBackPressedArg = getArguments().getBoolean("customBackPressed");
		submitController = new CPIndoorDataSubmitContrller(context, mHandler,
				2, taskInfo, this);
		CIRCLE_RADIUS = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
						.getDisplayMetrics());

		initData();
		initView();
		initTitle();
		initClick();
		setupListeners();
		if (!customBackPressedArg) {
			// In custom-back mode no new read is started, so markers come from data the controller
			// already holds.
			CPIndoorDataController.getInstance().startReadData(
					taskInfo.getmTaskId());
		}
		CPIndoorDataController.getInstance().setReadFinishListener(this);

		checkSubmitFinished();
		moveToCurrentLocation();

		submitting = false;
		return mContentView;
	}

	@Override
	public void onDestroy() {
		CPIndoorDataController.getInstance().destroy();
		super.onDestroy();
		if (aMap != null) {
			aMap.showIndoorMap(false);
		}
	}

	@Override
	public void onDestroyView() {
		// Detaches the building listener so no more floor updates are posted after the views go
		// away.
		if (aMap != null) {
			aMap.setOnIndoorBuildingActiveListener(null);
		}
		LocationSourceObserver.getInstance().unRegistorObserver(this);
		super.onDestroyView();
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		IndoorTaskDataInfo dataInfo = (IndoorTaskDataInfo) marker.getObject();
		if (dataInfo != null && isAdded()) {
			if (dataInfo.getmIsMarked() == 1) {
				Intent intent = new Intent(context,
						CPIndoorPoiDetailsActivity.class);
				intent.putExtra("indoor_data_info", dataInfo);

				startActivityForResult(intent, REQUEST_CODE_POI);

			} else {
				Intent intent = new Intent(context, CPIndoorPoiMainActivity.class);
				intent.putExtra("indoor_date_info", dataInfo);
				intent.putExtra("indoor_task_name", taskInfo.getmName());
				intent.putExtra("indoor_task_price", String.valueOf(taskInfo
						.getmIndoorPrice().get("name")));
				startActivityForResult(intent, REQUEST_CODE_POI);
			}
		} else {
			Toast.makeText(context,
					getResources().getString(R.string.poi_request_failed),
					Toast.LENGTH_SHORT).show();
		}
		MobclickAgent.onEvent(context,
				"TJ30_MINING_INDOOR_TASK_MAP_SHOPINFO_CLICK");
	}

	// listview item点击监听
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The position indexes infoMarkers, the same list the adapter shows.
		selectedMarker = infoMarkers.get(i);
		onInfoWindowClick(selectedMarker);
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation.getErrorCode() == 0) {
			boolean needDrawMarker = false;
			if (myLat != 0) {

				// 获取最适合的位置
				double distance = 0;
				PersonLocation pl = LocationSourceManager.getInstance()
						.getBestLocation();
				if (pl != null) {
					aMapLocation.setLatitude(pl.mLat);
					aMapLocation.setLongitude(pl.mLng);
				}
				distance = CoordinateUtil.calculateDistance(new LatLng(myLat,
						myLng), new LatLng(aMapLocation.getLatitude(),
						aMapLocation.getLongitude()));
				if (distance != 0 && distance > 0) {
					needDrawMarker = true;
				}
			} else {
				// 首次定位
				needDrawMarker = true;
			}
			myLat = aMapLocation.getLatitude();
			myLng = aMapLocation.getLongitude();
			if (needDrawMarker) {
				SingleMapFragment.setLocMarkerPosition(aMap.getProjection()
						.toScreenLocation(new LatLng(myLat, myLng)));
				SingleMapFragment.setAccCircleParams(new LatLng(aMapLocation
						.getLatitude(), aMapLocation.getLongitude()), aMapLocation
						.getAccuracy());
			}
		}
	}

	@Override
	public void onLocationTimeOut() {
	}

	@Override
	public void onMapClick(LatLng arg0) {
		if (selectedMarker != null) {
			selectedMarker.hideInfoWindow();
		}
	}

	@Override
	public void onMapLoaded() {
		moveToCurrentLocation();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
		double leftLat = visibleRegion.farLeft.latitude;
		double minY = visibleRegion.nearLeft.latitude;
		double deltaLat = (leftLat - minY) / 2.5;
		double deltaY = minY + deltaLat - marker.getPosition().latitude;
		double avgLat = (visibleRegion.farLeft.latitude + visibleRegion.nearLeft.latitude) / 2;
		LatLng changedMarkerPosition = new LatLng(avgLat - deltaY, marker
				.getPosition().longitude);
		aMap.animateCamera(CameraUpdateFactory.changeLatLng(changedMarkerPosition));
		marker.showInfoWindow();
		selectedMarker = marker;
		MobclickAgent.onEvent(context,
				"TJ30_MINING_INDOOR_TASK_MAP_SHOP_CLICK");
		// Returning true consumes the click, so the window is shown explicitly above.
		return true;
	}

	@Override
	public void onPause() {
		SingleMapFragment.stopRotateMarker();
		super.onPause();
	}

	@Override
	public void onReadFinish() {
		showDataNumWrongDialog();
		if (buildingReady) {
			refreshFloorMarkers(indoorBuildingInfo);
		}
	}

	@Override
	public void onResume() {
		SingleMapFragment.startRotateMarker();
		super.onResume();
	}

	@Override
	public void onSubmitCheckState(int type, ArrayList<String> lostPic) {
	}

	@Override
	public void onSubmitState(int type) {
		submitting = false;
		if (type == 0) {
			onBackPressed();
		} else if (2 == type || 1 == type || 3 == type) {
			// 重新读取任务数据
			CPIndoorDataController.getInstance().startReadData(
					taskInfo.getmTaskId());
		}
	}

	/**
	 * Looks up the name at the position of activeFloorIndex, e.g. indexes [-1,1,2] with names
	 * ["B1","F1","F2"] and active 2 gives "F2"; if the index is absent, activeFloorName is
	 * returned.
	 */
	private String getActiveFloorName(
			IndoorBuildingInfo indoorBuildingInfo) {
		int idx = -1;
		for (int i = 0; i < indoorBuildingInfo.floor_indexs.length; i++) {
			if (indoorBuildingInfo.activeFloorIndex == indoorBuildingInfo.floor_indexs[i]) {
				idx = i;
				break;
			}
		}
		if (idx == -1) {
			return indoorBuildingInfo.activeFloorName;
		} else {
			return indoorBuildingInfo.floor_names[idx];
		}
	}

	/**
	 * Registers this fragment for location, marker, info window, map click, camera and load
	 * events; the built-in zoom, location, compass, scale and indoor switch controls are off
	 * because the screen supplies its own.
	 */
	public void setUpMap() {
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		// Starts slightly above ZOOM_DEFAULT at 18.1; moveToCurrentLocation later animates to 18.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
				taskInfo.getLat(), taskInfo.getLng()), ZOOM_DEFAULT + 0.1f));
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.setOnMapClickListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.setOnMapLoadedListener(this);

		// 设置室内地图显示状态
		aMap.showIndoorMap(true);
		aMap.getUiSettings().setIndoorSwitchEnabled(false);
	}

	/**
	 * 更新比例尺
	 */
	private void updateScaleLine() {
		if (aMap == null) {
			return;
		}
		int w = ScaleLine.getScaleWidth(aMap.getScalePerPixel());
		scaleText.setText(ScaleLine.getDesc(aMap.getScalePerPixel()));
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				w,
				scaleText.getLayoutParams().height);

		scaleImage.setLayoutParams(p);
	}

	@Override
	public boolean updateSuccessData(int nType, Object reqInfo) {
		KXLog.d(TAG, "updateSuccessData");
		int type = ((ModelManagerBase.ReqInfoTaskBase) reqInfo).getModelManagerType();
		if (type == 8076
				|| type == 8077) {
			submitController.updateSuccessData(nType, reqInfo);
		}
		return true;
	}
}
