// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: permission checks, as Android answers them.
package com.amap.location.signal.impl.util;

import android.content.pm.PackageManager;

import com.amap.location.support.AmapContext;

public class PermissionUtils {
    public static boolean hasPermission(String permission) {
        return AmapContext.getContext() != null
                && AmapContext.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
