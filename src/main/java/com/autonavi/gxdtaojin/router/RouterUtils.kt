/*
 * Opens a screen by its ARouter path, copying each entry of the optional map into the postcard as
 * a string extra before navigating; a null map adds no extras.
 */
package com.autonavi.gxdtaojin.router

import com.alibaba.android.arouter.launcher.ARouter

/********************************************************
 *
 * @description 路由跳转工具类
 *
 ********************************************************/
object RouterUtils {
    @JvmStatic
    fun startActivity(path: String, parameters: Map<String, String>?) {
        val postcard = ARouter.getInstance().build(path)
        if (null != parameters) {
            parameters.entries.forEach {
                postcard.withString(it.key, it.value)
            }
        }
        postcard.navigation()
    }
}
