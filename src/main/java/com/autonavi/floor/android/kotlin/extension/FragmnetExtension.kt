/*
 * Fragment form of local-broadcast registration: the receiver is registered against the host
 * activity's context but observes the fragment's lifecycle, so it is removed when the fragment is
 * destroyed.
 */
package com.autonavi.floor.android.kotlin.extension

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun Fragment.registerLocalBroadcast(filter: IntentFilter, onReceiveHandler: (Context?, Intent?) -> Unit) {
    // When the fragment is not attached to an activity, nothing is registered and the handler
    // never runs.
    val context = activity ?: return
    val receiverWrapper = BroadcastReceiverWrapper(context, onReceiveHandler)
    LocalBroadcastManager.getInstance(context).registerReceiver(receiverWrapper, filter)
    lifecycle.addObserver(receiverWrapper)
}
fun Fragment.registerLocalBroadcast(action: String, onReceiveHandler: (Context?, Intent?) -> Unit) =
        registerLocalBroadcast(IntentFilter(action), onReceiveHandler)
