/*
 * MVP contract for the screen that gathers photo evidence and a comment for a road event report.
 * The presenter drives the view's update callbacks and opens the camera and preview screens, and
 * their results come back through handleCameraBackInfo and handlePicPreviewBackInfo. On submit,
 * the presenter hands the collected data to the business logic. That logic's ResultCallback
 * returns a code and message, which the view receives through submitResult.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.evidence;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCIntentParameter;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;

import java.util.List;

public interface IRoadReportTakeEvidenceContract {

    interface IView extends CPMVPView {
        void updateTaskInfo(@NonNull String content, boolean enableCommitBtn);

        void updateReportEventInfo(@StringRes int title, int event);

        void updatePhotoRequirements(@NonNull String title, @Nullable String content);

        void updatePhotosInfo(@NonNull List<GTPCMCPicInfoModel> dataList, boolean showAddButton, int takenReportPhotoNum,
                              int maxReportPhotoNum);

        void openCameraActivity(@NonNull GTPCMCIntentParameter parameter);

        void openPicturePreviewActivity(@NonNull String imagePath, @StringRes int tipTitle);

        void submitResult(int code, @NonNull String msg);

        void onError(@NonNull String msg);
    }

    interface IPresenter extends IMVPPresent<IView> {
        void setComment(@NonNull CharSequence comment);

        void takePicture();

        void handleCameraBackInfo(@Nullable Intent intent);

        int getTakenReportPhotoNum();

        void showPicPreview();

        void handlePicPreviewBackInfo(@Nullable Intent data);

        void submit();
    }

    interface IBizLogic {
        /**
         * The outcome arrives later through resultListener, not as a return value. The second
         * argument is named poolId here and type in the implementation, which sends it as the
         * "type" field.
         */
        void submitReportInfo(@NonNull String taskId, int poolId, @NonNull List<String> roadIdList,
                              @Nullable String comment,
                              int eventType, float userLng, float userLat, @NonNull List<GTPCMCPicInfoModel> taskPhotos,
                              @NonNull ResultCallback resultListener);
    }

    interface ResultCallback {
        /**
         * code is the server's ret value when the reply parses, or -100 when the request fails or
         * the reply cannot be parsed; msg may be empty.
         */
        void result(int code, String msg);
    }
}
