/*
 * Receives the uuid string when a query finishes, possibly on any thread.
 */
package com.autonavi.gxdtaojin.toolbox.deviceuuid

import androidx.annotation.AnyThread

interface QueryDeviceUuidCallback {
    @AnyThread
    fun onQueryDeviceUuidFinish(uuid: String)
}
