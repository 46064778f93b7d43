// Stand-in for Taobao member login (com.ali.user.open), which no registry serves: no one is signed in through Taobao, so a sign-in attempt fails with "not signed in".
package com.ali.user.open.core;

import android.app.Activity;
import android.content.Context;

import com.ali.user.open.core.callback.InitResultCallback;
import com.ali.user.open.oauth.OauthCallback;
import com.ali.user.open.oauth.OauthService;

public class AliMemberSDK {
    public static void init(Context context, InitResultCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    public static void setMasterSite(String site) {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == OauthService.class) {
            return (T) (OauthService) (Activity activity, String site, OauthCallback callback) ->
                    callback.onFail(site, 10003, "not signed in");
        }
        return null;
    }
}
