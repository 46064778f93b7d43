/*
 * Defines the road record screen's MVP contract: the view receives audit counts, a submit count
 * and the list adapter, while the presenter adds nothing to the generic presenter type.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IRoadRecordContract {
    interface IView extends CPMVPView {
        void setAuditNumbers(int todoNum, int doneNum);

        void setSubmitNumber(int submitNum);

        void setAdapter(RoadRecordAdaper mRecordAdapter);
    }

    interface IPresenter extends IMVPPresent<IRoadRecordContract.IView> {
    }
}
