/*
 * Upload listener that turns OssUploader2 results into actions on the activity. An
 * InvalidAccessKeyId error ends through u with INVALID_ACCESS_KEY. Other errors are logged and
 * post message 1002 to h_2, and a finished batch posts 1001.
 */
package elnedor;

import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

import unnamed.ErrorCodes;
import unnamed.OssUploader2;

// 实现 OssUploader2.UploadListener 接口的监听器
public class OssUploadListener implements OssUploader2.UploadListener {
    public final OcrGuideBaseActivity activity;

    public OssUploadListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUploadSuccess(int index, String filePath, String fileName) {
        // Returns false without acting on the uploaded file.
        return false;
    }

    @Override
    public boolean onUploadError(int index, String filePath, String fileName, String errorMsg) {
        // The match ignores case, so invalidaccesskeyid also counts, while a null errorMsg never
        // matches.
        boolean isInvalidAccessKeyId = "InvalidAccessKeyId".equalsIgnoreCase(errorMsg);
        if (isInvalidAccessKeyId) {
            activity.u(((ErrorCodes.ErrorCodeConstants) null).INVALID_ACCESS_KEY);
            return true;
        } else {
            // 记录错误日志
            RecordService.getInstance().recordEvent(
                    RecordLevel.LOG_ERROR,
                    "ossUploadFileError",
                    "idx",
                    index + "",
                    "fileName",
                    fileName,
                    "errMsg",
                    errorMsg
            );
            // 发送错误消息
            activity.h_2.sendEmptyMessage(1002);
            return false;
        }
    }

    @Override
    public void onFinish(int finishedCount, int totalCount) {
        // Fires only when the counts are equal: for example, 3 of 3 fires but 2 of 3 does not, and
        // 0 of 0 also fires.
        if (finishedCount == totalCount) {
            activity.h_2.sendEmptyMessage(1001);
        }
    }
}
