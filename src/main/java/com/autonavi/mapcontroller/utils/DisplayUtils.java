package com.autonavi.mapcontroller.utils;

/**
 * The map controller's name for the app's dp/px helper, com.alsavio.basic.utils.DisplayUtils.
 */
public class DisplayUtils extends com.alsavio.basic.utils.DisplayUtils {
}
