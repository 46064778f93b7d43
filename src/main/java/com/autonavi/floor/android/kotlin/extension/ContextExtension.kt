/*
 * Shortcuts on Context for private SharedPreferences, the WindowManager and local broadcasts.
 * editSp opens the named file through sp, runs the block on a fresh editor, then saves with apply,
 * which writes asynchronously.
 */
package com.autonavi.floor.android.kotlin.extension

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 编辑 SP
 */
inline fun Context.editSp(name: String, action: SharedPreferences.Editor.() -> Unit) {
    sp(name).also {
        it.edit().apply(action).apply()
    }
}

/**
 * 获取 WindowManager
 */
val Context.wms: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * 发送本地广播
 */
inline fun Context.sendLocalBroadcast(action: String) {
    // Sends a bare Intent with no extras, so receivers can match only on the action.
    sendLocalBroadcast(Intent(action))
}
inline fun Context.sendLocalBroadcast(intent: Intent) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

inline fun Context.sp(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)
