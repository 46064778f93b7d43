// Stand-in for Taobao member login (com.ali.user.open), which no registry serves: the Taobao account signed in on the device is the one that the system property standin.taobao.account names; an authorisation asked of it is granted with an auth code that names that account, and with none set it fails with "not signed in".
package com.ali.user.open.oauth;

import android.app.Activity;

public interface OauthService {
    void oauth(Activity activity, String oauthSite, OauthCallback callback);
}
