/*
 * Data for the member's detail screen: the shared team overview plus the single MemberBundle held
 * in self.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.member.view.bundle;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.bundle.DetailUiBundle;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.bundle.MemberBundle;

public class MemberDetailBundle extends DetailUiBundle {

    public MemberBundle self;

    /**
     * Only overview is marked non-null; self may be null and is stored as passed.
     */
    public MemberDetailBundle(@NonNull TeamOverview overview, MemberBundle self) {
        this.overview = overview;
        this.self = self;
    }
}
