package com.autonavi.gxdtaojin.toolbox.utils;

/**
 * Flags shared between screens.
 */
public class FlagUtil {
	/** Set once a POI has been saved locally. */
	public static boolean isSaveFlag;
}
