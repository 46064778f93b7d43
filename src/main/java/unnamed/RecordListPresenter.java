/*
 * Presenter for a paged list of audit records: it pairs a list adapter with a request model and
 * fetches pages of 50 through a cursor, the last database id the model returned. Refresh restarts
 * from an empty cursor and replaces the list; load-more continues from the stored cursor and
 * appends.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.IRecordRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.RecordContract;
import com.autonavi.gxdtaojin.function.record.RecordPresenter;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadRequestBizLogic;

import java.util.List;

public class RecordListPresenter extends RecordPresenter<IRecordAuditModel> implements
        XListView.XListViewListener {

    public static final int PAGE_SIZE = 50;
    public RecordContract.View2 view;
    public String lastDbId = "";

    public RecordListPresenter(Context context) {
        super(context);
    }

    @Override
    public ListAdapterBase createAdapter(Context context, List<IRecordAuditModel> data) {
        return new RecordListAdapter(context, data);
    }

    @Override
    public IRecordRequestBizLogic createModel(Context context) {
        return new RoadRequestBizLogic(context);
    }

    @Override
    public void onAttachView(@NonNull RecordContract.View2 mvpView) {
        super.onAttachView(mvpView);
        // Only the first attached view is stored and triggers the initial load; later attaches
        // keep the earlier view and do not reload.
        if (view != null)
            return;
        view = mvpView;
        loadRecords(1);
    }

    @Override
    public void onRefresh() {
        loadRecords(1);
    }

    @Override
    public void onLoadMore() {
        loadRecords(3);
    }

    /**
     * @param mode 1-刷新,3-加载更多
     */
    public final void loadRecords(final int mode) {
        // 查询第一页的时候
        if (mode == 1) lastDbId = "";
        // For refresh, mode 1, lastDbId has just been cleared, so the first page is requested;
        // load-more passes the cursor saved by the last success.
        model.getAuditData(lastDbId, PAGE_SIZE, 5, null, new IRecordRequestBizLogic.IRequestCallback() {

            @Override
            public void onFailure() {
                view.setSelectAllState(false, mode == 3);
            }

            @Override
            public void onSuccess(String lastDbId, List<IRecordAuditModel> rewards, String tips) {
                // The returned cursor is saved so that the next load-more starts after the records
                // just received.
                RecordListPresenter.this.lastDbId = lastDbId;
                if (mode == 1) {
                    items.clear();
                }
                items.addAll(rewards); // 加到最后
                adapter.notifyDataSetChanged();
                // A full page suggests that more may follow: 50 rewards pass true as the second
                // argument, while 37 pass false.
                view.setSelectAllState(true, rewards.size() == PAGE_SIZE);
                view.showTips(tips + "\n如有疑问可加入官方群咨询（QQ: 123456789）");
            }
        });
    }
}
