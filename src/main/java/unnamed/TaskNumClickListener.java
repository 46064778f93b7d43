package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPOperationListActivity;

/**
 * The banner of the gold map: opens the activity notices.
 */
public class TaskNumClickListener implements View.OnClickListener {
    private final CPMapActivity activity;

    public TaskNumClickListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPOperationListActivity.start(CPMapActivity.accessContext(activity));
    }
}
