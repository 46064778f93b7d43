/*
 * Three order kinds reach the camera screen: a package order with a POI order, the same with a
 * fixed shooting distance, or a single POI order. The open methods differ only in the IntentFiller
 * lambda they hand to startCameraActivity, which picks a host activity, adds location and
 * server-config extras, and runs the filler last before starting the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.camera.model.CameraPointLatLng;
import com.autonavi.gxdtaojin.toolbox.camera2.AoiLorvarioCameraActivity;
import com.prinefen.router.logic.LogicRouter;
import com.autonavi.floor.android.modules.kassadin.ActivityStack;

import lorvario.task.aoi.base.config.model.entity.CommunityServerConfigModel;

/**
 * Builds the intent for AoiLorvarioCameraActivity. Each open method sets shared defaults first, then
 * its own order extras.
 */
public class PhotoCameraLauncher implements CameraLauncher {
    public static final String poiOrderIdKey = "PKG_POI_ORDER_ID";
    public static final String pkgOrderIdKey = "PKG_ORDER_ID";
    public static final String singlePoiOrderIdKey = "SINGLE_POI_ORDER_ID";

    public interface IntentFiller {
        void fill(Intent intent);
    }

    public static void putPkgExtras(String pkgOrderId, String poiOrderId, Intent intent) {
        intent.putExtra(pkgOrderIdKey, pkgOrderId);
        intent.putExtra(poiOrderIdKey, poiOrderId);
        // The from_tag value differs between package captures (tag_aoi) and single-POI captures
        // (tag_aoi_single_poi).
        intent.putExtra("from_tag", "tag_aoi");
    }

    /**
     * Float.parseFloat throws NumberFormatException for text that is not a number and
     * NullPointerException for null; since fill runs before startActivity, such input means no
     * screen opens. Example: "15.5" is stored as the float 15.5.
     */
    public static void putPkgDistanceExtras(String pkgOrderId, String poiOrderId, String distance, Intent intent) {
        intent.putExtra(pkgOrderIdKey, pkgOrderId);
        intent.putExtra(poiOrderIdKey, poiOrderId);
        intent.putExtra("shootedDistance", Float.parseFloat(distance));
        intent.putExtra("from_tag", "tag_aoi");
    }

    public static void putSinglePoiExtras(String poiOrderId, Intent intent) {
        intent.putExtra(singlePoiOrderIdKey, poiOrderId);
        intent.putExtra("from_tag", "tag_aoi_single_poi");
    }

    @Override
    public void openPkgCamera(String pkgOrderID, String poiOrderID, LatLng latLng) {
        startCameraActivity(latLng, intent -> putPkgExtras(pkgOrderID, poiOrderID, intent));
    }

    @Override
    public void openSinglePoiCamera(String orderID, LatLng latLng) {
        startCameraActivity(latLng, intent -> putSinglePoiExtras(orderID, intent));
    }

    @Override
    public void openPoiCameraWithDistance(String pkgOrderID, String poiOrderID, LatLng latLng, String distance) {
        startCameraActivity(latLng, intent -> putPkgDistanceExtras(pkgOrderID, poiOrderID, distance, intent));
    }

    public final void startCameraActivity(LatLng location, IntentFiller func) {
        CommunityServerConfigModel aoiConfig;
        // Prefer the current activity and fall back to the first ActivityStack entry. If neither
        // is available, nothing is launched.
        Activity curActivity = ActivityRegistry.getInstance().getCurrentActivity();
        if (curActivity == null) {
            if (ActivityStack.copyActivities().isEmpty()) {
                return;
            }
            curActivity = ActivityStack.copyActivities().get(0);
            if (curActivity == null) {
                return;
            }
        }
        Intent intent = new Intent();
        intent.setClass(curActivity, AoiLorvarioCameraActivity.class);
        intent.putExtra("street_gate", false);
        intent.putExtra("isNeedLocation", true);
        // Accuracy defaults to the int 100; when the server config is present it is replaced by
        // the config's limit, and a distance extra is added that is otherwise absent.
        intent.putExtra("shootedAccuracy", 100);
        // Server-side configuration may override the default distance and accuracy
        aoiConfig = (CommunityServerConfigModel) LogicRouter.syncExecute("区域任务.SP.读取服务端配置", MapCreator.singletonMap("context", curActivity.getApplication())).data;
        if (aoiConfig != null) {
            intent.putExtra("shootedDistance", aoiConfig.getDistance());
            intent.putExtra("shootedAccuracy", aoiConfig.getAccuracyLimit());
        }
        intent.putExtra("is_support_ride", GTClientConfigModel.globalConfigModel().isRideSupport);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a location, no cameraPointLatLng extra is sent.
        if (location != null) {
            CameraPointLatLng cameraPointLatLng = new CameraPointLatLng(location.latitude, location.longitude);
            intent.putExtra("cameraPointLatLng", cameraPointLatLng);
        }
        // The filler runs after all defaults, so its extras win: with openPoiCameraWithDistance,
        // the caller's distance overwrites the shootedDistance taken from the server config.
        func.fill(intent);
        curActivity.startActivity(intent);
    }
}
