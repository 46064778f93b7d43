package com.autonavi.gxdtaojin;

import android.app.Activity;

import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;

/**
 * The Taobao sign-in of the old login choice: it runs on the current login screen.
 */
public class CPTaoBaoLoginActivity {
    public static void start(Activity activity) {
        CPLoginSelectActivity.start(activity, false);
    }
}
