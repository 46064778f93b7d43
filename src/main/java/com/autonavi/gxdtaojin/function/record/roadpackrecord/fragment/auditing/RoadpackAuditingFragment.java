package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.auditing;

import com.autonavi.gxdtaojin.function.record.IRecordAbstractContract;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.audited.RoadpackAuditedFragment;

/**
 * Road packages waiting for audit: the audited page's list, loaded by RoadpackAuditingPresenter.
 */
public class RoadpackAuditingFragment extends RoadpackAuditedFragment {
    @Override
    public IRecordAbstractContract.IPresenter createPresent() {
        return new RoadpackAuditingPresenter(getContext());
    }
}
