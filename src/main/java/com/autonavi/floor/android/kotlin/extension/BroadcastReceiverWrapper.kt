/*
 * Turns a lambda into a BroadcastReceiver that also watches a lifecycle. onReceive logs and
 * forwards each broadcast to the handler, and the ON_DESTROY callback removes the receiver from
 * the owner's LocalBroadcastManager. Cleanup therefore needs both the registration and the
 * addObserver call.
 */
package com.autonavi.floor.android.kotlin.extension

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.autonavi.floor.android.log.KxLog

class BroadcastReceiverWrapper(private val owner: Context, private val onReceiveHandler: (Context?, Intent?) -> Unit): BroadcastReceiver(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onOwnerDestroy() {
        KxLog.i("Broad...receiverWrapper", "即将 unregister")
        // Looks up the manager from the same owner context used at registration, so the receiver
        // registered there is the one removed.
        LocalBroadcastManager.getInstance(owner).unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        KxLog.i("Broad...receiverWrapper", "收到广播事件！")
        onReceiveHandler(context, intent)
    }
}
