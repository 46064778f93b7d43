package unnamed;

import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * The end of the old main map's newbie guide: the first-start check runs then.
 */
public class MineDialogCallback implements GuideManager.Listener {
    private final CPMainMapFragment fragment;

    public MineDialogCallback(CPMainMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuideClosed() {
        fragment.checkFirstStartMain();
    }
}
