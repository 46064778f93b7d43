package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * Shows or hides the old main map's activity tip once the window is laid out: a tip to show is
 * made visible before it grows in; a hidden tip shrinks out.
 */
public class TipLayoutRunnable implements Runnable {
    private final CPMainMapFragment fragment;
    private final boolean visible;

    public TipLayoutRunnable(CPMainMapFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (CPMainMapFragment.getTipLayout(fragment) == null) {
            return;
        }
        if (visible) {
            CPMainMapFragment.getTipLayout(fragment).setVisibility(View.VISIBLE);
        } else if (CPMainMapFragment.getTipLayout(fragment).getVisibility() != View.VISIBLE) {
            return;
        }
        CPMainMapFragment.animateTipLayout(fragment, visible);
    }
}
