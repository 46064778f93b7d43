/*
 * Click listener that calls activity.y with true and an inline CommAlertOverlay.d callback; only
 * that callback's onConfirm acts, by calling N() on the outer listener's activity, while onCancel
 * is empty.
 */
package elnedor;

import android.view.View;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

public class ExitConfirmClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public ExitConfirmClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.y(true, new CommAlertOverlay.d() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                ExitConfirmClickListener.this.activity.N();
            }
        });
    }
}
