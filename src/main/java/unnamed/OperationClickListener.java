package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;

/**
 * Closing the gold map's banner: it hides and is not shown again until the next notice.
 */
public class OperationClickListener implements View.OnClickListener {
    private final CPMapActivity activity;

    public OperationClickListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPMapActivity.accessOperationPanel(activity).setVisibility(View.GONE);
        CPMapActivity.accessPreferenceHelper(activity).putBooleanValue(CPMapActivity.OperationPrefKeys.operationShowKey, false);
    }
}
