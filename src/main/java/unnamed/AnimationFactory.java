package unnamed;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The pop-in played when the boosted price or the used-up state appears: a scale from half size
 * to full size about the view's centre.
 */
public final class AnimationFactory {
    private AnimationFactory() {
    }

    public static Animation create() {
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }
}
