/*
 * Holds one submitted POI record for the audit list and is passed between screens as a Parcelable.
 * Its audit state is one of three status codes, and its maxId is also handed to the MaxIdHolder
 * constructor.
 */
package com.autonavi.gxdtaojin.function.discovernew.record.logic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import kotlinx.android.parcel.Parcelize
import unnamed.MaxIdHolder

@Parcelize
class AddPoiBundle(
    /** 名称 */
    var poiName: String? = null,
    /** 预计收益 */
    var expectPrice: Double = 0.0,
    /** 真实价格 */
    var realPrice: Double = 0.0,
    /** 图片列表 */
    var imageList: List<String>?,
    /** 提交时间 */
    var submitTimeDsec: String? = null,
    /** 未审核通过的原因 */
    var failReason: String? = null,
    /** 地址 */
    var address: String? = null,
    var taskType: String? = null,
    @AuditResultStatus
    var examineResultStatus: Int = EXAMINE_ING,
    var maxId: Long = 0L,
) : MaxIdHolder(maxId), Parcelable {
    companion object {
        /** 审核中 */
        const val EXAMINE_ING = 0

        /** 审核成功 */
        const val EXAMINE_RESULT_STATUS_SUCCESS = 1

        /** 审核失败 */
        const val EXAMINE_RESULT_STATUS_FAIL = 2
    }

    /**
     * Restricts examineResultStatus to the companion's three codes (0 in review, 1 passed, 2
     * failed). flag = true also allows them to be combined with bitwise or.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        flag = true, value = [
            EXAMINE_ING, EXAMINE_RESULT_STATUS_SUCCESS, EXAMINE_RESULT_STATUS_FAIL
        ]
    )
    annotation class AuditResultStatus
}
