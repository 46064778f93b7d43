/*
 * Drives the main task map screen. It keeps track of whether the screen is visible, moves the map
 * camera, and builds request parameters for each task category from the current camera and filter
 * choice. It then sends one combined task request and hands the result to the map drawer.
 * afterVisible and afterInVisible bracket each visible period: they resume or pause the map
 * assembler and register or unregister this presenter for bus events. Marker clicks are routed by
 * the type of object attached to the marker: cluster markers zoom the camera in, and point markers
 * open a detail page or an info window.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.IMsgEvent;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.main.CPBasePresenter;
import com.autonavi.gxdtaojin.function.main.filter.KerbsideFilterDataSource;
import com.autonavi.gxdtaojin.function.main.tasks.map.GTMainTaskMapAssembler;
import com.autonavi.gxdtaojin.function.main.tasks.map.IGTMainTaskBizContext;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelChargeStation;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelPoi;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoad;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoadPack;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelYard;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStation;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStationCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStationPoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoi;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoiCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoad;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelSearchAll;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYard;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOiCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.GTPushInfoHasLocation;
import com.autonavi.gxdtaojin.push.GTPushSandianInfo;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view contract's presenter and as the biz context that initMapAssembler passes to
 * the map assembler. Most methods dereference mapAssembler, so initMapAssembler has to run first;
 * only requestData and onDestroy check it for null.
 */
public class GTMainTaskPresenter extends CPBasePresenter<IGTMainTaskContract.IView> implements IGTMainTaskContract.IPresenter, IGTMainTaskBizContext {

	/**
	 * Zoom used when centering on the user's location in afterVisible and onLocationChange.
	 */
	private static final float DEFAULT_ZOOM = 16f;
	/**
	 * Subtracted from the zoom when the camera is already at the requested center and zoom, so the
	 * update sent never equals the current position: a move to the same point at 16 becomes a move
	 * to 15.99999.
	 */
	private static final float ZOOM_EPSILON = 0.00001f;

	/**
	 * Filled by the delayed task that onResume posts. Stays null until a best location has been
	 * found.
	 */
	public PersonLocation lastLocation;
	private GTMainTaskBizLogic bizLogic;
	private GTMainTaskMapAssembler mapAssembler;
	private Context context;
	private IGTMainTaskContract.IView fragment;

	private Object clickedObject;
	/**
	 * Set by setPushInfo or by push search events. Cleared only when a pushed POI is already drawn
	 * on the map.
	 */
	private GTPushInfo pushInfo;
	/**
	 * True between afterVisible and afterInVisible. The request callback drops successful results
	 * while it is false, so a late response does not draw onto a hidden map.
	 */
	private boolean visible = false;
	/**
	 * Set when the screen becomes visible with no saved camera and no valid location.
	 * onLocationChange consumes it once, on the first valid fix.
	 */
	private boolean waitingForLocation = false;
	/**
	 * Toggled by requestDataForVipTask. It is passed into every task request and also selects
	 * which empty-result message is shown.
	 */
	private boolean vipTaskOnly = false;
	/**
	 * Created on the thread that constructs the presenter. onResume uses it to delay the move to
	 * the best location.
	 */
	private Handler handler;

	/**
	 * The map assembler is not created here. It is built lazily in initMapAssembler, because it
	 * needs the views passed to that method.
	 */
	public GTMainTaskPresenter(Context context, IGTMainTaskContract.IView fragment) {
		this.context = context;
		this.fragment = fragment;
		bizLogic = new GTMainTaskBizLogic();
		handler = new Handler();
	}

