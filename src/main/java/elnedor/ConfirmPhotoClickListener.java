/*
 * Click listener that disables the given image view and then passes its OcrTakePhotoActivity to
 * the static OcrTakePhotoActivity.t.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;

public class ConfirmPhotoClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView imageView;

    public ConfirmPhotoClickListener(OcrTakePhotoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The view is disabled before the call, so further taps on it are not delivered while it
        // stays disabled.
        imageView.setEnabled(false);
        OcrTakePhotoActivity.t(activity);
    }
}
