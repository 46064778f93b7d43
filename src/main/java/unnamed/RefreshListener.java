package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.map.indoor.CPIndoorDistributionFragment;

/**
 * The refresh button of the indoor distribution map: asks again for the tasks of the visible
 * region.
 */
public class RefreshListener implements View.OnClickListener {
    private final CPIndoorDistributionFragment fragment;

    public RefreshListener(CPIndoorDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CPIndoorDistributionFragment.requestIndoorData(fragment);
        StatTracker.onEvent(CPIndoorDistributionFragment.getFragmentContext(fragment),
                "TJ30_MINING_INDOOR_MAP_REFRESH_CLICK");
    }
}
