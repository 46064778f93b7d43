/*
 * Registers device information. When a device ID is available, it requests the device model for
 * the given location and then uploads device info on a background thread.
 */
package com.autonavi.gxdtaojin.application;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.model.CPDeviceInfoUploadModelManager;
import com.autonavi.gxdtaojin.push.DeviceDataManager;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;
import com.ta.utdid2.device.UTDevice;

/**
 * 设备信息上报的逻辑
 */
public class SendSns {

    /**
     * 初始化数据，回传sns
     */
    public static void sendDeviceDataToSNS(Context mContext, AMapLocation aLocation) {
        String tidValue = UTDevice.getUtdid(mContext);
        // Without a device ID, nothing is requested or uploaded.
        if (TextUtils.isEmpty(tidValue)) {
            KXLog.e("devinfo", "设备注册失败，tid值获取失败");
            return;
        }
        // The application context is used for both steps, so the queued upload does not hold the
        // caller's context.
        Context context = mContext.getApplicationContext();

        // 组织SNS设备信息
        DeviceDataManager.getInstance(context).requestDeviceModel(aLocation);


        // 在后台线程上报设备信息
        ThreadDispatcher.concurrentQueue(() -> CPDeviceInfoUploadModelManager.commit(context, aLocation));
    }
}
