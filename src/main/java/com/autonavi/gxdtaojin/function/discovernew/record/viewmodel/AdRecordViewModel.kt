/*
 * Builds the three list setups for an audit-record screen: waiting, approved and rejected records.
 * It bundles them into an AuditListHolder. Each Params pairs the ApWaitAuditItemView item class
 * with a request key and a Loader. The Loader folds the returned TaskRecord list into AddPoiBundle
 * objects tagged with a status code: 0 for waiting, 1 for success and 2 for fail. Call setUid
 * before createHolder, because each Params copies uid into its extraParams when it is built. The
 * three loaders are lazy and built once per view model, so every holder it creates shares the same
 * Loader instances.
 */
package com.autonavi.gxdtaojin.function.discovernew.record.viewmodel

import android.app.Application
import com.autonavi.gxdtaojin.function.discovernew.record.logic.AddPoiBundle
import com.autonavi.gxdtaojin.function.discovernew.record.logic.RecordListResponse.TaskRecord
import com.autonavi.gxdtaojin.function.discovernew.record.recyclerview.ApWaitAuditItemView
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment.Params
import com.alsavio.basic.base.recyclerviewfragment.viewmodel.RecyclerViewModel.Loader
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel
import java.util.LinkedList
import unnamed.AuditListHolder
import unnamed.StringNumberUtils

class AdRecordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 待审核
     */
    private val mWaitAuditTransformer: Loader<AddPoiBundle> by lazy {
        // Runs on first access only; later calls to waitTransformer get this same Loader back.
        waitLoader()
    }

    /**
     * 审核成功
     */
    private val mAuditSuccessTransformer: Loader<AddPoiBundle> by lazy {
        successLoader()
    }

    /**
     * 审核失败
     */
    private val mAuditFailTransformer: Loader<AddPoiBundle> by lazy {
        failLoader()
    }

    /**
     * Stays null until setUid runs; a null uid is put into the extraParams maps as is.
     */
    private var uid: String? = null

    /**
     * 审核中
     */
    private fun waitTransformer(): Loader<AddPoiBundle> {
        // First call triggers waitLoader through the lazy delegate; after that the cached Loader
        // is returned.
        return mWaitAuditTransformer
    }

    /**
     * 审核成功
     */
    private fun successTransformer(): Loader<AddPoiBundle> {
        return mAuditSuccessTransformer
    }

    /**
     * 审核失败
     */
    private fun failTransformer(): Loader<AddPoiBundle> {
        return mAuditFailTransformer
    }

    fun setUid(uid: String) {
        this.uid = uid
    }

    private fun doubleOrZero(d: Double?): Double {
        if (d == null) {
            return 0.0
        }
        return d
    }

    private fun intOrZero(i: Int?): Int {
        if (i == null) {
            return 0
        }
        return i
    }

    /**
     * 待审核
     */
    private fun toWaitBundle(record: TaskRecord): AddPoiBundle {
        val name = record.name
        val money = record.money
        val settleMoney = record.settleMoney
        val picUrls = record.picUrls
        val submitTime = record.submitTime
        val failReason = record.failReason
        val addr = record.addr
        val taskType = record.taskType
        // maxId is the only field passed through parseLongSafe; every other field is copied from
        // the record unchanged.
        val maxId = StringNumberUtils.parseLongSafe(record.maxId)
        // The status argument is the only difference between the three to*Bundle methods: 0 here,
        // 1 in toSuccessBundle and 2 in toFailBundle.
        return AddPoiBundle(name, money, settleMoney, picUrls, submitTime, failReason, addr, taskType, 0, maxId)
    }

    /**
     * 审核失败
     */
    private fun toFailBundle(record: TaskRecord): AddPoiBundle {
        val name = record.name
        val money = record.money
        val settleMoney = record.settleMoney
        val picUrls = record.picUrls
        val submitTime = record.submitTime
        val failReason = record.failReason
        val addr = record.addr
        val taskType = record.taskType
        val maxId = StringNumberUtils.parseLongSafe(record.maxId)
        return AddPoiBundle(name, money, settleMoney, picUrls, submitTime, failReason, addr, taskType, 2, maxId)
    }

    /**
     * 审核成功
     */
    private fun toSuccessBundle(record: TaskRecord): AddPoiBundle {
        val name = record.name
        val money = record.money
        val settleMoney = record.settleMoney
        val picUrls = record.picUrls
        val submitTime = record.submitTime
        val failReason = record.failReason
        val addr = record.addr
        val taskType = record.taskType
        val maxId = StringNumberUtils.parseLongSafe(record.maxId)
        return AddPoiBundle(name, money, settleMoney, picUrls, submitTime, failReason, addr, taskType, 1, maxId)
    }

    /**
     * 审核失败
     */
    private fun failParams(): Params<ApWaitAuditItemView, AddPoiBundle> {
        // The request key string picks the call, and failTransformer supplies the Loader that maps
        // its result.
        val ph = Params(
                ApWaitAuditItemView::class.java,
                "发现新店.记录.网络请求.获取已审核无效任务",
                failTransformer())
        ph.showLoading = true
        // The map takes uid's value now, so calling setUid after createHolder does not change
        // Params already built.
        ph.extraParams = mapOf("uid" to uid)
        ph.resId = 1
        return ph
    }

    /**
     * 审核失败
     */
    private fun failLoader(): Loader<AddPoiBundle> {
        // The first Loader argument is ignored, and data is cast unchecked to List<TaskRecord>. A
        // result of any other type fails here with ClassCastException. An empty list yields an
        // empty LinkedList.
        return Loader { _, data ->
            (data as List<TaskRecord>).fold(LinkedList<AddPoiBundle>()) {
                // Keeps input order. For example, three records become three bundles in the same
                // order, each with status 2.
                acc, rec ->
                acc.apply { add(toFailBundle(rec)) }
            }
        }
    }

    /**
     * 审核成功
     */
    private fun successParams(): Params<ApWaitAuditItemView, AddPoiBundle> {
        val ph = Params(
                ApWaitAuditItemView::class.java,
                "发现新店.记录.网络请求.获取已审核有效任务",
                successTransformer())
        ph.showLoading = true
        ph.extraParams = mapOf("uid" to uid)
        ph.resId = 1
        return ph
    }

    /**
     * 审核成功
     */
    private fun successLoader(): Loader<AddPoiBundle> {
        // Same folding as failLoader, but each record goes through toSuccessBundle, so every
        // bundle gets status 1.
        return Loader { _, data ->
            (data as List<TaskRecord>).fold(LinkedList<AddPoiBundle>()) {
                acc, rec ->
                acc.apply { add(toSuccessBundle(rec)) }
            }
        }
    }

    /**
     * 待审核
     */
    private fun waitParams(): Params<ApWaitAuditItemView, AddPoiBundle> {
        val ph = Params(
                ApWaitAuditItemView::class.java,
                "发现新店.记录.网络请求.获取待审核任务",
                waitTransformer())
        ph.showLoading = true
        ph.extraParams = mapOf("uid" to uid)
        ph.resId = 1
        return ph
    }

    /**
     * 待审核
     */
    private fun waitLoader(): Loader<AddPoiBundle> {
        // Same folding again, through toWaitBundle, giving status 0 for every bundle.
        return Loader { _, data ->
            (data as List<TaskRecord>).fold(LinkedList<AddPoiBundle>()) {
                acc, rec ->
                acc.apply { add(toWaitBundle(rec)) }
            }
        }
    }

    /**
     * Argument order matters: waiting, success, fail. Each call builds fresh Params, which capture
     * the current uid but share the lazy loaders.
     */
    fun createHolder(): AuditListHolder {
        val wParams = waitParams()
        val sParams = successParams()
        val fParams = failParams()
        return AuditListHolder(wParams, sParams, fParams)
    }
}
