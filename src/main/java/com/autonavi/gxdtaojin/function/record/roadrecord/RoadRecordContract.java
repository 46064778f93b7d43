/*
 * Contract for the road record screen: View2 lets the presenter set the pager adapter and update
 * counts, with updateSubmitCount aimed at tab 0 and updateTabCounts at tabs 1 and 2.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
public interface RoadRecordContract {

    /**
     * 道路记录相关界面
     */
    interface View2 extends CPMVPView {

        void setPagerAdapter(RoadRecordAdaper roadRecordAdaper);
        void updateTabCounts(int auditingCount,int auditedCount);


        void updateSubmitCount(int count);
    }

    interface Presenter extends IMVPPresent<View2> {

    }

}
