/*
 * Declares both sides of the photo viewer. View2 receives the list, the current index, the title,
 * the enable flags and status messages, while Presenter receives the user's delete, rotate, edit
 * and finish actions plus state restoring.
 */
package com.autonavi.gxdtaojin.function.photo;

import android.content.Context;
import android.os.Bundle;

import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;

import java.util.ArrayList;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
public interface PhotoViewContract {

    interface View2 extends CPMVPView {

        void setDeleteEnabled(boolean enabled);

        void setPhotoInfos(ArrayList<GTPhotoInfoModel> photoInfos);

        void setRotateEnabled(boolean enabled);

        void setTitle(String title);

        void showCurrentIndex(int currentIndex);

        void showEmpty();

        /**
         * The presenter passes false for the rotating progress message and true for the
         * rotate-failed message.
         */
        void showMessage(String message, boolean hideLoading);

        void showRotateResult(boolean result);

        void dismissLoading();
    }

    interface Presenter extends IMVPPresent<View2> {

        void deletePhoto(int currentIndex);

        GTPhotoInfoModel getPhotoInfo(int index);

        void onFinish(Context context, int currentIndex);

        /**
         * The angle is handed unchanged to the data model's onRotate as the current degree.
         */
        void rotatePhoto(int currentIndex, float angle);

        void setPhotoInfo(int index, GTPhotoInfoModel item);

        void restoreState(Bundle savedInstanceState);
    }

}
