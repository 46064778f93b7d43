package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import com.autonavi.gxdtaojin.CPGoldListActivity;
import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * The notice bar of the gold list (a tap closes it and turns the notice off) and of the home map (a
 * tap closes it), and of the old main map (a tap closes it).
 */
public class MarqueeClickListener implements View.OnClickListener {
    private final CPGoldListActivity activity;
    private final CPMapFragment fragment;
    private CPMainMapFragment mainMapFragment;

    public MarqueeClickListener(CPGoldListActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public MarqueeClickListener(CPMapFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public MarqueeClickListener(CPMainMapFragment fragment) {
        this.activity = null;
        this.fragment = null;
        this.mainMapFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (mainMapFragment != null) {
            CPMainMapFragment.getMarqueeLayout(mainMapFragment).setVisibility(View.GONE);
            return;
        }
        if (fragment != null) {
            CPMapFragment.getMarqueeLayout(fragment).setVisibility(View.GONE);
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("tip_nearby_expensive_golds", false).apply();
        v.setVisibility(View.GONE);
    }
}
