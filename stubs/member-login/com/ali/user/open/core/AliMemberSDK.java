// Stand-in for Taobao member login (com.ali.user.open), which no registry serves: the Taobao account signed in on the device is the one that the system property standin.taobao.account names; an authorisation asked of it is granted with an auth code that names that account, and with none set it fails with "not signed in".
package com.ali.user.open.core;

import android.app.Activity;
import android.content.Context;

import com.ali.user.open.core.callback.InitResultCallback;
import com.ali.user.open.oauth.OauthCallback;
import com.ali.user.open.oauth.OauthService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AliMemberSDK {
    public static void init(Context context, InitResultCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    public static void setMasterSite(String site) {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == OauthService.class) {
            return (T) (OauthService) (Activity activity, String site, OauthCallback callback) -> {
                String account = System.getProperty("standin.taobao.account", "");
                if (account.isEmpty()) {
                    callback.onFail(site, 10003, "not signed in");
                    return;
                }
                Map<String, String> result = new HashMap<>();
                result.put("authCode", "tb-auth:" + account + ":" + UUID.randomUUID().toString().replace("-", ""));
                callback.onSuccess(site, result);
            };
        }
        return null;
    }
}
