/*
 * Declares short aliases for the AddPoiBundle model, the ApWaitAuditItemView view, and the
 * RecyclerViewFragment.Params type that pairs them.
 */
package com.autonavi.gxdtaojin.function.discovernew.record

import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import com.autonavi.gxdtaojin.function.discovernew.record.logic.AddPoiBundle
import com.autonavi.gxdtaojin.function.discovernew.record.recyclerview.ApWaitAuditItemView

/*
        待审核
        审核成功
        审核失败
 */
typealias APModel = AddPoiBundle
typealias APView = ApWaitAuditItemView
typealias APParams = RecyclerViewFragment.Params<APView, APModel>
/**
 * APAuditSuccess and APAuditFail both resolve to the same Params type as APParams, so values of
 * all three are interchangeable.
 */
typealias APAuditSuccess = RecyclerViewFragment.Params<APView, APModel>
typealias APAuditFail = APParams
