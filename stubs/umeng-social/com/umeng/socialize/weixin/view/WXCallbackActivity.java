// Stand-in for the old Umeng social SDK (com.umeng.socialize), which no registry serves: no platform is set up for sign-in or sharing, so there is no SSO handler and the WeChat callback screen does nothing.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
