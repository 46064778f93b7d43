/*
 * Shows the fine-claim view of an indoor building: it requests the building's sub-points and
 * caches them in CPIndoorDataController. It then fills the bottom panel and draws markers for the
 * map's active indoor floor. initViewAfter inflates the bottom panel and wires the floor selector
 * and the map's building-active listener, which must exist before any floor callback arrives.
 * requestData sends the sub-point request behind a cancellable dialog, and updateSuccessData
 * rebuilds the cache and view when this fragment's own response returns. Floor picks go from the
 * selector to the map, and the map's building callback redraws markers keyed by
 * String.valueOf(activeFloorIndex).
 */
package com.autonavi.gxdtaojin.function.map.indoor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.IndoorFloorSwitchView;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.IndoorMarkerInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.indoortask.CPGetIndoorTaskModelManager;
import com.autonavi.gxdtaojin.model.indoortask.CPIndoorSubPointSearchModelManager;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class CPIndoorDetailFineFragment extends CPIndoorDetailFragment {

	private CPIndoorSubPointSearchModelManager subPointSearchModel = null;
	private ModelManagerBase.ReqInfoTaskBase reqTask = null;
	/**
	 * The last indoor building the map reported active; null until the first callback, and the
	 * floor selector edits it in place.
	 */
	private IndoorBuildingInfo buildingInfo;

	private IndoorFloorSwitchView floorSwitchView;
	/**
	 * Set true when the view is built and cleared once a non-empty sub-point list arrives.
	 */
	private boolean awaitingFirstLoad;
	/**
	 * Floor key of the markers now drawn; assigned together with buildingInfo, so it is non-null
	 * whenever buildingInfo is.
	 */
	private String currentFloorKey;
	private boolean taskReady; // 任务是否请求成功

	@Override
	public void initModelGetTaskInput(CPGetIndoorTaskModelManager modelGetTask) {
		// The task-fetch input carries the building's main poi id and task id under "get".
		modelGetTask.mInput.put("get", mBuildingData.getmMainPoiId(),
				mBuildingData.getmTaskId());
	}

	@Override
	public void initViewAfter() {
		awaitingFirstLoad = true;
		// The model is looked up by the same type id that updateSuccessData and networkFailed
		// check for.
		subPointSearchModel = (CPIndoorSubPointSearchModelManager) RequestDataEngine
				.getInstance().findByInfo(8073);
		final ViewStub viewStub = (ViewStub) findViewById(R.id.vs_indoor_bottom_fine);
		viewStub.inflate();
		resetLayout(R.id.llBottom);
		// floorSwitchView must be found before bindFloorListeners, which registers its listener.
		floorSwitchView = (IndoorFloorSwitchView) findViewById(R.id.floorSelector);
		// 绑定事件
		bindFloorListeners();
	}

	@Override
	public void initClickAfter() {
	}

	@Override
	public void beforeStore() {
	}

	/**
	 * 是否已经请求完task
	 */
	@Override
	public boolean isReadyGetTask() {
		return this.taskReady;
	};

	@Override
	public int requestData() {
		// Offline, nothing is shown or sent and 0 is returned; otherwise the engine's result is
		// returned.
		if (!NetworkUtils.isConnect(mContext)) {
			return 0;
		}
		
		showDialog(
				getResources().getString(R.string.poi_get_nearby_task),
				new NewBaseFragment.OnClickCancleDialogListener() {

					@Override
					public void onclickCancleDialogListener() {
						reqTask.cancel();
					}
				});

		// The request asks for sub-points of the building's main poi id, and its handler replies
		// to this fragment's consumer id.
		subPointSearchModel.mInput.put("marker",
				mBuildingData.getmMainPoiId());
		reqTask = new CPIndoorSubPointSearchModelManager.IndoorSSearchReqInfoTask(
				8073, 1, 20, -1L,
				mHandler, mConsumerId);
		return RequestDataEngine.getInstance().RequestData(reqTask);

	}

	@Override
	public boolean updateSuccessData(int taskId, Object result) {
		final ModelManagerBase.ReqInfoTaskBase reqTask = (ModelManagerBase.ReqInfoTaskBase) result;
		final int md = reqTask.getModelManagerType();
		if (md == 8073) { // 子poi
			// Responses of the same type made for another consumer are ignored and return true
			// without reaching super.
			if (reqTask.getConsumerId() != mConsumerId) {
				return true;
			}

			taskReady = true;
			// The cache is emptied first so points from an earlier building do not remain; each
			// point is stamped with this task and user id before caching.
			CPIndoorDataController.getInstance().removeAll();

			if (subPointSearchModel.getInfoList() != null
					&& subPointSearchModel.getInfoList().size() > 0) {
				for (IndoorTaskDataInfo info : subPointSearchModel
						.getInfoList()) {
					info.setmTaskId(mTaskId);
					info.setmUserId(mUserId);
					CPIndoorDataController.getInstance()
							.addDataToCache(info);
				}

				if (awaitingFirstLoad) {
					awaitingFirstLoad = false;
				}

			} else {
				// An empty result only shows a toast; the panel, poi count, prices and camera are
				// still updated below.
				showToast(getResources().getString(
						R.string.indoor_map_detail_get_faild));
			}
			updateView(subPointSearchModel);

			mBuildingData.setmPoiCount(subPointSearchModel.getTotalNum());

			HashMap<String, Double> prices = new HashMap<String, Double>();
			// The door price map is copied into a new HashMap before it is stored on the building
			// data.
			prices.putAll(subPointSearchModel.getDoorPriceMap());
			mBuildingData.setmIndoorPrice(prices);

			// Centres the map on the building at zoom 18.
			mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mBuildingData.getLat(), mBuildingData.getLng()),
					18.0F));
			
			dismissDialog();
		}

		// Every response, including handled sub-point ones, still reaches the base class.
		return super.updateSuccessData(taskId, result);
	}

	/**
	 * The fine claim page sends no statistics event of its own.
	 */
	@Override
	public void requestStatistics() {
	}

	@Override
	public void updateView(CPIndoorSubPointSearchModelManager modelGetSub) {
		TextView tvPoiNumber = (TextView) findViewById(R.id.tvPoiNumber);
		TextView tvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
		TextView tvSinglePrice = (TextView) findViewById(R.id.tvSinglePrice);

        TextView tvMineRate = (TextView) findViewById(R.id.tv_1);
        TextView tvPushTime = (TextView) findViewById(R.id.tv_2);
        TextView tvPushAddr = (TextView) findViewById(R.id.tv_3);
        TextView tvCompleteLimit = (TextView) findViewById(R.id.tv_5);
        TextView tvCompleteReward = (TextView) findViewById(R.id.tv_6);

        LinearLayout llUpgradeNotice = (LinearLayout) findViewById(R.id.ll_upgrade_notice);
 		tvMineRate.setText("预计" + DoubleArith.round(mBuildingData.getPredictPrice(), 2)
                + "元 商铺个数 " + mBuildingData.getMarkerNum());
		tvPushTime.setText("领取后，限时" + mBuildingData.getShootExpired() + "拍摄，" + mBuildingData.getSubmitExpired() + "h提交");
		tvPushAddr.setText(mBuildingData.getAddr());
		// The upgrade notice shows only when both values are positive. A limit of 80 with reward 5
		// shows "80%" and "5"; a limit of 0 hides it.
		if(this.mBuildingData.getCompleteLimit() > 0 && mBuildingData.getCompleteReward() > 0) {
			llUpgradeNotice.setVisibility(View.VISIBLE);
			
			tvCompleteLimit.setText(this.mBuildingData.getCompleteLimit() + "%");
			tvCompleteReward.setText(String.valueOf(this.mBuildingData.getCompleteReward()));
		} else {
			llUpgradeNotice.setVisibility(View.GONE);
		}

		tvPoiNumber.setText(modelGetSub.getTotalNum() + "个");
		tvTotalPrice.setText(mBuildingData.getTotalPrice() + "元");

		// The single price is read from the door price map under "name"; if that key is absent,
		// String.valueOf gives "null".
		String singleFullPrice = String.valueOf(modelGetSub.getDoorPriceMap().get("name"));
		tvSinglePrice.setText(singleFullPrice + "元");

		// Markers are drawn here only once the map has reported a building; before that the
		// building-active callback draws them.
		if (buildingInfo != null) {
			// 根据楼层信息显示点位
			addFloorMarkers(CPIndoorDataController.getInstance()
					.getAFloorData(String.valueOf(buildingInfo.activeFloorIndex)));
		}
	}

	@Override
	public void showWorkingMap() {
		Bundle bundle = new Bundle();
		// The working fragment receives this building's data and a flag asking for its own
		// back-press handling.
		bundle.putSerializable("IndoorTaskDataInfo", mBuildingData);
		bundle.putBoolean("customBackPressed", true);

		CPIndoorWorkingFragment indoorFragment = new CPIndoorWorkingFragment();
		indoorFragment.setArguments(bundle);
		startFragment(indoorFragment);
	}

	@Override
	public boolean isShowIndoorMap() {
		return true; // 显示室内图
	}

	@Override
	public void networkFailed(int taskId, Object result) {
		super.networkFailed(taskId, result);

		KXLog.d(logTag, "networkFailed");

		// The cast sits inside try so an unexpected result object cannot break failure handling.
		try {
			final ModelManagerBase.ReqInfoTaskBase reqTask = (ModelManagerBase.ReqInfoTaskBase) result;
			final int md = reqTask.getModelManagerType();
			if (md == 8073) {// 子poi
				showToast(getResources().getString(R.string.indoor_map_detail_sub_fail));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (reqTask != null)
			reqTask.cancel();

		// Turns the indoor map display off again, matching isShowIndoorMap returning true.
		mAMap.showIndoorMap(false);
	}

	private void addFloorMarkers(ArrayList<IndoorTaskDataInfo> aFloorMap) {
		// Existing markers are cleared first, so a null or empty floor leaves the map without
		// markers.
		clearMarkers();
		if (aFloorMap == null || aFloorMap.size() == 0) {
			return;
		}

		try {
			MarkerOptions markerOptions;
			Marker aMarker;
			LatLng mapCenter;
			// One marker info object with the fine-map flag set is reused for every marker's icon.
			IndoorMarkerInfo markerInfo = new IndoorMarkerInfo();

			for (IndoorTaskDataInfo indoorTaskDataInfo : aFloorMap) {
				if (null == indoorTaskDataInfo) {
					continue;
				}

				mapCenter = new LatLng(indoorTaskDataInfo.mPoiCommonInfo
						.getmLat(),
						indoorTaskDataInfo.mPoiCommonInfo
								.getmLng());

				markerOptions = new MarkerOptions();
				markerOptions.position(mapCenter);
				markerOptions.perspective(true);
				markerOptions.draggable(false);// 不可以拖动

                markerOptions
                    .icon(GTMarkerStyleManager
                            .getInstance().getBitmapDescriptor(getContext(), markerInfo.setFineMap(true)));

				aMarker = mAMap.addMarker(markerOptions);
				// Each marker carries its data point as its object so it can be traced back to the
				// point.
				aMarker.setObject(indoorTaskDataInfo);

				mMarkerList.add(aMarker);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the active index in floor_indexs and returns the name at the same position. For
	 * example, indexs [-1, 1, 2] with active 1 gives floor_names[1]; if it is not found,
	 * activeFloorName is used.
	 */
	private String findFloorName(IndoorBuildingInfo indoorBuildingInfo) {
		int foundIndex = -1;
		for (int i = 0; i < indoorBuildingInfo.floor_indexs.length; i++) {
			// 找到相等的楼层
			if (indoorBuildingInfo.activeFloorIndex == indoorBuildingInfo.floor_indexs[i]) {
				foundIndex = i;
				break;
			}
		}

		if (foundIndex == -1)
			return indoorBuildingInfo.activeFloorName;

		return indoorBuildingInfo.floor_names[foundIndex];
	}

	private void bindFloorListeners() {
		// 楼层切换监听
		floorSwitchView
				.setOnIndoorFloorSwitchListener(new IndoorFloorSwitchView.OnIndoorFloorSwitchListener() {
					@Override
					public void onSelected(int position) {
						if (buildingInfo != null) {
							// 切换buildingInfo的楼层
							buildingInfo.activeFloorIndex = buildingInfo.floor_indexs[position];
							buildingInfo.activeFloorName = buildingInfo.floor_names[position];
							// 设置当前所在楼层
							floorSwitchView
									.setSeletion(buildingInfo.activeFloorName);
							mAMap.setIndoorBuildingInfo(buildingInfo);

							MobclickAgent
									.onEvent(
											mContext,
											"TJ30_MINING_INDOOR_GETTASK_FLOORSWITCH");
						}
					}
				});

		// 室内建筑激活监听
		mAMap.setOnIndoorBuildingActiveListener(new AMap.OnIndoorBuildingActiveListener() {
			@Override
			public void OnIndoorBuilding(final IndoorBuildingInfo info) {
				// The map callback is posted to mHandler so selector and marker changes run on the
				// handler's thread.
				mHandler.post(new Runnable() {
					public void run() {
						if (info != null) {
							// 显示楼层选择器
							floorSwitchView.setVisible(true);

							// The first building fills the selector and is pushed back to the map.
							// Later callbacks for another poiid are dropped, so the selector and
							// markers stay bound to the first building.
							if (buildingInfo == null) {
								// 把楼层信息放置在楼层选择器里
								floorSwitchView.setItems(info.floor_names);
								floorSwitchView.setSeletion(findFloorName(info));
								mAMap.setIndoorBuildingInfo(info);
							} else {
								// 判断是否是同一个建筑
								if (!buildingInfo.poiid.equals(info.poiid)) {
									return;
								}
							}

							// 比较当前楼层是否相同
							String floorKey = String
									.valueOf(info.activeFloorIndex);

							// The first callback always draws. After that, a redraw happens only
							// when the floor changes, e.g. current "1" and reported index 2 give
							// key "2", so floor 2 is drawn.
							if (buildingInfo == null
									|| !currentFloorKey.equals(floorKey)) {
								// 添加当前楼层的点位
								addFloorMarkers(CPIndoorDataController
										.getInstance().getAFloorData(floorKey));
							}

							// 当前楼层所有信息
							buildingInfo = info;
							// 当前所在楼层
							currentFloorKey = floorKey;
						} else {
							// 隐藏楼层选择器
							floorSwitchView.setVisible(false);
						}
					}
				});
			}
		});
	}

}
