/*
 * Pager adapter for the three road record pages: position 0 is the submit page, 1 the auditing
 * page and 2 the audited page. getItem creates each page lazily and caches it in a field.
 * instantiateItem overwrites that field with the fragment the pager actually attaches, which after
 * a restore may be one the FragmentManager brought back rather than one getItem made.
 * RoadRecordFragment reads these pages through getItem, so the fields must track the attached
 * instances.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.audited.RoadAuditedFragment;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.auditing.RoadAuditingFragment;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.submit.RoadSubmitFragment;

public class RoadRecordAdaper extends FragmentPagerAdapter {

    public RoadSubmitFragment submitFragment;
    public RoadAuditingFragment auditingFragment;
    public RoadAuditedFragment auditedFragment;

    public RoadRecordAdaper(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fraagment = null;
        // Any position outside 0..2 returns null; getCount keeps the pager within that range.
        switch (position) {
            case 0:
                if (submitFragment == null) {
                    submitFragment = new RoadSubmitFragment();
                }
                fraagment = submitFragment;
                break;
            case 1:
                if (auditingFragment == null) {
                    auditingFragment = new RoadAuditingFragment();
                }
                fraagment = auditingFragment;
                break;
            case 2:
                if (auditedFragment == null) {
                    auditedFragment = new RoadAuditedFragment();
                }
                fraagment = auditedFragment;
                break;
        }

        return fraagment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns an existing fragment found by its tag when there is one, and
        // calls getItem only otherwise.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                submitFragment = (RoadSubmitFragment) item;
                break;
            case 1:
                auditingFragment = (RoadAuditingFragment) item;
                break;
            case 2:
                auditedFragment = (RoadAuditedFragment) item;
                break;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
