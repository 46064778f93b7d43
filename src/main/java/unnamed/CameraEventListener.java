/*
 * Reports, by file name, whether a photo was saved; a failure adds an optional URL, a description
 * and an error code.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.picturemanager.CallBackErrorNm;

/**
 * ImageDownloadManager 保存照片的结果回调
 */
public interface CameraEventListener {
    void onUploadFailed(String fileName, @Nullable String httpUrl, String desc, CallBackErrorNm errorNum);

    void onUploadSuccess(String fileName);
}
