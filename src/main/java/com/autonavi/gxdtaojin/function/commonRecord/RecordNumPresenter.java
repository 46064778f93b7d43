/*
 * Fetches the record counts for one task type and passes them to the view on success. Failures are
 * ignored, so the view keeps whatever it showed before.
 */
package com.autonavi.gxdtaojin.function.commonRecord;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;

public class RecordNumPresenter {

    private IRecordNumView view;
    private String type;

    private RecordNumPresenter() {
        super();
    }

    /**
     * The type string is the only request parameter and stays fixed for the life of the presenter.
     */
    public RecordNumPresenter(String pType, @NonNull IRecordNumView pView) {
        type = pType;
        this.view = pView;
    }

    public void updateRecordNum() {
        RetrofitManager.getInstance().apiService().getTaskRecordNum(type).enqueue(new CommonCallBack<RecordNumData>() {
            @Override
            public void onRequestSuccess(RecordNumData response) {
                if (view != null) {
                    view.loadRecordSuccess(response);
                }
            }

            @Override
            public void onRequestFailure(int code, String errorMsg) {

            }
        });
    }

    public interface IRecordNumView {
        /**
         * Called with the parsed counts after each successful update.
         */
        void loadRecordSuccess(@NonNull RecordNumData data);
    }

}
