/*
 * Opens the camera screen for Aoi community shooting tasks. Each public entry point passes an
 * IntentConsumer to openCameraWithIntent. That method finds a host activity and builds the intent
 * with shared defaults, server-config distance and accuracy, ride support and an optional target
 * point. It then runs the consumer, which adds task IDs and a from_tag, and starts the activity.
 */
package com.autonavi.gxdtaojin.application;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.modules.kassadin.ActivityStack;
import com.autonavi.floor.android.modules.kassadin.Kassadin;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.camera.model.CameraPointLatLng;
import com.autonavi.gxdtaojin.toolbox.camera2.AoiLorvarioCameraActivity;
import com.prinefen.router.logic.LogicRouter;

import lorvario.task.aoi.ICameraInterface;
import lorvario.task.aoi.base.config.model.entity.CommunityServerConfigModel;

//院内拍摄接口实现
public class AoiCommunityCameraOperate implements ICameraInterface {
    public static final String PKG_ORDER_ID = "PKG_ORDER_ID";
    public static final String PKG_POI_ORDER_ID = "PKG_POI_ORDER_ID";
    public static final String SINGLE_POI_ORDER_ID = "SINGLE_POI_ORDER_ID";

    public interface IntentConsumer {
        void accept(Intent intent);
    }

    /**
     * Returns without launching if no host activity is found; otherwise the camera activity is
     * started.
     */
    private void openCameraWithIntent(LatLng latLng, IntentConsumer func) {
        Activity curActivity = Kassadin.getInstance().getCurrentActivity();
        if (curActivity == null) {
            // With no current activity it falls back to the first entry of a copy of the activity
            // stack; an empty stack or a null first entry ends the call silently.
            if (ActivityStack.copyActivities().isEmpty()) {
                return;
            } else {
                curActivity = ActivityStack.copyActivities().get(0);
                if (curActivity == null) {
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.setClass(curActivity, AoiLorvarioCameraActivity.class);
        intent.putExtra("street_gate", false);
        intent.putExtra("isNeedLocation", true);
        // 100 is only the default; a non-null server config replaces it below.
        intent.putExtra("shootedAccuracy", 100);  //拍摄精度
        // Synchronous logic-router read of the server config with the application context; a null
        // model keeps the default accuracy and puts no distance extra.
        CommunityServerConfigModel cModel = (CommunityServerConfigModel) LogicRouter.syncExecute("区域任务.SP.读取服务端配置",
                MapCreator.mapOf("context", curActivity.getApplication())).data;
        if (cModel != null) {
            intent.putExtra("shootedDistance", cModel.getDistance());
            intent.putExtra("shootedAccuracy", cModel.getAccuracyLimit());
        }
        intent.putExtra("is_support_ride",
                GTClientConfigModel.globalConfigModel().isRideSupport);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 指定拍摄坐标点
        if (latLng != null) {
            // A null latLng adds no target point extra.
            intent.putExtra("cameraPointLatLng", new CameraPointLatLng(latLng.latitude, latLng.longitude));
        }
        // The consumer runs after every shared extra, so a key it puts again, such as
        // shootedDistance, overrides the config value.
        func.accept(intent);
        curActivity.startActivity(intent);
    }

    //打开拍摄任务（院内任务）
    @Override
    public void openCameraAsCommunityPkg(String pkgOrderId, String poiOrderId,
                                         LatLng latLng) {
        openCameraWithIntent(latLng, (intent) -> {
            intent.putExtra(PKG_ORDER_ID, pkgOrderId);
            intent.putExtra(PKG_POI_ORDER_ID, poiOrderId);
            intent.putExtra("from_tag", "tag_aoi");
        });
    }

    //打开拍摄任务（院内任务，指定拍摄距离）
    @Override
    public void openCameraAsCommunityPkgDistance(String pkgOrderId,
                                                 String poiOrderId,
                                                 LatLng latLng,
                                                 String distance) {
        openCameraWithIntent(latLng, (intent) -> {
            intent.putExtra(PKG_ORDER_ID, pkgOrderId);
            intent.putExtra(PKG_POI_ORDER_ID, poiOrderId);
            // Replaces the config distance, e.g. "30" becomes 30.0f; a null or non-numeric string
            // makes Float.parseFloat throw before startActivity.
            intent.putExtra("shootedDistance", Float.parseFloat(distance));
            intent.putExtra("from_tag", "tag_aoi");
        });
    }

    @Override
    public void openCameraAsCommunitySinglePoi(String orderId, LatLng latLng) {
        // Single POI launch: one order ID under SINGLE_POI_ORDER_ID and its own from_tag.
        openCameraWithIntent(latLng, (intent) -> {
            intent.putExtra(SINGLE_POI_ORDER_ID, orderId);
            intent.putExtra("from_tag", "tag_aoi_single_poi");
        });
    }
}
