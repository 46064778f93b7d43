/*
 * Saves and reads the WebP switch in the app's preferences, creating a new CPSharedPreferences
 * wrapper on each call.
 */
package com.autonavi.gxdtaojin.function.Config;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;

public class GTPictureConfigTools {

    public static final String AUTONAVI_CONFIG_WEBP_SWITCH_KEY = "autonavi_config_webp_switch_key";

    public static void saveWebpConfig(boolean destination) {
        CPSharedPreferences preferences = new CPSharedPreferences(CPApplication.getmContext());
        preferences.putBooleanValue(AUTONAVI_CONFIG_WEBP_SWITCH_KEY, destination);
    }

    public static boolean useWebp(){
        CPSharedPreferences preferences = new CPSharedPreferences(CPApplication.getmContext());
        // Returns true when the switch was never saved, so WebP is on by default.
        return preferences.getBooleanValue(AUTONAVI_CONFIG_WEBP_SWITCH_KEY, true);
    }
}
