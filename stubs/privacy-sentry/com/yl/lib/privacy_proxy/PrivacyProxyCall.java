// Stand-in for PrivacySentry's PrivacyProxyCall (com.yl.lib), which no registry serves: not the real thing;
// it records nothing and passes the call straight to the system.
package com.yl.lib.privacy_proxy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PrivacyProxyCall {
    public static List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        return pm.queryIntentActivities(intent, flags);
    }
}
