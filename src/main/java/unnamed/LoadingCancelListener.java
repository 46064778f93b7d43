package unnamed;

import com.autonavi.gxdtaojin.CPGoldListActivity;
import com.autonavi.gxdtaojin.NewBaseFragment;

/**
 * Cancelling the gold list's loading dialog: the list stops its refresh and load-more marks.
 */
public class LoadingCancelListener implements NewBaseFragment.OnClickCancleDialogListener {
    private final CPGoldListActivity activity;

    public LoadingCancelListener(CPGoldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclickCancleDialogListener() {
        CPGoldListActivity.listViewOf(activity).stopRefresh();
        CPGoldListActivity.listViewOf(activity).stopLoadMore();
    }
}
