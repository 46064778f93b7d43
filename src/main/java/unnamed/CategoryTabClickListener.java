package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPGoldListActivity;

/**
 * The category tab of the gold list: opens the category menu.
 */
public class CategoryTabClickListener implements View.OnClickListener {
    private final CPGoldListActivity activity;

    public CategoryTabClickListener(CPGoldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRightMenu();
    }
}
