/*
 * Cancels the pending grade-info request when the user dismisses the "me" page's loading dialog,
 * then calls the fragment's refreshState. The task to cancel is fixed when this listener is built.
 */
package unnamed;

import com.autonavi.gxdtaojin.CPMyFragment;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.model.CPGetGradeModelManager;

/**
 * Cancelling the loading dialog of the "me" page's 等级request drops its reply.
 */
public class NearbyTaskCancelListener implements NewBaseFragment.CancelCallback {
    private final CPMyFragment fragment;
    private final CPGetGradeModelManager.GradeInfoReqInfoTask request;

    public NearbyTaskCancelListener(CPMyFragment fragment, CPGetGradeModelManager.GradeInfoReqInfoTask request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onCancel() {
        request.cancel();
        fragment.refreshState();
    }
}
