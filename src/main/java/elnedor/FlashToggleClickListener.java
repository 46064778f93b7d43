/*
 * Click listener that computes the opposite of the activity's i_2 flag and hands it to the static
 * r. It then reads i_2 again to drive d_3.a and the icon of ocr_close_shark_img.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;

import unnamed.R;

public class FlashToggleClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;

    public FlashToggleClickListener(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        boolean newState = true;
        if (this.activity.i_2) {
            newState = false;
        }
        // i_2 is read again after r, so the lines below follow whatever value r left, not newState
        // itself.
        OcrTakePhotoActivity.r(this.activity, newState);
        this.activity.d_3.a(this.activity.i_2);
        ImageView sharkImageView = (ImageView) this.activity.findViewById(R.id.ocr_close_shark_img);
        if (sharkImageView != null) {
            sharkImageView.setImageResource(this.activity.i_2 ? R.drawable.dtf_ocr_open_shark : R.drawable.dtf_ocr_close_shark);
        }
    }
}
