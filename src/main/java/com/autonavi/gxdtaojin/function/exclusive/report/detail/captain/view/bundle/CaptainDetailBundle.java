/*
 * Data for the captain's detail screen: the shared team overview plus one MemberBundle per team
 * row.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view.bundle;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.bundle.DetailUiBundle;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.bundle.MemberBundle;

import java.util.List;

public class CaptainDetailBundle extends DetailUiBundle {
    public List<MemberBundle> members;


    /**
     * Only overview is marked non-null; the member list reference is stored as passed, so a null
     * or empty list reaches the view unchanged.
     */
    public CaptainDetailBundle(@NonNull TeamOverview overview, List<MemberBundle> members) {
        this.overview = overview;
        this.members = members;
    }
}
