// Stand-in for Taobao member login (com.ali.user.open), which no registry serves: no one is signed in through Taobao, so a sign-in attempt fails with "not signed in".
package com.ali.user.open.oauth;

import java.util.Map;

public interface OauthCallback {
    void onSuccess(String oauthSite, Map map);

    void onFail(String oauthSite, int errCode, String errMsg);
}
