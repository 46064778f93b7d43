// Stand-in for the old Umeng social SDK (com.umeng.socialize), which no registry serves: no platform is set up for sign-in or sharing, so there is no SSO handler and the WeChat callback screen does nothing.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    /** getSsoHandler for a request code: none is registered */
    public UMSsoHandler a(int requestCode) {
        return null;
    }
}
