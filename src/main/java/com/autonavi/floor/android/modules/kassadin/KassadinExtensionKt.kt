@file:JvmName("KassadinExtensionKt")

package com.autonavi.floor.android.modules.kassadin

import android.app.Activity

/**
 * 获取当前 [Activity]
 *
 * @return 当前 [Activity] 可能为 null，比如未找到，不存在等
 */
fun getCurrentActivity(): Activity? = Kassadin.getInstance().currentActivity
