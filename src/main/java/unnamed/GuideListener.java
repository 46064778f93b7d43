package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * The home map's newbie guide: once it closes, the start-up guide follows.
 */
public class GuideListener implements GuideManager.Listener {
    private final CPMapFragment fragment;

    public GuideListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuideClosed() {
        fragment.showStartupGuide();
    }
}
