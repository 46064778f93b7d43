/*
 * Sends a device report to the user-device endpoint and tracks the phone's signal strength for it.
 * Each requestDeviceModel call stores the given location and registers SignalStrengthListener on
 * the first call. It then posts device identifiers, channel and token values, the coordinates and
 * a cifa string produced by the shared DeviceInfo singleton. The listener writes each new GSM
 * reading into signalStrength and into DeviceInfo, so a request carries whatever reading came
 * before it. Nothing is returned; the response is only logged.
 */
package com.autonavi.gxdtaojin.push;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.DeviceInfo;
import com.autonavi.gxdtaojin.toolbox.deviceuuid.DeviceUUID;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;
import com.autonavi.gxdtaojin.toolbox.utils.GTCodeGenerator;
import com.alsavio.basic.log.KXLog;
import com.ta.utdid2.device.UTDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取手机信号强度
 */
public class DeviceDataManager
{
    private final String tag = "tang";
    private static DeviceDataManager instance;
    private String latitude;
    private String longitude;
    private int accuracy;
    public int signalStrength = 0;
    /**
     * Application context taken from the argument, so the singleton holds no activity.
     */
    private Context context;
    private SignalStrengthListener phoneStatelistener;

    /**
     * Only the first caller's context is used; later arguments are ignored once the instance
     * exists.
     */
    public static DeviceDataManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DeviceDataManager(context);
        }
        return instance;
    }

    private DeviceDataManager(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public void requestDeviceModel(AMapLocation aLocation)
    {
        // With no location the request still goes out, carrying empty lat and lon and accuracy 0,
        // both as parameters and inside cifa.
        if(aLocation == null)
        {
            latitude = "";
            longitude = "";
            accuracy = 0;
        }
        else
        {
            latitude = String.valueOf(aLocation.getLatitude());
            longitude = String.valueOf(aLocation.getLongitude());
            // The cast truncates, so an accuracy of 12.7 is sent as 12.
            accuracy = (int)aLocation.getAccuracy();
        }
        // The listener is registered on the first call only. Strength arrives asynchronously, so the cifa
        // built below carries the value from earlier callbacks, which is 0 until one arrives.
        if (phoneStatelistener == null)
        {
            phoneStatelistener = new SignalStrengthListener();
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStatelistener,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }

        // 创建请求
        AnyRequest request = new AnyRequest();
        request.setRequestType(AnyRequest.Method.POST);
        request.setUrl(Urls.AUTONAVI_USER_DEVICE_URL);
        // 设置请求参数
        request.addParam("channel", "amap_lorvario");
        request.addParam("tid", UTDevice.getUtdid(context));
        request.addParam("dip", "12040");
        request.addParam("div", GTCodeGenerator.generateDivCode("9.8.2.7"));
        request.addParam("device_uuid", DeviceUUID.Companion.getCachedUuid());
        request.addParam("device_id", UTDevice.getUtdid(context));
        request.addParam("dic", DeviceInfoUtils.getChannel());
        request.addParam("diu", DeviceInfoUtils.getDeviceId());
        request.addParam("from", DeviceInfoUtils.getFromParameters());
        // Building cifa writes the current location and strength into the shared DeviceInfo before
        // its string is taken, so other readers of that singleton see them too.
        request.addParam("cifa", getDeviceInfoString());
        request.addParam("pushopen", "1");
        request.addParam("token", DeviceInfo.getDeviceToken());
        request.addParam("os", "ANDROID");
        request.addParam("sign", GDNetworkUtil.getSign(DeviceInfoUtils.getDeviceId(), ""));
        request.addParam("lon", longitude);
        request.addParam("lat", latitude);

        try
        {
            // The call is asynchronous and its outcome is only logged; any exception thrown while
            // issuing it is swallowed, so the caller learns nothing either way.
            AnyNetworkManager.getInstance().getGlobalAnyNetwork()
                    .asyncRequest(request, new IAnyAsyncCallback()
                    {
                        @Override
                        public void onSuccess(AnyResponse anyResponse)
                        {
                            // 请求成功回调返回的结果。
                            try
                            {
                                // A body that is not valid JSON only prints a stack trace.
                                JSONObject data = new JSONObject(anyResponse
                                        .getData().toString());
                                KXLog.d(tag, Urls.AUTONAVI_USER_DEVICE_URL
                                        + " request：" +data.optString("message"));
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable)
                        {
                            // 请求失败的回调。
                            KXLog.d(tag, Urls.AUTONAVI_USER_DEVICE_URL
                                    + " request：" + "network error");
                        }
                    });

        } catch (Exception e)
        {

        }
    }

    /**
     * Returns DeviceInfo's toString after updating it with the longitude, latitude, accuracy and
     * last strength held here.
     */
    private String getDeviceInfoString()
    {
        DeviceInfo data = DeviceInfo.getInstance(context);
        data.setLocation(longitude, latitude, accuracy);
        data.setStrength(signalStrength);
        return data.toString();
    }

    /**
     * Receives strength changes from TelephonyManager once requestDeviceModel has registered it.
     */
    public class SignalStrengthListener extends PhoneStateListener
    {
        private SignalStrengthListener()
        {
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength)
        {
            super.onSignalStrengthsChanged(signalStrength);
            // Mirrors the GSM reading into the field and into DeviceInfo, so the next cifa carries
            // it even when built elsewhere from DeviceInfo.
            DeviceDataManager.this.signalStrength = signalStrength
                    .getGsmSignalStrength();
            DeviceInfo.getInstance(context).setStrength(DeviceDataManager.this.signalStrength);
        }
    }
}
