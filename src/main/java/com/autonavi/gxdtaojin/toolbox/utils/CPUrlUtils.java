/*
 * Builds GET URLs whose query is a single encrypted payload from AESHelper.encryptAndHexToGet,
 * carrying the current user id. The second method also adds caller parameters and device data. A
 * result looks like baseUrl?in=<payload>&ent=1; if encryption returns null, string concatenation
 * makes the URL end in ?null.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

public class CPUrlUtils {
    
    private CPUrlUtils() {
    }

    
    public static String urlWithUid(String baseUrl) {
        
        Map<String,String> params = new HashMap<String,String>();
        params.put("jd_user", UserInfoManager.getInstance().getUserInfoId());

        String encryptParams = AESHelper.getInstance().encryptAndHexToGet(params, false);

        return baseUrl + "?" + encryptParams;
    }



    public static String urlWithUidAndDeviceId(@NonNull final String baseUrl, @Nullable final Map<String, String> params) {
        Map<String , String> mutableParams = new HashMap<>();
        if (params != null) {
            mutableParams.putAll(params);
        }
        // Added after the caller's map is copied, so uid and device_id replace any caller values
        // under those keys. addCommonParams then adds its own entries.
        mutableParams.put("uid", UserInfoManager.getInstance().getUserInfoId());
        mutableParams.put("device_id", DeviceInfoUtils.getDeviceIdMd5());
        GDNetworkUtil.addCommonParams(mutableParams);
        String encryptParams = AESHelper.getInstance().encryptAndHexToGet(mutableParams, false);
        return baseUrl + "?" + encryptParams;
    }
}
