/*
 * Configures an AMap map for indoor shop work. onInit binds the operate view, turns off the
 * built-in controls and rotate and tilt gestures, and turns on the indoor map without its floor
 * switcher. When AMap activates an indoor building whose poiid equals the stored poiId, the
 * listener switches it to the floor named selectFloorName. The remaining public methods move the
 * camera to a point, either keeping the zoom, fitting padded bounds or zooming to DEFAULT_ZOOM.
 */
package com.autonavi.gxdtaojin.function.fineindoor.map;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorMapOperateView;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import lorvario.task.region.base.ui.map.BaseMapHolder;

public class FineIndoorShopMapSetting extends BaseMapHolder {
	/**
	 * Zoom level used by moveToCenterLocation.
	 */
	public static final float DEFAULT_ZOOM = 20f;

	private final String tag = getClass().getSimpleName();
	

	private String poiId, selectFloorName;
	private FineIndoorMapOperateView operateView;

	public FineIndoorShopMapSetting(MapView mapView, FineIndoorMapOperateView operateView, String selectFloorName, String poiId) {
		super(mapView);
		this.operateView = operateView;
		this.selectFloorName = selectFloorName;
		this.poiId = poiId;
	}
	/**
	 * 改变地图中心点的位置
	 * **/
	public void changeLatLng(LatLng latLng) {
		// changeLatLng moves only the centre, so the current zoom is kept.
		CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
		amap.moveCamera(cameraUpdate);
	}

	public void moveCameraCenter(LatLng latLng, int nOffset_top, int nOffset_left, int nOffset_bottom) {
		// The bounds contain a single point. The left offset is passed as both the left and right
		// padding, and top and bottom take their own values.
		LatLngBounds latLngBounds = LatLngBounds.builder().include(latLng).build();
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, nOffset_left, nOffset_left, nOffset_top, nOffset_bottom);
		amap.moveCamera(cameraUpdate);
	}

	public void moveToCenterLocation(LatLng latLng){
		mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,FineIndoorShopMapSetting.DEFAULT_ZOOM));
	}

	
	/**
	 * Returns the position of the first entry equal to selectFloorName, or -1 when floors is null,
	 * selectFloorName is empty or nothing matches. For example, floors {"B1","F1","F2"} with
	 * selectFloorName "F1" gives 1.
	 */
	private int indexOfFloor(String[] floors) {
		if (floors != null && !TextUtils.isEmpty(selectFloorName)) {
			for (int i = 0; i < floors.length; i++) {
				KXLog.d(tag, "amap_floorname:" + floors[i]);
				if (floors[i] != null && selectFloorName.equals(floors[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
    public void onInit() {
		operateView.bindMapView(mapView);
		
		UiSettings settings = amap.getUiSettings();
		//去除自带的定位按钮、"+"、"-"、指南针、比例尺
    	settings.setMyLocationButtonEnabled(false);
    	settings.setZoomControlsEnabled(false);
    	settings.setCompassEnabled(false);
    	settings.setScaleControlsEnabled(false);
    	//控制手势
    	settings.setRotateGesturesEnabled(false);// 旋转手势
    	settings.setTiltGesturesEnabled(false);//不允许倾斜手势
    	settings.setZoomGesturesEnabled(true);
    	//显示室内地图
    	mapView.getMap().showIndoorMap(true);
    	//不显示楼层控制按钮
    	settings.setIndoorSwitchEnabled(false);
    	//①如果要单独设置某一个室内图的默认楼层，建议使用该接口。
    	//②如果使用该方法，先实现OnIndoorBuildingActiveListener事件，里面获取室内图楼层信息，再做选择显示某一楼层。

    	mapView.getMap().setOnIndoorBuildingActiveListener ( new AMap.OnIndoorBuildingActiveListener() {
    		@Override
    		public void OnIndoorBuilding(final IndoorBuildingInfo buildingInfo) {
    			KXLog.d(tag, "indoorBuildingInfo: " +
    					"  poiid:" + buildingInfo.poiid + 
    					"  activeFloorName:" + buildingInfo.activeFloorName +
    					"  activeFloorIndex:" + buildingInfo.activeFloorIndex
    					);			    
    			KXLog.d(tag, "my_floor_name:" + selectFloorName);
    			KXLog.d(tag, "my_poi_id:" + poiId);
				// Other buildings activated on the map are only logged and left on their current
				// floor.
				if (poiId != null && poiId.equals(buildingInfo.poiid) )
				{
					ThreadDispatcher.defaultDispatcher().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							if (null != buildingInfo.floor_names &&
									null != buildingInfo.floor_indexs)
							{
								int selectIndex = indexOfFloor(buildingInfo.floor_names);
								KXLog.d(tag, "select_index:" + selectIndex);
								// The index is checked against both arrays because names and
								// indexes are read from the same position. For example, names
								// {"B1","F1"}, indexes {-1,1} and selected "F1" give position 1,
								// activeFloorIndex 1 and activeFloorName "F1".
								if (selectIndex > -1 &&
										selectIndex < buildingInfo.floor_names.length &&
										selectIndex < buildingInfo.floor_indexs.length)
								{
									buildingInfo.activeFloorIndex = buildingInfo.floor_indexs[selectIndex];
									buildingInfo.activeFloorName = buildingInfo.floor_names[selectIndex];
									// The edited building info is written back to the map to
									// switch the displayed floor.
									mapView.getMap().setIndoorBuildingInfo(buildingInfo);
								}
							}
						}
					});
				}
				else{
					KXLog.d(tag, "not my IndoorBuilding");
				}
    		}
    	});
	}
}
