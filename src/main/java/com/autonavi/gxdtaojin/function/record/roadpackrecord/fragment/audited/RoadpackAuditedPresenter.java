/*
 * Loads audited road packages page by page through RoadpackRequestBizLogic into the shared list
 * mList, which the adapter shows. A refresh asks from an empty db_id and replaces the list, while
 * load more asks from the last db_id the server returned and appends to it. The first refresh
 * starts in onCreate. XListView's pull-to-refresh and load-more callbacks start the same request
 * again.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.audited;

import android.content.Context;

import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.IRecordRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.RecordAbstractAdapter;
import com.autonavi.gxdtaojin.function.record.RecordAbstractPresenter;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackAuditModel;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackRequestBizLogic;

import java.util.List;

/**
 * Audited road packages, PAGE_SIZE a page, paged by the db_id the server returns.
 */
public class RoadpackAuditedPresenter extends RecordAbstractPresenter<RoadpackAuditModel> implements XListView.IXListViewListener {
    public static final int PAGE_SIZE = 50;

    /**
     * Cursor for the next page. It starts empty, which asks for the first page, and each success
     * overwrites it with the server's db_id.
     */
    private String mLastDbId = "";

    public RoadpackAuditedPresenter(Context context) {
        super(context);
    }

    @Override
    public IRecordRequestBizLogic createRecordRequestBizLogic(Context context) {
        return new RoadpackRequestBizLogic(context);
    }

    @Override
    public RecordAbstractAdapter getAdapter(Context context, List<RoadpackAuditModel> list) {
        return new RoadpackAuditedAdapter(context, list);
    }

    /**
     * The server's audit_type of this list: 5, audited.
     */
    public int getAuditType() {
        return 5;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void loadData(final boolean refresh) {
        // A refresh always sends an empty db_id, so it restarts from the first page whatever
        // mLastDbId holds.
        mIRecordRequestBizLogic.getAuditData(refresh ? "" : mLastDbId, PAGE_SIZE, getAuditType(), null,
                new IRecordRequestBizLogic.IRequestCallback() {
                    @Override
                    public void onFailure() {
                        // The list is left as it was. The view gets false, with a second flag that
                        // is true only when this was a load-more.
                        withView(view -> view.setRefreshAndLoad(false, !refresh));
                    }

                    @Override
                    public void onSuccess(String dbId, List<IRecordAuditModel> list, String tips) {
                        mLastDbId = dbId;
                        if (refresh) {
                            // Clearing happens only on refresh and only after a success, so a
                            // failed refresh keeps the old rows on screen.
                            mList.clear();
                        }
                        for (IRecordAuditModel model : list) {
                            // The biz logic must return RoadpackAuditModel items; any other model
                            // type throws ClassCastException at this cast.
                            mList.add((RoadpackAuditModel) model);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        withView(view -> {
                            view.setTips(tips);
                            // A full page keeps load-more on: with PAGE_SIZE 50, 50 rows leave it
                            // on and 49 turn it off. A last page of exactly 50 therefore still
                            // leaves load-more on for one more request.
                            view.setRefreshAndLoad(true, list.size() == PAGE_SIZE);
                        });
                    }
                });
    }
}
