/*
 * Holds a log directory and a log file name, plus three logging entry points whose bodies are
 * empty, so calls to them do nothing.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.alsavio.basic.utils.PathUtil;

public class LocationTest {

	public static final String LOG_WZ_LOCATION = PathUtil.getFilesDir() + "/GXDLorvaRioCache/logs/";
	/**
	 * Built once when the class loads, so it keeps the user id current at that moment.
	 */
	public static final String LOG_WZ_FILE_NAME = "WZ_" + UserInfoManager.getInstance().getUserInfoId() + ".txt";

	public static void logLocationInfo(AMapLocation aLocation) {
	}

    public static void writeFile(String msg) {
    }

    public static void writeLog(String content) {
    }
}
