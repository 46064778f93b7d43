/*
 * Draws a bitmap rotated by a fixed angle and centred on the item's bounding rectangle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class RotatedBitmapShape extends AbstractRectItem {
    public Matrix matrix;
    public Bitmap bitmap;
    public RotatedBitmapShape(RectF mBoundRect, Bitmap bitmap, float rotation) {
        super(mBoundRect);
        matrix = new Matrix();
        matrix.postRotate(rotation);
        // The rotation is applied once here, into a new filtered bitmap sized to fit the rotated
        // image; for example, 100 by 50 rotated 90 degrees becomes 50 by 100.
        this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, getCenterX() - bitmap.getWidth() / 2, getCenterY() - bitmap.getHeight() / 2, null);
    }
}
