/*
 * Posts a request to take a fine indoor task at a zhudian. It sends the caller's coordinates and,
 * when available, a snapshot of nearby WiFi signals from CPWifiSignalModelManager. The reply is
 * parsed as TakeFineIndoorTaskResponse, with the new task id and its expire time, and goes to
 * ISuccess; failures pass code and message to INetworkError. The call is asynchronous and returns
 * the request id.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.WifiInfo;
import com.autonavi.gxdtaojin.model.CPWifiSignalModelManager;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description 领取任务
 */

public class TakeFineIndoorTaskLogic {

    public AnyRequestId takeFineIndoorTask(String lng, String lat, String zhudianId, @NonNull ISuccess successCallback,
                                           @NonNull INetworkError errorCallback) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_FINE_INDOOR_TASK_TAKE);
        request.setRequestType(AnyRequest.Method.POST);
        // lat and lng arrive as strings and are forwarded as given, with no format check.
        request.addParam("lat", lat);
        request.addParam("lng", lng);
        request.addParam("zhudian_id", zhudianId);

        try {
            HashMap<String, WifiInfo> currentWifiInfo = CPWifiSignalModelManager.getInstance().getWifiInfo();
            // With no WiFi data the wifi_info key is omitted entirely and the cache is not
            // recycled.
            if (currentWifiInfo != null && currentWifiInfo.size() > 0) {
                JSONArray wifiJsonArray = new JSONArray();
                for (Map.Entry<String, WifiInfo> entry : currentWifiInfo.entrySet()) {
                    // Each entry's map key, signal and SSID are wrapped in an
                    // IndoorPoiShootInfo.WifiInfo. Its JSON string is reparsed into a JSONObject
                    // so that all entries form one JSONArray.
                    IndoorPoiShootInfo.WifiInfo wifiInfo = new IndoorPoiShootInfo.WifiInfo(entry.getKey(), entry.getValue().getSignal(), entry.getValue().getSsid());
                    JSONObject wifiJson = new JSONObject(wifiInfo.getJSonWifiInfo());
                    wifiJsonArray.put(wifiJson);
                }

                request.addParam("wifi_info", wifiJsonArray.toString());
                // The cached WiFi info is recycled only after its JSON has been added, so an
                // exception during the build leaves the cache in place.
                CPWifiSignalModelManager.getInstance().recycleWifiInfo();
            }
        } catch (Exception ex) {
            // Any exception while building the array, such as a JSONException from reparsing,
            // sends wifi_info as an empty string so the take request still goes out.
            request.addParam("wifi_info", "");
        }

        // Runs on every call, before the global network is fetched.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<TakeFineIndoorTaskResponse>() {

            @Override
            public void onRequestSuccess(final TakeFineIndoorTaskResponse commonResponse) {
                OwnerIsNull.callIfNotNull(successCallback, i -> i.onResult(commonResponse));
            }

            @Override
            public void onRequestFailure(final int errCode, final String errMsg) {
                OwnerIsNull.callIfNotNull(errorCallback, (INetworkError j) -> j.onResult(errCode, errMsg));
            }
        });

    }

    public interface ISuccess {
        void onResult(@NonNull TakeFineIndoorTaskResponse response);
    }

    public interface INetworkError {
        /**
         * @param errCode 错误码
         * @param errMsg  错误描述
         */
        void onResult(int errCode, String errMsg);
    }

}
