/*
 * Declares only callback interfaces, each with one method and no behaviour of its own. Two report
 * a success flag with an error message, one passes an int count with a refresh flag, and one
 * passes a list of item models with a count string and a refresh flag.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.tools;

import com.autonavi.gxdtaojin.function.record.editrecord.models.GTNewEditRecordListViewItemViewModel;

import java.util.ArrayList;

public class GTNewEditRecordNetworkHelperInterface {

    public interface UpdateFinishNumberListener {
        void updateFinishNumber(int mFinishNumber, boolean needRefresh);
    }

    public interface UpdateEditListListener {
        void updateEditList(ArrayList<GTNewEditRecordListViewItemViewModel> listViewItems, String mFinishNumber, boolean needRefresh);
    }

    public interface SynchronousTaskListener {
        void synchronousTask(boolean status, String errorMsg);
    }

    public interface ReceiveTaskListener {
        void receiveTask(boolean status, String errorMsg);
    }
}
