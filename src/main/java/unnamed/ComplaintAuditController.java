/*
 * Inflates a page showing how many complaints await review, and asks the server again for the
 * counts when refresh is called. The handler copies the counts it receives into the shared
 * ComplaintDataManager and updates the page's text. It then posts the pending count on
 * ComplaintEventManager so other screens can follow. Call init before the page is shown, and call
 * destroy when it goes away.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.data.TaskNum;
import com.autonavi.gxdtaojin.function.mygold.complaint.CPMyComplaintActivity;
import com.autonavi.gxdtaojin.model.CPAllMyComplaintModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

/**
 * The page of the complaints under review: their count, reloaded from the complaint count request
 * (8047) on refresh.
 */
public class ComplaintAuditController {

    private final Activity activity;
    private View rootView;
    private TextView countText;

    /**
     * This Handler binds to the looper of the thread that creates the controller, so replies are
     * handled on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that did not parse are ignored, and so are replies that arrive after destroy
            // has cleared rootView.
            if (msg.what != CPConst.PARSER_SUCCESS || rootView == null) {
                return;
            }
            // The parsed result is not in the message. It is read from the model that
            // RequestDataEngine keeps under the complaint model type.
            CPAllMyComplaintModelManager manager = (CPAllMyComplaintModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ALLMYCOMPLAINT_MODEL);
            TaskNum counts = manager.getTaskNum();
            ComplaintDataManager.getInstance().getCounts().setmTodoNum(counts.getmTodoNum());
            ComplaintDataManager.getInstance().getCounts().setmSuccessNum(counts.getmSuccessNum());
            ComplaintDataManager.getInstance().getCounts().setmFailedNum(counts.getmFailedNum());
            updateCount(counts.getmTodoNum());
            // Listeners under EVENT_AUDIT_COUNT receive the same pending count that is shown on
            // this page.
            ComplaintEventManager.getInstance().post(CPMyComplaintActivity.EVENT_AUDIT_COUNT, counts.getmTodoNum());
        }
    };

    public ComplaintAuditController(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        // A null parent inflates the layout unattached, so the caller adds rootView to its own
        // container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.complaint_page, null);
        countText = (TextView) rootView.findViewById(R.id.complaint_count);
        // The initial count comes from the cached ComplaintDataManager values until a refresh
        // reply replaces it.
        updateCount(ComplaintDataManager.getInstance().getCounts().getmTodoNum());
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * updateCount does nothing before init, because countText is still null then.
     */
    public void updateCount(int count) {
        if (countText != null) {
            countText.setText(activity.getString(R.string.complaint_audit_count, count));
        }
    }

    /**
     * The result comes back asynchronously through the handler.
     */
    public void refresh() {
        RequestDataEngine.getInstance().RequestData(new CPAllMyComplaintModelManager.TaskNumReqInfoTask(CPModelTypeDefine.AUTONAVI_ALLMYCOMPLAINT_MODEL, 1, 20, -1L, handler, 2));
    }

    public void destroy() {
        // Dropping queued messages, together with the null rootView check in handleMessage, stops
        // a reply that arrives late from touching a page that is gone.
        handler.removeCallbacksAndMessages(null);
        rootView = null;
    }
}
