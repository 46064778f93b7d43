package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPGoldListActivity;
import com.autonavi.gxdtaojin.R;

/**
 * The distance tab of the gold list: opens the distance menu under the tab.
 */
public class DistanceTabClickListener implements View.OnClickListener {
    private final CPGoldListActivity activity;

    public DistanceTabClickListener(CPGoldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPGoldListActivity.leftArrowOf(activity).setBackgroundResource(R.drawable.tab_arrow_up_2x);
        CPGoldListActivity.leftNoteOf(activity).setSelected(true);
        CPGoldListActivity.leftMenuOf(activity).show(v);
    }
}
