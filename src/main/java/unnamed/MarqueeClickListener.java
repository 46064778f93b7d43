package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import com.autonavi.gxdtaojin.CPGoldListActivity;

/**
 * The notice bar of the gold list: a tap closes it and turns the notice off.
 */
public class MarqueeClickListener implements View.OnClickListener {
    private final CPGoldListActivity activity;

    public MarqueeClickListener(CPGoldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("tip_nearby_expensive_golds", false).apply();
        v.setVisibility(View.GONE);
    }
}
