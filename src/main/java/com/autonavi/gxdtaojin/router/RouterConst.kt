/*
 * Holds ARouter route path strings for screens, the values that RouterUtils.startActivity takes as
 * its path argument.
 */
package com.autonavi.gxdtaojin.router

object RouterConst {

    const val HOMEROOT_ACTIVITY_ROUTER_PATH = "/app/HomeRootFragmentActivity"

    const val WEBVIEW_ACTIVITY_ROUTER_PATH = "/app/WebViewActivity"

    /**
     * 编辑照片列表
     */
    const val EDIT_PHOTO_LIST_ACTIVITY_ROUTER_PATH = "/AoiTask/EditPhotoListActivity"

    /**
     * 模拟GPS
     */
    const val MOCK_GPS_ACTIVITY_ROUTER_PATH = "/mocklocationlib/GpsActivity"
}
