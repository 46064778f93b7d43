/*
 * Hides the map screen's operation panel on click, for either the activity or the fragment host.
 * Each constructor builds a close action that hides the panel and then stores false under the
 * operation-show preference key; onClick only runs that action.
 */
package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * Closing the gold map's banner: it hides and is not shown again until the next notice.
 */
public class OperationClickListener implements View.OnClickListener {
    private final Runnable close;

    public OperationClickListener(CPMapActivity activity) {
        close = () -> {
            CPMapActivity.accessOperationPanel(activity).setVisibility(View.GONE);
            CPMapActivity.accessPreferenceHelper(activity).putBooleanValue(CPMapActivity.OperationPrefKeys.operationShowKey, false);
        };
    }

    /**
     * Same two steps as the activity constructor, through the fragment's own panel accessor and
     * preference helper.
     */
    public OperationClickListener(CPMapFragment fragment) {
        close = () -> {
            CPMapFragment.getOperationPanel(fragment).setVisibility(View.GONE);
            CPMapFragment.getPrefs(fragment).putBoolean(CPMapFragment.OperationPrefKeys.operationShowKey, false);
        };
    }

    @Override
    public void onClick(View v) {
        close.run();
    }
}
