/*
 * Reports a location only when the device's utdid is non-empty; otherwise it logs and returns. The
 * cache is updated with LocationSourceManager's best location, not the passed one. The passed
 * location goes to CPDeviceInfoUploadModelManager.commit on a concurrent task.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.model.CPDeviceInfoUploadModelManager;
import com.ta.utdid2.device.UTDevice;

public class LocationReporter2 {
    public static void reportLocation(final Context context, final AMapLocation loc) {
        if (TextUtils.isEmpty(UTDevice.getUtdid(context))) {
            Logger6.e("tang", "设备注册失败，tid值获取失败");
            return;
        }

        LocationCache.getInstance(context).update(LocationSourceManager.getInstance().getBestLocation());
        ThreadDispatcher2.runConcurrent(() -> saveLocation(context, loc));
    }


    public static void saveLocation(Context context, AMapLocation loc) {
        CPDeviceInfoUploadModelManager.commit(context, loc);
    }
}
