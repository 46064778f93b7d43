/*
 * Turns each loaded Bitmap into a BitmapDrawable so it can be shown as a Drawable in the wrapped
 * ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BitmapImageTarget extends z95<Bitmap> {
   public BitmapImageTarget(ImageView view) {
      super(view);
   }

   /**
    * Passes waitForLayout straight to the superclass constructor.
    */
   @Deprecated
   public BitmapImageTarget(ImageView view, boolean waitForLayout) {
      super(view, waitForLayout);
   }

   @Override
   public Drawable w(Bitmap resource) {
      return new BitmapDrawable(b.getResources(), resource);
   }
}
