package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * Brings the home map's scale up to date after the camera moved: the metres the scale bar spans.
 */
public class RefreshDelayedRunnable implements Runnable {
    private final CPMapFragment fragment;

    public RefreshDelayedRunnable(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CPMapFragment.getMapController(fragment).getMap() == null) {
            return;
        }
        float metres = CPMapFragment.getMapController(fragment).getMap().getScalePerPixel()
                * CPMapFragment.getMapScaleImage(fragment).getWidth();
        CPMapFragment.getMapScaleValueText(fragment).setText(Math.round(metres) + "米");
    }
}