	/**
	 * Moves the camera to a center and zoom. Equality is tested with LatLng.equals and exact float
	 * comparison of the zoom, so only an identical position triggers the epsilon nudge.
	 */
	private void moveCameraToLatLng(LatLng targetLatlng, float target) {
		float adjustedZoom = target;
		if (targetLatlng.equals(mapAssembler.getMapCamera().getCameraPosition().target) &&
				mapAssembler.getMapCamera().getCameraPosition().zoom == target) {
			adjustedZoom -= ZOOM_EPSILON;
		}
		mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(targetLatlng, adjustedZoom), false);
	}

	/**
	 * These static accessors let the anonymous request callback and the onResume runnable reach
	 * presenter state through an explicit instance.
	 */
	public static boolean isVisible(GTMainTaskPresenter presenter) {
		return presenter.visible;
	}

	public static boolean isVipTaskOnly(GTMainTaskPresenter presenter) {
		return presenter.vipTaskOnly;
	}

	public static GTMainTaskMapAssembler getMapAssembler(GTMainTaskPresenter presenter) {
		return presenter.mapAssembler;
	}

	public static Context getContext(GTMainTaskPresenter presenter) {
		return presenter.context;
	}

	public static void moveCameraTo(GTMainTaskPresenter presenter, LatLng latLng, float zoom) {
		presenter.moveCameraToLatLng(latLng, zoom);
	}

	/**
	 * Fills the charge station model with the rounded zoom and the visible bounds, using farLeft
	 * as the top-left corner and nearRight as the bottom-right corner. It returns the model only
	 * for two main types and null for any other. The model comes from bizLogic and is filled
	 * before the category check.
	 */
	@Nullable
	private ParamsModelChargeStation buildChargeStationParams() {
		ParamsModelChargeStation model = bizLogic.getChargeStationParamModel();
		CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
		// Without a camera target the zoom is left untouched, so the model keeps whatever zoom it
		// last held. Rounding example: 15.6 becomes 16 and 15.4 becomes 15.
		if (cameraPosition != null && cameraPosition.target != null) {
			model.setZoom(Math.round(cameraPosition.zoom));
		}
		VisibleRegion visibleRegion = mapAssembler.getMapTool().getVisibleRegion();
		if (visibleRegion != null) {
			model.setTopLeftLat(visibleRegion.farLeft.latitude);
			model.setTopLeftLng(visibleRegion.farLeft.longitude);
			model.setBottomRightLat(visibleRegion.nearRight.latitude);
			model.setBottomRightLng(visibleRegion.nearRight.longitude);
		}

		String categoryType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getMainType();
		// The first case constant is the main type that every builder in this class accepts. The
		// second constant is specific to charge stations.
		switch (categoryType) {
			case "\u5168\u90e8":
			case "\u5145\u7535\u6869":
				return model;
			default:
				return null;
		}
	}

	/**
	 * Builds the POI model from the camera center, the rounded zoom and the visible bounds. The
	 * rounded zoom is written to both zoom and level. The model is returned for two main types and
	 * replaced by null for any other.
	 */
	@Nullable
	private ParamsModelPoi buildPoiParams() {
		ParamsModelPoi model = bizLogic.getPoiParamModel();
		CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
		if (cameraPosition != null && cameraPosition.target != null) {
			model.setCenterLat(cameraPosition.target.latitude);
			model.setCenterLng(cameraPosition.target.longitude);
			model.setZoom(Math.round(cameraPosition.zoom));
			model.setLevel(Math.round(cameraPosition.zoom));
		}
		VisibleRegion visibleRegion = mapAssembler.getMapTool().getVisibleRegion();
		if (visibleRegion != null) {
			model.setTopLeftLat(visibleRegion.farLeft.latitude);
			model.setTopLeftLng(visibleRegion.farLeft.longitude);
			model.setBottomRightLat(visibleRegion.nearRight.latitude);
			model.setBottomRightLng(visibleRegion.nearRight.longitude);
		}

		String categoryType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getMainType();
		switch (categoryType) {
			case "\u5168\u90e8":
				break;

			// For this main type the filter's subType becomes the verify type. An analytics event
			// tagged "4" is logged only when subType is 0.
			case "\u91d1\u77ff":
				if (KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getSubType() == 0) {
					MobclickAgent.onEvent(context, "TJ54_MINING_MAP_SHOW_TASKGET", "4");
				}
				model.setVerifyType(KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getSubType());
				break;
			default:
				model = null;
				break;
		}
		return model;
	}

	/**
	 * Checks the filter before touching the model, so bizLogic's road model is neither read nor
	 * changed when roads are not wanted. Under the road-specific main type, subType -1 or 1
	 * enables this request. With subType -1 both this builder and buildRoadPackParams return
	 * models, 1 gives only road params, and 2 gives only road package params.
	 */
	@Nullable
	private ParamsModelRoad buildRoadParams() {
		String categoryType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getMainType();
		int subType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getSubType();

		boolean needFetchRoad = false;
		switch (categoryType) {
			case "\u5168\u90e8":
				needFetchRoad = true;
				break;
			case "\u9053\u8def":
				if (subType == -1 || subType == 1) {
					needFetchRoad = true;
				}
				break;
		}
		if (!needFetchRoad) {
			return null;
		}
		ParamsModelRoad model = bizLogic.getRoadParamModel();
		VisibleRegion visibleRegion =  mapAssembler.getMapTool().getVisibleRegion();
		if (visibleRegion != null) {
			model.setTopLeftLat(visibleRegion.farLeft.latitude);
			model.setTopLeftLng(visibleRegion.farLeft.longitude);
			model.setBottomRightLat(visibleRegion.nearRight.latitude);
			model.setBottomRightLng(visibleRegion.nearRight.longitude);
		}
		CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
		if (cameraPosition != null && cameraPosition.target != null) {
			model.setZoom(Math.round(cameraPosition.zoom));
		}
		return model;
	}

	/**
	 * Mirrors buildRoadParams with subType 2 in place of 1. Under the road-specific main type, a
	 * filter of -1 therefore requests roads and road packages together.
	 */
	@Nullable
	private ParamsModelRoadPack buildRoadPackParams() {
		String categoryType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getMainType();
		int subType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getSubType();

		boolean isRoadPagk = false;
		switch (categoryType) {
			case "\u5168\u90e8":
				isRoadPagk = true;
				break;
			case "\u9053\u8def":
				if (subType == -1 || subType == 2) {
					isRoadPagk = true;
				}
				break;
		}
		if (!isRoadPagk) {
			return null;
		}
		ParamsModelRoadPack model = bizLogic.getRoadPackParamModel();
		VisibleRegion visibleRegion =  mapAssembler.getMapTool().getVisibleRegion();
		if (visibleRegion != null) {
			model.setTopLeftLat(visibleRegion.farLeft.latitude);
			model.setTopLeftLng(visibleRegion.farLeft.longitude);
			model.setBottomRightLat(visibleRegion.nearRight.latitude);
			model.setBottomRightLng(visibleRegion.nearRight.longitude);
		}
		CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
		if (cameraPosition != null &&
				cameraPosition.target != null) {
			model.setZoom(Math.round(cameraPosition.zoom));
		}
		return model;
	}

	/**
	 * Enabled by the shared main type, or by the yard-specific main type with subType -1 or 1.
	 * bizLogic builds the model from the visible region and may return null. A returned model
	 * always carries product type "yard_package" and, when the camera has a target, the rounded
	 * zoom.
	 */
	@NonNull
	private ParamsModelYard buildYardParams() {
		String categoryType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getMainType();
		int subType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getSubType();
		boolean needFetchYard = false;
		switch (categoryType) {
			case "\u5168\u90e8":
				needFetchYard = true;
				break;
			case "\u533a\u57df":
				if (subType == -1 || subType == 1) {
					needFetchYard = true;
				}
				break;
		}

		if (!needFetchYard) {
			return null;
		}

		VisibleRegion visibleRegion =  mapAssembler.getMapTool().getVisibleRegion();
		ParamsModelYard model = bizLogic.getYardModel(visibleRegion);
		if (model != null) {
			model.setProductType("yard_package");
			CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
			if (cameraPosition != null && cameraPosition.target != null) {
				model.setZoom(Math.round(cameraPosition.zoom));
			}
		}
		return model;
	}

	/**
	 * Each open method casts the marker's object without checking it. Callers choose the method
	 * only after an instanceof test on that same object.
	 */
	private void openAoiPackagePage(IMarker marker) {
		RequestModelAoiPackagePoint.AoiPackagePointInfo info = (RequestModelAoiPackagePoint.AoiPackagePointInfo) marker.getObject();
		callView(view -> view.accessAoiPackagePage(info));
	}

	private void openRoadDetailPage(IMarker marker) {
		PoiRoadTaskInfo info = (PoiRoadTaskInfo) marker.getObject();
		callView(view -> view.accessRoadDetailPage(info));
		// Logged only when a road detail page is opened, whether from a marker click or from an
		// info window click.
		MobclickAgent.onEvent(context, "TJ30_MINING_ROAD_TASKBUBLLE");
	}

	private void openRoadPackageDetailPage(IMarker marker) {
		RequestModelRoadPackagePoint.PackagePointInfo info = ((RequestModelRoadPackagePoint.PackagePointInfo) marker.getObject());
		callView(view -> view.accessRoadPackageDetailPage(info.roadPackageId, info.spaceType));
	}

	private void openYardPackagePage(IMarker marker) {
		RequestModelYardPackagePoint.YardPackagePointInfo info = ((RequestModelYardPackagePoint.YardPackagePointInfo) marker.getObject());
		callView(view -> view.accessCommunityPackagePage(info));
	}

	/**
	 * Acts only on pushes that carry a location. Sandian pushes whose POI the drawer already lists
	 * do not move the camera; instead pushInfo is cleared. Every other location push moves the
	 * camera and leaves pushInfo set, so getPushInfo keeps returning it.
	 */
	private void handlePushInfo() {
		if (pushInfo == null) {
			return;
		}
		if (pushInfo instanceof GTPushInfoHasLocation) {
			GTPushInfoHasLocation locationPushInfo = (GTPushInfoHasLocation) this.pushInfo;
			if (TextUtils.equals(locationPushInfo.featureName, "sandianTopic")) {
				// For the sandian topic feature, the category looked up from the topic replaces
				// the global ConfigDataManager.mDataCategoryInfo, but only when the lookup finds
				// one.
				DataCategoryInfo dataCategoryInfo = CategoryUtils.getInstance().getPopItemOption(((GTPushSandianInfo)locationPushInfo).getTopic());
				if (dataCategoryInfo != null) {
					ConfigDataManager.mDataCategoryInfo = dataCategoryInfo;
				}
			}

			boolean needRequest;
			if (locationPushInfo instanceof GTPushSandianInfo) {
				GTPushSandianInfo sandianPushInfo = (GTPushSandianInfo) locationPushInfo;
				needRequest = !mapAssembler.getMapDrawer().isPoiInList(sandianPushInfo.poiId);
			} else {
				needRequest = true;
			}

			if (needRequest) {
				CameraUpdate update = null;
				CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();

				// A latitude of exactly 0.0 counts as "no location". A zoom of 0 counts as "keep
				// the current zoom". For example, a push at latitude 30, longitude 120 with zoom 0
				// centers that point at the camera's present zoom.
				if (locationPushInfo.getLatitude() != 0.0d) {
					update = CameraUpdateFactory.newLatLngZoom(new LatLng(locationPushInfo.getLatitude(), locationPushInfo.getLongitude()), locationPushInfo.getZoom() != 0 ? locationPushInfo.getZoom() : cameraPosition.zoom);
				}

				// Without a location, only the zoom is applied, around the current camera target.
				else if (locationPushInfo.getZoom() != 0) {
					update = CameraUpdateFactory.newLatLngZoom(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude), locationPushInfo.getZoom());
				}

				// If the push has neither a location nor a zoom, no update is built and the camera
				// stays where it is.
				if (update != null) {
					mapAssembler.getMapCamera().move(update, false);
				}
			} else {
				this.pushInfo = null;
			}
		}
	}

	/**
	 * Both view callbacks push the current vipTaskOnly value so the filter control matches the
	 * state used for requests.
	 */
	private void onVisibleViewUpdate(IGTMainTaskContract.IView view) {
		view.updateFilterVipTask(vipTaskOnly);
	}

	private void onVipFilterChanged(IGTMainTaskContract.IView view) {
		view.updateFilterVipTask(vipTaskOnly);
	}

    @Override
	public void afterInVisible() {
		visible = false;
		mapAssembler.onPause();
		mapAssembler.getMapCallback().resetLastCameraPosition();
		GTEventBusHandler.getInstance().unregister(this);
	}

	@Override
	public void afterVisible() {
		visible = true;
		mapAssembler.onResume();
		CameraPosition camera = mapAssembler.getMapCamera().getLastCameraPosition();
		if (camera != null) {
			mapAssembler.getMapCamera().resetLastCameraPosition();
			moveCameraToLatLng(camera.target, camera.zoom);
		} else {
			if (mapAssembler.getMapCallback().getCurLocation().isValid()) {
				moveCameraToLatLng(mapAssembler.getMapCallback().getCurLocation().getLatlng(), DEFAULT_ZOOM);
			} else {
				waitingForLocation = true;
			}
		}
		GTEventBusHandler.getInstance().register(this);
		callView(this::onVisibleViewUpdate);
	}
	
	@Override
	public GTPushInfo getPushInfo() {
		return this.pushInfo;
	}

	@Override
	public Context getViewContext() {
		return context;
	}

	@Override
	public void initMapAssembler(View... views) {
		if (mapAssembler == null) {
			mapAssembler = new GTMainTaskMapAssembler(this);
		}
		mapAssembler.init();
		for (View view : views) {
			if (view instanceof MapGPSView) {
				mapAssembler.getMapCallback().proxyGPSView(view);
			} else if (view instanceof MapZoomSwitchView) {
				mapAssembler.getMapCallback().proxyZoomSwitchView(view);
			} else if (view instanceof MapScaleView) {
				mapAssembler.getMapCallback().proxyScaleView(view);
			}
		}
		mapAssembler.getMapDrawer().clear();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter destroyed before initMapAssembler ever ran.
        if (mapAssembler != null) {
            mapAssembler.onDestroy();
        }
    }

    /**
     * Declared sticky and on the main thread. The two push search types store the event data as
     * the push info and act on it right away. The refresh type refetches tasks, and any other type
     * is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventReceived(IMsgEvent event) {
		switch (event.getType()) {
			case "com.autonavi.gxdtaojin.function.main.CPMainEventType.PushRoadSearch":
			case "com.autonavi.gxdtaojin.function.main.CPMainEventType.PushShopSearch":
				// Casts the event data to GTPushInfo. The two push event types are expected to
				// carry that type.
				pushInfo = (GTPushInfo)event.getData();
				handlePushInfo();
				break;
			case "com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh":
				requestData();
				break;
		}
	}

	/**
	 * Only road task points and road package points open a page from their info window. Info
	 * windows of other marker types do nothing on click.
	 */
	@Override
	public void onInfoWindowClick(IMarker marker) {
		Object obj = marker.getObject();
		if (obj instanceof PoiRoadTaskInfo) {
			openRoadDetailPage(marker);
		} else if (obj instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
			openRoadPackageDetailPage(marker);
		}
	}

	@Override
	public void onLocationChange() {
		// Acts only while afterVisible is waiting for a fix. Clearing the flag first makes the
		// move happen once per visible period.
		if (waitingForLocation && mapAssembler.getMapCallback().getCurLocation().isValid()) {
			waitingForLocation = false;
			moveCameraToLatLng(mapAssembler.getMapCallback().getCurLocation().getLatlng(), DEFAULT_ZOOM);
		}
	}

	/**
	 * Does nothing until a search-all result exists, because cluster zooms use each category's
	 * nextZoom from that result. Single points of POI and charge station type zoom in only when
	 * the camera is below nextZoom, then show their info window. For example, a camera at 13 with
	 * nextZoom 16 centers the marker at 16, while a camera at 17 stays put.
	 */
	@Override
	public void onMarkerClick(IMarker marker) {
		CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
		RequestModelSearchAll currentSearchAllModel = bizLogic.getCurrentSearchAllModel();
		if (currentSearchAllModel == null) {
			return;
		}

		Object obj = marker.getObject();
		// Stored before the type dispatch, so it is set even when a later check returns early.
		clickedObject = obj;
		if (obj instanceof GoldInfo2) {
			RequestModelPoi requestModelPoi = currentSearchAllModel.poiInfo;
			if (requestModelPoi == null) {
				return;
			}
			if (cameraPosition.zoom < requestModelPoi.nextZoom) {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), requestModelPoi.nextZoom);
				mapAssembler.getMapCamera().move(update, false);
			}
			mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
		} else if (obj instanceof RequestModelChargeStationPoint.ChargeStationPointInfo) {
			RequestModelChargeStation requestModel = currentSearchAllModel.chargeStationInfo;
			if (requestModel == null) {
				return;
			}
			if (cameraPosition.zoom < requestModel.nextZoom) {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), requestModel.nextZoom);
				mapAssembler.getMapCamera().move(update, false);
			}
			mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
		} else if (obj instanceof RequestModelPoiCluster.PoiClusterInfo) {
			RequestModelPoi posInfo = currentSearchAllModel.poiInfo;
			if (posInfo == null) {
				return;
			}
			// POI and charge station clusters always move to the marker at nextZoom, even when the
			// camera is already that close.
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), posInfo.nextZoom);
			mapAssembler.getMapCamera().move(update, false);
		} else if (obj instanceof RequestModelChargeStationCluster.ChargeStationClusterInfo) {
			RequestModelChargeStation requestModel = currentSearchAllModel.chargeStationInfo;
			if (requestModel == null) {
				return;
			}
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), requestModel.nextZoom);
			mapAssembler.getMapCamera().move(update, false);
		} else if (obj instanceof PoiRoadTaskInfo) {
			// Opens the detail page directly only when the drawer's normalizeAllMarker returns at
			// most one marker for this click. Otherwise it shows the info window, whose click
			// handler opens the page.
			if (mapAssembler.getMapDrawer().normalizeAllMarker(marker).size() <= 1) {
				openRoadDetailPage(marker);
			} else {
				mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
			}
		} else if (obj instanceof RequestModelRoadCluster.RoadClusterInfo) {
			RequestModelRoad roadInfo = currentSearchAllModel.roadInfo;
			if (roadInfo == null) {
				return;
			}
			RequestModelRoadCluster.RoadClusterInfo info = (RequestModelRoadCluster.RoadClusterInfo) marker.getObject();
			// A cluster with a merge rectangle uses that rectangle's camera update, which replaces
			// the nextZoom step. The package, yard and AOI cluster branches below follow the same
			// rule.
			if (info.isHasMergeRect()) {
				mapAssembler.getMapCamera().move(info.getMergeRectUpdate(), false);
			} else {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), roadInfo.nextZoom);
				mapAssembler.getMapCamera().move(update, false);
			}
		} else if (obj instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
			if (mapAssembler.getMapDrawer().normalizeAllMarker(marker).size() <= 1) {
				openRoadPackageDetailPage(marker);
			} else {
				mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
			}
		} else if (obj instanceof RequestModelRoadPackageCluster.PackageClusterInfo) {
			RequestModelRoadPackage roadPackageInfo = currentSearchAllModel.roadPackageInfo;
			if (roadPackageInfo == null) {
				return;
			}
			RequestModelRoadPackageCluster.PackageClusterInfo info = (RequestModelRoadPackageCluster.PackageClusterInfo) marker.getObject();
			if (info.isHasMergeRect()) {
				mapAssembler.getMapCamera().move(info.getMergeRectUpdate(), false);
			} else {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), roadPackageInfo.nextZoom);
				mapAssembler.getMapCamera().move(update, false);
			}
		} else if (obj instanceof RequestModelYardPackageCluster.YardPackageInfo) {
			RequestModelYardPackage yardPackageInfo = currentSearchAllModel.yardPackageInfo;
			if (yardPackageInfo == null) {
				return;
			}
			RequestModelYardPackageCluster.YardPackageInfo info = (RequestModelYardPackageCluster.YardPackageInfo) marker.getObject();
			if (info.isHasMergeRect()) {
				mapAssembler.getMapCamera().move(info.getMergeRectUpdate(), false);
			} else {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), yardPackageInfo.nextZoom);
				mapAssembler.getMapCamera().move(update, false);
			}
		} else if (obj instanceof RequestModelYardPackagePoint.YardPackagePointInfo) {
			// Yard and AOI package points have no info-window click route in onInfoWindowClick, so
			// their pages open only from this direct path.
			if (mapAssembler.getMapDrawer().normalizeAllMarker(marker).size() <= 1) {
				openYardPackagePage(marker);
			} else {
				mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
			}
		} else if (obj instanceof RequestModelAoiPackageCluster.AoiPackageInfo) {
			RequestModelAoiPackage aoiPackageInfo = currentSearchAllModel.aoiPackageInfo;
			if (aoiPackageInfo == null) {
				return;
			}
			RequestModelAoiPackageCluster.AoiPackageInfo info = (RequestModelAoiPackageCluster.AoiPackageInfo) marker.getObject();
			if (info.isHasMergeRect()) {
				mapAssembler.getMapCamera().move(info.getMergeRectUpdate(), false);
			} else {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), aoiPackageInfo.nextZoom);
				mapAssembler.getMapCamera().move(update, false);
			}
		} else if (obj instanceof RequestModelAoiPackagePoint.AoiPackagePointInfo) {
			if (mapAssembler.getMapDrawer().normalizeAllMarker(marker).size() <= 1) {
				openAoiPackagePage(marker);
			} else {
				mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
			}
		} else if (obj instanceof RequestModelYardPOiCluster.YardPOIClusterInfo) {
			RequestModelYard yardInfo = currentSearchAllModel.yardInfo;
			if (yardInfo == null) {
				return;
			}
			RequestModelYardPOiCluster.YardPOIClusterInfo info = (RequestModelYardPOiCluster.YardPOIClusterInfo) marker.getObject();
			if (info.isHasMergeRect()) {
				mapAssembler.getMapCamera().move(info.getMergeRectUpdate(), false);
			} else {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), yardInfo.nextZoom);
				mapAssembler.getMapCamera().move(update, false);
			}
		} else if (obj instanceof RequestModelYardPOI.YardPOIInfo) {
			mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
		}
	}

	@Override
	public void onResume() {
		// Both the handler and the assembler must exist before the delayed move is scheduled.
		// After one second, the runnable centers on the best known location at zoom 16, whatever
		// camera afterVisible restored.
		if (handler != null && mapAssembler != null) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					lastLocation = LocationSourceManager.getInstance().getBestLocation();
					if (lastLocation != null) {
						moveCameraTo(GTMainTaskPresenter.this, new LatLng(lastLocation.mLat, lastLocation.mLng), 16);
					}
				}
			}, 1000);
		}
	}

	@Override
	public void refresh() {
		requestData();
	}

	@Override
	public void requestData() {
		if (mapAssembler == null) {
			return;
		}
		String categoryType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getMainType();
		if (TextUtils.equals(categoryType, "\u5168\u90e8")) {
			MobclickAgent.onEvent(context, "TJ54_MINING_MAP_SHOW_TASKGET", "0");
		}

		GTMainTaskBizLogic.OnRequestAllTaskBack<RequestModelSearchAll> callback = new GTMainTaskBizLogic.OnRequestAllTaskBack<RequestModelSearchAll>() {

			@Override
			public void onSuccess(RequestModelSearchAll data) {
				// Successful data is dropped while hidden. When every category is null or empty, a
				// toast is chosen by the VIP filter, and the data is still passed to drawMapItems.
				if (data.isSuccess()) {
					if (!visible) {
						return;
					}
					if ((data.poiInfo == null || data.poiInfo.isNullData()) &&
							(data.roadInfo == null || data.roadInfo.isNullData()) &&
							(data.roadPackageInfo == null || data.roadPackageInfo.isNullData()) &&
							(data.yardPackageInfo == null || data.yardPackageInfo.isNullData()) &&
							(data.aoiPackageInfo == null || data.aoiPackageInfo.isNullData()) &&
							(data.yardInfo == null || data.yardInfo.isNullData()) &&
							(data.chargeStationInfo == null || data.chargeStationInfo.isNullData())) {
						if (GTMainTaskPresenter.isVipTaskOnly(GTMainTaskPresenter.this)) {
							KxToast.show(R.string.priority_road_request_tips_data_null);
						} else {
							KxToast.show(R.string.main_road_request_tips_data_null);
						}
					}
					getMapAssembler(GTMainTaskPresenter.this).getMapDrawer().drawMapItems(data.poiInfo, data.roadInfo, data.roadPackageInfo, data.yardInfo, data.yardPackageInfo, data.aoiPackageInfo, data.chargeStationInfo);
				} else if (data.isLoginError()) {
					if (!UserInfoManager.getInstance().checkLogin()) {
						return;
					}
					CPLoginAndLogoutUtils.logOut(GTMainTaskPresenter.getContext(GTMainTaskPresenter.this), this::showLoginSelect, null);
				} else {
					// Other failures show the server's message, and only when it is non-empty.
					if (!TextUtils.isEmpty(data.getMsg())) {
						KxToast.show(data.getMsg());
					}
				}
			}

			private void showLoginSelect() {
				CPLoginSelectActivity.start(GTMainTaskPresenter.getContext(GTMainTaskPresenter.this), true);
			}

			@Override
			public void onFailed(String msg) {
				KxToast.show(R.string.main_road_request_tips_network_error);
			}
		};

		// Arguments are evaluated left to right, so each builder reads the camera and filter at
		// call time. A null model from a builder means that category is excluded by the current
		// filter.
		bizLogic.requestAllTask(vipTaskOnly, context, callback, buildPoiParams(), buildRoadParams(), buildRoadPackParams(),
				null, buildYardParams(), buildChargeStationParams());
	}

	@Override
	public void requestDataForVipTask() {
		vipTaskOnly = !vipTaskOnly;
		callView(this::onVipFilterChanged);
		requestData();
	}

	@Override
	public void setPushInfo(GTPushInfo dicPushInfo) {
		this.pushInfo = dicPushInfo;
	}
}
