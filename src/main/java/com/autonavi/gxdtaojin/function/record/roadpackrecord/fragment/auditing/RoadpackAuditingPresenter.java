/*
 * Reuses the audited presenter's paging and loading, and changes only the server audit type, 1,
 * and the row adapter. getAuditType is read on each loadData call, so the override applies to
 * every request, including the first one from onCreate.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.auditing;

import android.content.Context;

import com.autonavi.gxdtaojin.function.record.RecordAbstractAdapter;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackAuditModel;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.audited.RoadpackAuditedPresenter;

import java.util.List;

/**
 * Road packages waiting for audit (audit_type 1).
 */
public class RoadpackAuditingPresenter extends RoadpackAuditedPresenter {

    public RoadpackAuditingPresenter(Context context) {
        super(context);
    }

    @Override
    public int getAuditType() {
        return 1;
    }

    @Override
    public RecordAbstractAdapter getAdapter(Context context, List<RoadpackAuditModel> list) {
        return new RoadpackAuditingAdapter(context, list);
    }
}
