package unnamed;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;

/**
 * The title-bar back button of a fragment page: closes the fragment and returns to the one before.
 */
public class TitleLeftListener implements TitleBarHelper.LeftClickListener {
    private final PlugBaseFragment fragment;

    public TitleLeftListener(PlugBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClickListener() {
        fragment.finishFragment();
    }
}
