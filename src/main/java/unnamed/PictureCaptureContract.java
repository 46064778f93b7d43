/*
 * Declares the contract between a picture-capture screen and its presenter, plus two callbacks for
 * submission. The view shows pictures, descriptions, hints, titles, toasts and errors, and opens
 * the camera with given intent parameters. The presenter reacts to camera and preview results,
 * retakes, cancel and submit, and the view type is bound through IMVPPresent. SubmitCallback
 * receives the upload payload, including user id, solution, image urls and count, remark,
 * coordinates and picture details, and reports back through ResultCallback with an error code and
 * message.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCIntentParameter;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;

import java.util.List;

/**
 * Only a namespace for the nested interfaces; it declares no members of its own.
 */
public interface PictureCaptureContract {

    interface CaptureView extends CPMVPView {

        /**
         * 展示当前拍摄的图片
         */
        void showPictures(@NonNull List<GTPCMCPicInfoModel> urlList, boolean IsPreview, int maxNum, int currentMaxNum);

        /**
         * 更新指定位置的图片
         */
        void showPictureAt(int index, @NonNull String picUrl);

        /**
         * 展示拍摄的描述
         */
        void showDescription(@NonNull String description, @Nullable String remark);

        void showHint(@StringRes int stringID, int minImages);

        void showToast(@NonNull String toast, boolean IsPreview);

        /**
         * 打开相机程序
         */
        void openParameters(@NonNull GTPCMCIntentParameter parameter);

        void onError(@NonNull final String toast);

        void showTitle(@NonNull final String currentPicNum, @StringRes final int type);
    }

    /**
     * Presenter driving CaptureView; the view type is bound through IMVPPresent.
     */
    interface CapturePresenter extends IMVPPresent<CaptureView> {

        int getRequestCode();

        /**
         * 更新列表中图片数量
         */
        void onCameraResult(@Nullable Intent data);

        /**
         * 继续拍摄图片
         */
        void onRetake();

        /**
         * 显示通用的toast类型弹出框
         *
         * @param toast 接收指定的字符串
         */
        void showMessage(@NonNull CharSequence toast);

        /**
         * 取消命令或者发出提交命令
         */
        void onCancel();

        /**
         * 上传图片信息的开始
         */
        void submit();

        void onPreviewResult(@Nullable Intent data);
    }

    interface SubmitCallback {
        /**
         * Returns nothing; the outcome reaches the caller only through the ResultCallback passed
         * as the last argument.
         */
        void onSubmit(@NonNull String uid, int solution, @NonNull List<String> imageUrls,
                      @Nullable String remark, int imageNum, float latitude, float longitude, @NonNull List<GTPCMCPicInfoModel> picInfoList,
                      @NonNull ResultCallback callback);
    }

    interface ResultCallback {
        void onResult(final int errorCode, final String errorMessage);
    }
}
