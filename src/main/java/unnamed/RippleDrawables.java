package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

/**
 * Wraps a background in a touch ripple of one colour, kept inside the mask's shape.
 */
public class RippleDrawables {
    public static Drawable create(Drawable content, int rippleColor, Drawable mask) {
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask);
    }
}
