/*
 * Callback for OcrIdentityNetErrorOverlay.c that, when a() fires, logs a user-cancel event and
 * then ends through activity.u with an error code derived from the one given at construction.
 */
package elnedor;

import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;
import com.veldavan.face.ocr.ui.overlay.OcrIdentityNetErrorOverlay;

import unnamed.ErrorCodes;

// 实现 OcrIdentityNetErrorOverlay.c 接口的监听器
public class NetErrorCancelListener implements OcrIdentityNetErrorOverlay.c {
    public final OcrGuideBaseActivity activity;
    public final String errorCode;

    public NetErrorCancelListener(OcrGuideBaseActivity activity, String errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    /**
     * The stored code passes through only when it equals NET_ERROR_PASSTHROUGH; any other value
     * becomes OCR_NET_ERROR. Because equals is called on the constant, a null errorCode also
     * becomes OCR_NET_ERROR.
     */
    @Override
    public void a() {
        // 记录事件
        RecordService.getInstance().recordEvent(
                RecordLevel.LOG_INFO,
                "ocrNetError",
                "status",
                "user cancel on net error"
        );
        // 判断错误码并执行相应操作
        activity.u(((ErrorCodes.ErrorCodeConstants) null).NET_ERROR_PASSTHROUGH.equals(errorCode) ?
                ((ErrorCodes.ErrorCodeConstants) null).NET_ERROR_PASSTHROUGH :
                ((ErrorCodes.ErrorCodeConstants) null).OCR_NET_ERROR);
    }
}
