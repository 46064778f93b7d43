/*
 * Holds the parcelable state of one task page, such as identifiers, local string parameters,
 * prices and service parameters, with helpers to deep-copy it and read a map position from its
 * parameters.
 */
package com.autonavi.gxdtaojin.taskconfig.model

import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import com.alsavio.basic.utils.GsonUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PageData(
    val taskID: String,
    var taskUiPath: String? = null,
    var pageName: String = "",
    var pageToken: String = "",
    var localParams: Map<String, String> = hashMapOf(),
    var priceMap: Map<String, Float>? = null,
    var serviceParams: Map<String, Map<String, String>>? = null,
    var zhudianId: String? = null,
    var taskType: String? = null,
) : Parcelable {
    constructor(taskID: String) : this(taskID, null, "", "")

    // Copies through a JSON round trip.
    fun deepCopy(): PageData {
        val jsonString = GsonUtils.toJson(this)
        // The !! throws NullPointerException if parsing yields null.
        return GsonUtils.safeFromJson(jsonString, PageData::class.java)!!
    }

    fun getPositionLatLng(): LatLng? {
        // A missing key yields null, but a non-numeric value throws NumberFormatException.
        val latitude = localParams?.get("position_latitude")?.toDouble()
        val longitude = localParams?.get("position_longitude")?.toDouble()
        // If either coordinate is absent, no position is returned.
        if (latitude != null && longitude != null) {
            return LatLng(latitude, longitude)
        }
        return null
    }
}
