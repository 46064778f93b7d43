/*
 * Ties a local-broadcast handler to an activity: the handler is wrapped, registered with
 * LocalBroadcastManager, then added as a lifecycle observer so the wrapper unregisters itself when
 * the activity is destroyed.
 */
package com.autonavi.floor.android.kotlin.extension

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun AppCompatActivity.registerLocalBroadcast(filter: IntentFilter, onReceiveHandler: (Context?, Intent?) -> Unit) {
    val receiverWrapper = BroadcastReceiverWrapper(this, onReceiveHandler)
    LocalBroadcastManager.getInstance(this).registerReceiver(receiverWrapper, filter)
    lifecycle.addObserver(receiverWrapper)
}
/**
 * Single-action form that builds a filter matching only that action string.
 */
fun AppCompatActivity.registerLocalBroadcast(action: String, onReceiveHandler: (Context?, Intent?) -> Unit) =
        registerLocalBroadcast(IntentFilter(action), onReceiveHandler)
