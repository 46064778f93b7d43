package unnamed;

import com.autonavi.gxdtaojin.CPMapActivity;

/**
 * Once the user's info has been refreshed, the gold map shows its start popups.
 */
public class InfoRefreshListener implements InfoRefreshManager.Listener {
    private final CPMapActivity activity;

    public InfoRefreshListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoRefreshed() {
        activity.checkFirstStart();
    }
}
