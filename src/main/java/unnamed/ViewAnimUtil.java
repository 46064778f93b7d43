/*
 * Starts and stops an endless spin of a view about its own centre; stopping clears whatever
 * animation the view holds, not only this spin.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Spins a loading icon about its centre until stopped.
 */
public class ViewAnimUtil {

    public static void startLoadingAnim(View view) {
        // Pivot 0.5 of the view's own width and height is its centre; 1000 ms per turn with a
        // linear interpolator gives a steady one turn per second.
        RotateAnimation anim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim);
    }

    public static void stopLoadingAnim(View view) {
        view.clearAnimation();
    }
}
