/*
 * Contract for the road pack record screen: the view takes the pager adapter, the auditing,
 * audited and submit counts, select-all and delete-mode state, and a click listener for the delete
 * toggle; the presenter can cancel delete mode.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord;

import android.view.View;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IRoadpackRecordContract {
    interface IView extends CPMVPView {
        void setAdapter(RoadpackRecordAdaper adapter);
        void setAuditNumbers(int auditing, int audited);
        void setSubmitNumber(int auditAll);
        void setSelectAll(boolean isSelectAll);
        void setDeleteState(boolean isUnderDelete);
        void setDeleteStateClickListener(View.OnClickListener onClickListener);
    }

    interface IPresenter extends IMVPPresent<IView> {
        void cancelDelete();
    }
}
