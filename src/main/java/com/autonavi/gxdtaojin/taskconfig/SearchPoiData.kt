/*
 * Gson-mapped holders for one POI search result: an id, an optional distance and a name and
 * address. Every field is nullable, so missing JSON keys become null.
 */
package com.autonavi.gxdtaojin.taskconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchPoiData(
    @SerializedName("extension") val extension: Extension?,
    @SerializedName("id") val id: String?,
    @SerializedName("info") val info: Info?
)

@Keep
data class Extension(
    @SerializedName("distance") val distance: Double?
)

@Keep
data class Info(
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?
)
