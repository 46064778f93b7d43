/*
 * Pager adapter for the three road pack record tabs: position 0 is the submit list, 1 the auditing
 * list and 2 the audited list. Each fragment is created on its first request, and the same
 * instance is returned afterwards.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.audited.RoadpackAuditedFragment;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.auditing.RoadpackAuditingFragment;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.submit.RoadpackSubmitFragment;

public class RoadpackRecordAdaper extends FragmentPagerAdapter {

    private RoadpackAuditingFragment auditingFragment;
    private RoadpackAuditedFragment auditedFragment;
    private RoadpackSubmitFragment submitFragment;

    public RoadpackRecordAdaper(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Fixed at three, so the pager only asks for positions 0 to 2.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (null == submitFragment) {
                    submitFragment = new RoadpackSubmitFragment();
                }
                return  submitFragment;
            case 1:
                if (null == auditingFragment) {
                    auditingFragment = new RoadpackAuditingFragment();
                }
                return auditingFragment;
            case 2:
                if (null == auditedFragment) {
                    auditedFragment = new RoadpackAuditedFragment();
                }
                return auditedFragment;
        }
        // Reached only for positions outside 0 to 2, which getCount keeps the pager from
        // requesting.
        return null;
    }
}
