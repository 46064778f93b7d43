// Stand-in for Taobao member login (com.ali.user.open), which no registry serves: no one is signed in through Taobao, so a sign-in attempt fails with "not signed in".
package com.ali.user.open.oauth;

import android.app.Activity;

public interface OauthService {
    void oauth(Activity activity, String oauthSite, OauthCallback callback);
}
