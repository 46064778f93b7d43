/*
 * Click listener that ignores the clicked view and calls activity.I(true) on the
 * OcrGuideBaseActivity it was built with.
 */
package elnedor;

import android.view.View;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

public class GuideClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public GuideClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.I(true);
    }
}
