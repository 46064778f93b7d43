/*
 * Data for the take-picture button: the latest photo's thumbnail and the photo count.
 */
package lorvario.task.community.pkg.work.view.viewBundle;

import android.graphics.Bitmap;

public class TakePictureViewBundle {
    public Bitmap takePictureBtm;

    /**
     * 已拍几张照
     */
    public int takedPicCount;
}
