package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * The end of the old main map's tip animation: a tip that shrank out is hidden.
 */
public class TipAnimatorListener extends AnimatorListenerAdapter {
    private final CPMainMapFragment fragment;
    private final boolean visible;

    public TipAnimatorListener(CPMainMapFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!visible && CPMainMapFragment.getTipLayout(fragment) != null) {
            CPMainMapFragment.getTipLayout(fragment).setVisibility(View.GONE);
        }
    }
}
