/*
 * Launches the camera screen for community tasks, either for a POI package or for a single POI.
 * Each public entry point gives startCamera a callback that adds its own order ids and source tag.
 * startCamera picks a host activity, fills the shared extras, applies the server limits, runs the
 * callback last and starts the activity. If no host activity is found, the request is dropped
 * without notice.
 */
package com.autonavi.gxdtaojin.application;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.modules.kassadin.ActivityStack;
import com.autonavi.floor.android.modules.kassadin.Kassadin;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.camera.GxdProTModeCameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.model.CameraPointLatLng;
import com.prinefen.router.logic.LogicRouter;

import lorvario.task.community.ICameraInterface;
import lorvario.task.community.base.config.model.entity.CommunityServerConfigModel;

public class CommunityCameraOperate implements ICameraInterface {

    /**
     * Intent extra keys under which the camera screen receives the community order ids.
     */
    public static final String PKG_ORDER_ID = "PKG_ORDER_ID";

    public static final String PKG_POI_ORDER_ID = "PKG_POI_ORDER_ID";

    public static final String SINGLE_POI_ORDER_ID = "SINGLE_POI_ORDER_ID";

    @Override
    public void openCameraAsCommunityPkg(String pkgOrderId, String poiOrderID, LatLng currentLatLng) {
        startCamera(currentLatLng, intent -> {
            intent.putExtra(PKG_ORDER_ID, pkgOrderId);
            intent.putExtra(PKG_POI_ORDER_ID, poiOrderID);
            // Marks a package-task launch; the single-POI path writes a different tag under the
            // same key.
            intent.putExtra("from_tag", "tag_community");
        });
    }

    @Override
    public void openCameraAsCommunitySinglePoi(String orderID, LatLng currentLatLng) {
        startCamera(currentLatLng, intent -> {
            intent.putExtra(SINGLE_POI_ORDER_ID, orderID);
            intent.putExtra("from_tag", "tag_community_single_poi");
        });
    }

    private void startCamera(final LatLng currentLatLng, IntentConfigurer configurer) {
        // Prefers the activity in front, then falls back to the first entry of a copy of the
        // activity stack, and gives up when the stack is empty or that entry is null.
        Activity activity = Kassadin.getInstance().getCurrentActivity();
        if (activity == null) {
            if (!ActivityStack.copyActivities().isEmpty()) {
                activity = ActivityStack.copyActivities().get(0);
                if (activity == null) {
                    return;
                }
            } else {
                return;
            }
        }

        Intent intent = new Intent();
        intent.setClass(activity, GxdProTModeCameraActivity.class);
        intent.putExtra("street_gate", false);
        //进行定位
        intent.putExtra("isNeedLocation", true);
        // Default accuracy of 100, overwritten below when the server config is available.
        intent.putExtra("shootedAccuracy", 100);

        // Reads the community server config through the router with the application context; a
        // null result keeps the defaults above.
        CommunityServerConfigModel communityServerConfigModel = (CommunityServerConfigModel) LogicRouter.syncExecute("院内任务.SP.读取服务端配置", MapCreator.<String, Object>mapOf(
                "context", activity.getApplication())).data;

        if (communityServerConfigModel != null) {
            intent.putExtra("shootedDistance", communityServerConfigModel.getDistance());
            intent.putExtra("shootedAccuracy", communityServerConfigModel.getAccuracyLimit());
        }

        intent.putExtra("is_support_ride", GTClientConfigModel.globalConfigModel().isRideSupport);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A null location just leaves out the camera point extra.
        if (currentLatLng != null) {
            intent.putExtra("cameraPointLatLng", new CameraPointLatLng(currentLatLng.latitude, currentLatLng.longitude));
        }

        // Runs after every shared extra is set, so a caller that writes one of the same keys
        // overrides the default.
        configurer.configure(intent);

        activity.startActivity(intent);
    }

    public interface IntentConfigurer {
        void configure(Intent intent);
    }

}
