/*
 * Alert callback for CommAlertOverlay.d that does nothing on cancel and, on confirm, passes the
 * USER_EXIT error code to activity.u.
 */
package elnedor;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

import unnamed.ErrorCodes;

public class ExitAlertListener implements CommAlertOverlay.d {
    public final OcrGuideBaseActivity activity;

    public ExitAlertListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.activity.u(((ErrorCodes.ErrorCodeConstants) null).USER_EXIT);
    }
}
