/*
 * Ties one income request to the fragment that shows it, so the loading dialog's cancel callback
 * can reach both.
 */
package unnamed;

import com.autonavi.gxdtaojin.CPMyFragment;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.model.CPGetIncomeModelManager;

/**
 * Cancelling the loading dialog of the "me" page's 收入request drops its reply.
 */
public class IncomeCancelListener implements NewBaseFragment.CancelCallback {
    private final CPMyFragment fragment;
    private final CPGetIncomeModelManager.IncomeInfoReqInfoTask request;

    public IncomeCancelListener(CPMyFragment fragment, CPGetIncomeModelManager.IncomeInfoReqInfoTask request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onCancel() {
        // The request is cancelled first, then refreshState runs, whether or not an answer had
        // already arrived.
        request.cancel();
        fragment.refreshState();
    }
}
