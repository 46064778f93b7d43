/*
 * Image-view target for Drawable resources: toDrawable hands back the resource unchanged, and both
 * constructors only forward their arguments to ViewTarget.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableViewTarget2 extends ViewTarget<Drawable> {
  @Deprecated
  public DrawableViewTarget2(ImageView imageView, boolean b) {
    super(imageView, b);
  }

  @Override
  public Drawable toDrawable(Drawable resource) {
    return resource;
  }

  public DrawableViewTarget2(ImageView imageView) {
    super(imageView);
  }
}
