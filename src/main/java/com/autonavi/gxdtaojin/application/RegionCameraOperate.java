/*
 * Opens the camera and photo album screens for region package tasks. openCameraWithIntent finds a
 * host activity and builds the camera intent with shared defaults, server-config distance and
 * accuracy, and ride support. The caller's IntentConsumer then adds order IDs, business type and
 * from_tag before the activity starts. The two album methods repeat the same host lookup and hand
 * off to the photo list screen.
 */
package com.autonavi.gxdtaojin.application;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.floor.android.modules.kassadin.ActivityStack;
import com.autonavi.floor.android.modules.kassadin.Kassadin;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.camera2.RegionLorvarioCameraActivity;
import com.prinefen.router.logic.LogicRouter;

import lorvario.task.community.base.config.model.entity.CommunityServerConfigModel;
import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.task.region.IRegionCameraInterface;

//区域拍摄接口实现
public class RegionCameraOperate implements IRegionCameraInterface {
    public static final String PKG_ORDER_ID = "PKG_ORDER_ID";
    public static final String PKG_POI_ORDER_ID = "PKG_POI_ORDER_ID";
    /**
     * Extra key for the business type passed through openCameraAsRegionPkg.
     */
    public static final String INTENT_KEY_BIZ_TYPE = "BIZ_TYPE";

    public interface IntentConsumer {
        void accept(Intent intent);
    }

    private void openCameraWithIntent(IntentConsumer func) {
        Activity curActivity = Kassadin.getInstance().getCurrentActivity();
        // Falls back to the first entry of a copy of the activity stack; an empty stack or a null
        // first entry returns without opening anything.
        if (curActivity == null) {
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
        intent.setClass(curActivity, RegionLorvarioCameraActivity.class);
        intent.putExtra("street_gate", false);
        intent.putExtra("isNeedLocation", true);
        // Default 100, replaced below when the server config read returns a model.
        intent.putExtra("shootedAccuracy", 100);  //拍摄精度
        // Synchronous logic-router read of the server config; a null model leaves the default
        // accuracy and no distance extra. No target point is set on this path.
        CommunityServerConfigModel cModel = (CommunityServerConfigModel) LogicRouter.syncExecute("院内任务.SP.读取服务端配置",
                MapCreator.mapOf("context", curActivity.getApplication())).data;
        if (cModel != null) {
            intent.putExtra("shootedDistance", cModel.getDistance());
            intent.putExtra("shootedAccuracy", cModel.getAccuracyLimit());
        }
        intent.putExtra("is_support_ride",
                GTClientConfigModel.globalConfigModel().isRideSupport);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Extras the consumer adds travel with the intent because it runs before startActivity,
        // and a key it repeats replaces the shared value.
        func.accept(intent);
        curActivity.startActivity(intent);
    }

    @Override
    public void openAlbumAsRegionPkg(String pkgId) {
        Activity curActivity = Kassadin.getInstance().getCurrentActivity();
        // Same host lookup as the camera path; with no activity available the album is not opened.
        if (curActivity == null) {
            if (ActivityStack.copyActivities().isEmpty()) {
                return;
            } else {
                curActivity = ActivityStack.copyActivities().get(0);
                if (curActivity == null) {
                    return;
                }
            }
        }
        // Opens the photo list for the area task record of pkgId.
        EditPhotoListActivity.startAreaTaskRecord(curActivity, pkgId);
    }

    @Override
    public void openAlbumAsRegionPkgTrace(String poiOrderId, String latitude, String longitude) {
        Activity curActivity = Kassadin.getInstance().getCurrentActivity();
        if (curActivity == null) {
            if (ActivityStack.copyActivities().isEmpty()) {
                return;
            } else {
                curActivity = ActivityStack.copyActivities().get(0);
                if (curActivity == null) {
                    return;
                }
            }
        }

        // Latitude and longitude are passed on as strings, unparsed.
        EditPhotoListActivity.startAreaTrack(curActivity, poiOrderId, latitude, longitude);
    }

    //打开拍摄任务（区域任务）
    @Override
    public void openCameraAsRegionPkg(String pkgOrderId, String poiOrderId, String bizType) {
        // Region launch: both order IDs, the business type and from_tag tag_region.
        openCameraWithIntent((intent) -> {
            intent.putExtra(PKG_ORDER_ID, pkgOrderId);
            intent.putExtra(PKG_POI_ORDER_ID, poiOrderId);
            intent.putExtra(INTENT_KEY_BIZ_TYPE, bizType);
            intent.putExtra("from_tag", "tag_region");
        });
    }
}
