/*
 * Click listener that disables the given image view and asks the camera controller of the
 * activity's CameraSurfaceView to take a photo, which is delivered to a new PhotoTakenCallback.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.veldavan.face.camera.CameraSurfaceView;
import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;

import unnamed.CameraController2;

public class TakePhotoClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView imageView;

    public TakePhotoClickListener(OcrTakePhotoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The view is disabled first; if d_3 or its controller is null, the click ends there and
        // no photo is taken.
        imageView.setEnabled(false);
        CameraSurfaceView cameraSurfaceView = activity.d_3;
        if (cameraSurfaceView != null) {
            CameraController2 cameraController = cameraSurfaceView.getCameraInterface();
            if (cameraController != null) {
                cameraController.takePhoto(new PhotoTakenCallback(activity));
            }
        }
    }
}
