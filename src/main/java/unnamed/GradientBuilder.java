package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds the gradient background of View.setBackgroundBuilder. The ripple laid over it is bounded
 * by a drawable of the same shape.
 */
public class GradientBuilder {

    public GradientDrawable build() {
        return new GradientDrawable();
    }

    public Drawable rippleColor() {
        return build();
    }
}
