/*
 * Opens region-task screens: the region camera, and the photo list for a package order or for a
 * POI order at a location. Each entry point takes the current activity from ActivityRegistry,
 * falls back to the first entry of ActivityStack2, and returns silently when neither yields one.
 * launchCamera fills the camera intent with fixed defaults, the server's distance and accuracy,
 * and the ride-support flag, then lets an IntentConfigurer add caller-specific extras before
 * starting it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.camera2.RegionLorvarioCameraActivity;

import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import com.prinefen.router.logic.LogicRouter;

public class RegionCameraLauncher implements RegionCameraLauncher2 {

    /**
     * 派发照相机的参数类型
     */
    public interface IntentConfigurer {
        public void configure(Intent intent);
    }

    public static final String EXTRA_PKG_ORDER_ID = "PKG_ORDER_ID";
    public static final String EXTRA_PKG_POI_ORDER_ID = "PKG_POI_ORDER_ID";
    public static final String EXTRA_BIZ_TYPE = "BIZ_TYPE";

    /**
     * Writes the three order extras plus from_tag set to tag_region; openRegionCamera applies
     * these last, after all of launchCamera's defaults.
     */
    public static void putOrderExtras(String pkgOrderId, String poiOrderId, String bizType, Intent intent) {
        intent.putExtra(EXTRA_PKG_ORDER_ID, pkgOrderId);
        intent.putExtra(EXTRA_PKG_POI_ORDER_ID, poiOrderId);
        intent.putExtra(EXTRA_BIZ_TYPE, bizType);
        intent.putExtra("from_tag", "tag_region");
    }

    @Override
    public void openRegionCamera(final String pkgOrderID, final String poiOrderID, final String bizType) {
        launchCamera(new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                putOrderExtras(pkgOrderID, poiOrderID, bizType, intent);
            }
        });
    }

    @Override
    public void openPhotoList(String pkgOrderID) {
        Activity target = ActivityRegistry.getInstance().getCurrentActivity();
        if(target == null) {
            // The isEmpty check guards get(0); a null first entry also aborts, so nothing is
            // started without an activity.
            if(ActivityStack2.getActivities().isEmpty()) {
                return;
            }
            target = (Activity) ActivityStack2.getActivities().get(0);
            if(target == null) {
                return;
            }
        }
        EditPhotoListActivity.startAreaTaskRecord(target, pkgOrderID);
    }

    @Override
    public void openPhotoListAt(String poiOrderID, String latitude, String longitude) {
        Activity target = ActivityRegistry.getInstance().getCurrentActivity();
        if(target == null) {
            if(ActivityStack2.getActivities().isEmpty()) {
                return;
            }
            target = (Activity) ActivityStack2.getActivities().get(0);
            if(target == null) {
                return;
            }
        }
        EditPhotoListActivity.startAreaTrack(target, poiOrderID, latitude, longitude);
    }

    public final void launchCamera(IntentConfigurer func) {
        Activity target = ActivityRegistry.getInstance().getCurrentActivity();
        if(target == null) {
            if(ActivityStack2.getActivities().isEmpty()) {
                return;
            }
            target = (Activity) ActivityStack2.getActivities().get(0);
            if(target == null) {
                return;
            }
        }
        Intent intent = new Intent();
        intent.setClass(target, RegionLorvarioCameraActivity.class);
        intent.putExtra("street_gate", false);
        intent.putExtra("isNeedLocation", true);
        // 100 is only a fallback accuracy; it is replaced below when the server config is
        // available.
        intent.putExtra("shootedAccuracy", 100);

        // 读取服务端下发的拍摄距离与精度配置
        AoiConfig config = (AoiConfig) LogicRouter.syncExecute("\u9662\u5185\u4efb\u52a1.SP.\u8bfb\u53d6\u670d\u52a1\u7aef\u914d\u7f6e", MapCreator.singletonMap("context", target.getApplication())).data;
        if (config != null) {
            intent.putExtra("shootedDistance", config.getDistance());
            intent.putExtra("shootedAccuracy", config.getAccuracy());
        }

        GTClientConfigModel model = GTClientConfigModel.globalConfigModel();
        intent.putExtra("is_support_ride", model.isRideSupport);

        // Flags and defaults are set before func.configure, so a configurer can still overwrite
        // any extra or flag set above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        func.configure(intent);
        target.startActivity(intent);
    }
}
