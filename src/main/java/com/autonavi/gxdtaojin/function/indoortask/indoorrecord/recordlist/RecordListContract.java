/*
 * Defines the list screen's two sides: the view offers loading, network-error and refresh states,
 * and the presenter for items of type T drives loading, paging, cancellation and deletion and
 * exposes its current items through getData.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import java.util.List;

public class RecordListContract {

    public interface RecordListView {
        void showLoading();

        void showNetworkError();

        void refreshView();
    }

    public interface IPresent<T> {
        void setView(RecordListContract.RecordListView view);

        void requireData(boolean isForce);

        void requireMore();

        void cancelRequire();

        boolean canDataDelete();

        void deleteData(OnDeleteFinishedListener listener);

        /**
         * Callback for deleteData, invoked once deletion is done.
         */
        interface OnDeleteFinishedListener {
            void onDeleteFinished();
        }

        List<T> getData();
    }
}
