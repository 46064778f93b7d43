/*
 * Click listener that ignores the clicked view and hands each click to the static
 * OcrGuideBaseActivity.A, passing the activity it was built with.
 */
package elnedor;

import android.view.View;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

public class CloseClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public CloseClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        OcrGuideBaseActivity.A(this.activity);
    }
}
