/*
 * Loads road audit records page by page, 50 at a time, through RoadRequestBizLogic into the
 * presenter's shared item list, and shows them with RoadRecordAdapter. Attaching the first view
 * shows the auditing tips and loads page one. Pull-to-refresh and one EventBus message both reload
 * from the start, and load-more appends the next page. lastDbId carries the paging cursor from one
 * request to the next. The EventBus registration in onCreate is paired with the unregister in
 * onDestroy.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.IRecordRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.RecordContract;
import com.autonavi.gxdtaojin.function.record.RecordPresenter;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadRequestBizLogic;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuditingRecordPresenter extends RecordPresenter<IRecordAuditModel> implements XListView.XListViewListener {
    public static final int PAGE_SIZE = 50;
    /**
     * Reset on a reload and replaced by each successful response's lastId, so a mode 3 load
     * continues from where the previous page ended.
     */
    public String lastDbId = "";
    public RecordContract.View2 view;

    public AuditingRecordPresenter(Context context) {
        super(context);
    }

    @Override
    public IRecordRequestBizLogic createModel(Context context) {
        return new RoadRequestBizLogic(context);
    }

    @Override
    public ListAdapterBase createAdapter(Context context, List items) {
        return new RoadRecordAdapter(context, items);
    }

    @Override
    public void onAttachView(@NonNull RecordContract.View2 view) {
        super.onAttachView(view);
        // Only the first attached view is kept, so the tips and the first load happen once; a
        // later attach returns here.
        if (this.view != null) {
            return;
        }

        this.view = view;
        this.view.showTips(context.getString(R.string.tips_record_auditing));
        loadData(1);
    }

    // mode 1 reloads from the first page, mode 3 appends the next page
    public final void loadData(final int mode) {
        if (mode == 1) {
            lastDbId = "";
        }
        model.getAuditData(lastDbId, PAGE_SIZE, 1 , null,
                new IRecordRequestBizLogic.IRequestCallback() {
                    @Override
                    public void onFailure() {
                        // On failure the second argument is true only for a load-more request, so
                        // a failed append is told apart from a failed reload.
                        view.setSelectAllState(false,
                                mode == 3);
                    }

                    @Override
                    public void onSuccess(String lastId, List<IRecordAuditModel> records, String tips) {
                        lastDbId = lastId;
                        // A reload clears the old rows before appending, so rows from before the
                        // refresh do not stay in the list.
                        if (mode == 1) {
                            items.clear();
                        }

                        items.addAll(records);
                        adapter.notifyDataSetChanged();

                        // The second argument is true only for a full page: 50 records means more
                        // may follow, while 32 marks the last page.
                        view.setSelectAllState(true,
                                records.size() == PAGE_SIZE);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        loadData(3);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets onEventReceived get refresh messages; it must be undone in
        // onDestroy so a destroyed presenter gets no more events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage message) {
        // Only this one message type triggers a reload from page one; every other type is ignored.
        switch (message.getType()) {
            case "EVENT_BUS_REFRESH_AUDITING_LIST_ROAD":
                loadData(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }
}
