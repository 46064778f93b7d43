/*
 * Camera callback that stores the full bitmap in activity.e and calls q(true). It then crops out
 * the region framed by the RectMaskView and stores that crop, scaled to width 800, in f_2.
 */
package elnedor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;
import com.veldavan.face.ocr.ui.widget.RectMaskView;

import unnamed.CommonUtils;
import unnamed.R;
import unnamed.TakePictureCallback;

public class PhotoTakenCallback implements TakePictureCallback {
    public final OcrTakePhotoActivity activity;

    public PhotoTakenCallback(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTakenPicture(Bitmap bitmap) {
        activity.e = bitmap;
        activity.q(true);
        OcrTakePhotoActivity currentActivity = activity;
        RectMaskView rectMaskView = (RectMaskView) currentActivity.findViewById(R.id.ocr_take_photo_rect_mask);
        int width = rectMaskView.getWidth();
        int height = rectMaskView.getHeight();

        // The mask edges and sizes are truncated to whole pixels before they are divided.
        int rectLeft = (int) rectMaskView.getRectLeft();
        int rectTop = (int) rectMaskView.getRectTop();
        int rectWidth = (int) rectMaskView.getRectWidth();
        int rectHeigth = (int) rectMaskView.getRectHeigth();

        // 将遮罩矩形换算为相对视图尺寸的比例坐标
        RectF rectF = new RectF();
        float widthF = width;
        rectF.left = rectLeft / widthF;
        float heightF = height;
        rectF.top = rectTop / heightF;
        // Right and bottom are each offset plus size. For example, a view 1000 wide with rectLeft
        // 100 and rectWidth 800 gives left 0.1 and right 0.9.
        rectF.right = (rectWidth / widthF) + rectF.left;
        rectF.bottom = (rectHeigth / heightF) + rectF.top;
        currentActivity.f_2 = CommonUtils.scaleBitmapToWidth(CommonUtils.cropBitmap(currentActivity.e, rectF), 800);
    }
}
