package com.autonavi.gxdtaojin.utils;

import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

/**
 * Network state as the older screens ask for it.
 */
public class NetworkUtils {

	/** True while a request of the app's request engine is still running. */
	public static boolean isBusy() {
		return RequestDataEngine.getInstance().isBusy();
	}
}
