/*
 * Runnable that, when run, passes its OcrTakePhotoActivity to the static OcrTakePhotoActivity.p;
 * whoever posts it decides the thread and any delay.
 */
package elnedor;

import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;

public class DelayedActionRunnable implements Runnable {
    public final OcrTakePhotoActivity activity;

    public DelayedActionRunnable(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OcrTakePhotoActivity.p(activity);
    }
}
