/*
 * Holds one task page's identifiers and parameter maps, and is passed between components as a
 * Parcelable. getExtInfo works through getExtraInfo: first the JSON string at
 * serviceParams["detail"]["extra_info"] is parsed, then its "ext_info" value is parsed. Each
 * result is parsed once and cached behind its own flag.
 */
package com.alsavio.taskconfig.model

import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import com.taobao.tao.log.TLog
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import unnamed.JsonUtils2

/**
 * 页面Data
 * todo priceMap类型具体是？
 */
@Parcelize
data class PageData(
    val taskID: String,
    var taskUiPath: String? = null,
    var pageName: String = "",
    var pageToken: String = "",
    var localParams: MutableMap<String, String> = HashMap(),
    var priceMap:Map<String, Float>? = null,
    var serviceParams:  Map<String, Map<String, String>>? = null,
    var zhudianId: String? = null,
    var taskType: String? = null,
) : Parcelable {
    constructor(taskID: String) : this(taskID, null, "", "")


    /**
     *  通过 toJson 再 fromJson 实现深拷贝
     */
    fun deepCopy(): PageData {
        return JsonUtils2.fromJson(JsonUtils2.toJson(this), PageData::class.java)!!
    }


    private var parserextInfo = false
    @IgnoredOnParcel
    private var extInfoJsonObject: JSONObject? = null

    fun getExtInfo(): JSONObject? {
        // The flag is set even when the key is absent or parsing fails, so a null result is cached
        // too, and later changes to serviceParams are not seen.
        if (parserextInfo) return extInfoJsonObject
        getExtraInfo()
        extraInfoJsonObject?.opt("ext_info")?.let {
            // ext_info may be a nested object or a string; calling toString lets JSONObject parse
            // either form.
            extInfoJsonObject = runCatching { JSONObject(it.toString()) }.getOrNull()
            TLog.logd(
                "task",
                "PageData.detail.extra_info.ext_info",
                extInfoJsonObject.toString()
            )
        }
        parserextInfo = true
        return extInfoJsonObject
    }

    fun getExtraInfo(): JSONObject? {
        if (parserExtraInfo) return extraInfoJsonObject
        serviceParams?.get("detail")?.get("extra_info")?.also {
            extraInfoJsonObject = runCatching { JSONObject(it) }.getOrNull()
            TLog.logd("task", "PageData.detail.extra_info", extraInfoJsonObject.toString())
        }
        parserExtraInfo = true
        return extraInfoJsonObject
    }

    private var parserExtraInfo = false
    @IgnoredOnParcel
    private var extraInfoJsonObject: JSONObject? = null

    fun getPositionLatLng(): LatLng? {
        val lat = localParams?.get("position_latitude")?.toDouble()
        val lng = localParams?.get("position_longitude")?.toDouble()
        return if (lat != null && lng != null) LatLng(lat!!, lng!!) else null
    }
}
