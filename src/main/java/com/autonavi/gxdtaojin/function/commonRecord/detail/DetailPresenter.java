/*
 * Loads the audit detail for one task and forwards the result to a DetailView. setTask stores the
 * task id and type. fetchDetail then sends them to getAuditDetail and passes either the building
 * list or the error message to the view. setTask must be called first, because fetchDetail reads
 * those fields at call time.
 */
package com.autonavi.gxdtaojin.function.commonRecord.detail;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.ApiClient;
import unnamed.AuditDetailResult;
import unnamed.BaseResponseCallback;

public class DetailPresenter {
    public interface DetailView {

        void onDetailLoaded(List<BuildingDetail> detail);

        void onError(String message);

    }

    public String taskId;

    public String taskType;

    public final DetailView view;

    public DetailPresenter(@NonNull DetailView view) {
        this.view = view;
    }

    public void setTask(String taskId, String taskType) {
        this.taskId = taskId;
        this.taskType = taskType;
    }

    public void fetchDetail() {
        // The callback hands only the message to the view; the error code is not passed on.
        ApiClient.getInstance().getService().getAuditDetail(taskType, taskId).enqueue(new BaseResponseCallback<AuditDetailResult>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.onError(errorMessage);
            }

            @Override
            public void onSuccess(AuditDetailResult data) {
                view.onDetailLoaded(data.getBuildings());
            }
        });
    }

}
