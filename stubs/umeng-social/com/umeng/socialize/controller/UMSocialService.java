// Stand-in for the old Umeng social SDK (com.umeng.socialize), which no registry serves: no platform is set up for sign-in or sharing, so there is no SSO handler and the WeChat callback screen does nothing.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public interface UMSocialService {
    /** getConfig */
    SocializeConfig c();
}
