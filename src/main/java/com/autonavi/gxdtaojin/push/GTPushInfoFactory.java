package com.autonavi.gxdtaojin.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.URI;
import java.net.URLDecoder;

public class GTPushInfoFactory {

    /**
     * 通过推送连接来构造推送信息类
     */

    public static GTPushInfo createPushInfoByUri(String uriStr) {
        // Null or empty input gives null, as do a malformed link, a wrong scheme or an empty
        // query.
        if (TextUtils.isEmpty(uriStr)) {
            return null;
        }
        //跳转链接中的特殊字符是编码过的，要进行解码
        uriStr = URLDecoder.decode(uriStr);
        URI pushUri;
        try {
            // URI.create throws IllegalArgumentException on a string that is not a valid URI, and
            // that is turned into a null result.
            pushUri = URI.create(uriStr);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String scheme = pushUri.getScheme();
        // The scheme must match exactly, including case.
        if (TextUtils.isEmpty(scheme) || !scheme.equals("androidgdtj")) {
            return null;
        }

        String pushBody = pushUri.getQuery();
        if (TextUtils.isEmpty(pushBody)) {
            return null;
        }

        String[] parameters = pushBody.split("&");
        if (parameters == null) {
            return null;
        }

        String featureName = null;
        //找出featureName
        for (int i = 0; i < parameters.length; i++) {
            // Limit -1 keeps an empty value, so featureName= yields an empty string instead of
            // dropping it; only the first featureName key, matched case-insensitively, is used.
            String[] parameter = parameters[i].split("=", -1);
            String key = parameter[0];
            String value = parameter[1];
            if (key.equalsIgnoreCase("featureName")) {
                featureName = value;
                break;
            }
        }
        return getRealGTPushInfoByFeatureName(pushBody, featureName);
    }

    /**
     * 根据featureName区分不同的推送
     */
    @NonNull
    public static GTPushInfo getRealGTPushInfoByFeatureName(String pushBody, String featureName) {
        GTPushInfo gtPushInfo;
        // A null featureName is mapped to an empty string because switching on a null String
        // throws; it then falls to the default case.
        switch (featureName == null ? "" : featureName) {
            case "openWebURL":
                // 打开指定的url
                gtPushInfo = new GTPushWebInfo(pushBody);
                break;

            case "sandian":
            case "sandianTopic":
                gtPushInfo = new GTPushSandianInfo(pushBody);
                break;

            case "roadSearch":
            case "roadGet":
                gtPushInfo = new GTPushRoadInfo(pushBody);
                break;

            case "areaGet":
            case "areaSearch":
                gtPushInfo = new GTPushAreaInfo(pushBody);
                break;

            case "messageBox":
                gtPushInfo = new GTPushMessageInfo(pushBody);
                break;

            case "defaultOpenURL":
                gtPushInfo = new GTPushDefaultWebInfo(pushBody);
                break;

            // Unknown or missing feature names still give a plain GTPushInfo, so this method never
            // returns null.
            default:
                gtPushInfo = new GTPushInfo(pushBody);
                break;
        }
        return gtPushInfo;
    }
}
