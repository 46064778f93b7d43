package com.autonavi.gxdtaojin.base

import android.app.Application

import com.autonavi.gxdtaojin.data.UserInfo

/**
 * Process-wide values; each var keeps the default below until assigned.
 */
val userInfo = UserInfo()
var deviceIdMd5: String? = null
var sdkSwitch = 0
var sign:String? = null
var from: String? = null
var application:Application? = null

var realnameEd = true//实名认证开关 true 打开 false 关闭
var realnameShowEd = false
var alipaySignEd = true//支付宝授权开关
var alipaySignShowEd = false
var isPhoneNum = true
var phoneNumShow = false

/** Directory on whose volume the app keeps its caches: external storage when there is one. */
val esdDir: java.io.File
    get() = application!!.externalCacheDir ?: application!!.cacheDir
