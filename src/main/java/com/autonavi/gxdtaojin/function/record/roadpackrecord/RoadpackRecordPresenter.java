/*
 * Coordinates delete mode and record counts between the fragment and the per-page record lists
 * registered as operators. Most state is static: the attached view, the operator list and the
 * delete state, so every presenter instance acts on the same data. applyDeleteState is the one
 * place that changes delete mode; it pushes the new state to the view and to each operator.
 * Operators report back through sOperatorCallback. Audit counts come from an async request and are
 * shown and stored locally, and onDestroy resets all static state.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.record.view.deletebar.BatchBottomBar;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.alsavio.basic.utils.KxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoadpackRecordPresenter extends CPMVPPresent<IRoadpackRecordContract.IView> implements IRoadpackRecordContract.IPresenter, View.OnClickListener, BatchBottomBar.OnEventClickListener {

    /**
     * The two values sDeleteState takes.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_DELETE = 1;

    /**
     * Holds only the first attached view; later attaches return early until onDestroy clears it.
     */
    private static IRoadpackRecordContract.IView sView;
    private static List<IRoadpackRecordOperator> sOperators = new ArrayList<>();
    private static int sDeleteState = STATE_DEFAULT;
    /**
     * Shared by all operators; onSelectAll assumes a view is attached, while submitNum checks
     * first.
     */
    private static IRoadpackRecordOperator.IRoadpackRecordOperatorCallback sOperatorCallback = new IRoadpackRecordOperator.IRoadpackRecordOperatorCallback() {

        @Override
        public void inDelete() {
            setInDeleteState(true);
        }

        @Override
        public void onSelectAll(boolean allSelected) { getAttachedView().setSelectAll(allSelected); }

        @Override
        public void outDelete() {
            setInDeleteState(false);
        }

        // Any change in the pending count also requests fresh audit counts.
        @Override
        public void submitNum(int count) {
            if (getAttachedView() == null) {
                return;
            }

            getAttachedView().setSubmitNumber(count);
            refreshAuditNumbers();
        }
    };
    private FragmentManager mFragmentManager;

    public static void addIRoadpackRecordOperator(IRoadpackRecordOperator operator) {
        // The callback is set before the operator joins the list, so it can report as soon as the
        // list reaches it.
        operator.setRoadpackRecordOperatorCallback(sOperatorCallback);
        sOperators.add(operator);
    }

    @Override
    public void cancelDelete() {
        applyDeleteState(false);
    }

    @Override
    public void onRightButtonClick() {
        // Deletes the selected records on every registered page, not only the visible one.
        for (IRoadpackRecordOperator operator : sOperators) {
            operator.onDelete();
        }
    }

    @Override
    public void onSelectAllChanged(boolean checkAll) {
        for (IRoadpackRecordOperator operator : sOperators) {
            if (checkAll) {
                operator.selectAll();
            } else {
                operator.unselectAll();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles: delete mode switches off, any other state switches it on.
        applyDeleteState(sDeleteState != STATE_DELETE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sOperators.clear();
        sView = null;
        sDeleteState = STATE_DEFAULT;
    }

    @Override
    public void onAttachView(@NonNull IRoadpackRecordContract.IView view) {
        super.onAttachView(view);

        // Setup runs once per attached period: adapter, pending count, audit request and toggle
        // listener.
        if (sView != null) {
            return;
        }
        sView = view;
        RoadpackRecordAdaper adapter = new RoadpackRecordAdaper(mFragmentManager);

        sView.setAdapter(adapter);
        sView.setSubmitNumber(RoadpackTaskManager.getInstance().getCount());
        requestAuditNumbers();
        sView.setDeleteStateClickListener(this);
    }

    public static void setInDeleteState(boolean deleting) {
        applyDeleteState(deleting);
    }

    public static IRoadpackRecordContract.IView getAttachedView() {
        return sView;
    }

    private static void applyDeleteState(boolean delete) {
        // Order is state, then view, then operators; entering delete mode also unselects
        // everything, so with two operators each gets inDelete followed by unselectAll.
        sDeleteState = delete ? STATE_DELETE : STATE_DEFAULT;
        if (sView != null) {
            sView.setDeleteState(delete);
        }
        for (IRoadpackRecordOperator operator : sOperators) {
            if (sDeleteState == STATE_DELETE) {
                operator.inDelete();
                operator.unselectAll();
            } else {
                operator.outDelete();
            }
        }
    }

    public static void refreshAuditNumbers() {
        requestAuditNumbers();
    }

    private static void requestAuditNumbers() {
        AnyRequest anyRequest = new AnyRequest();

        anyRequest.setRequestType(0);
        anyRequest.setUrl(Urls.dlRoadpackAuditNumbers);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable exception) {
                // On failure the toast is the only effect; the shown counts stay as they were.
                KxToast.show(CPApplication.mContext.getResources().getText(R.string.record_network_failure).toString());
                exception.printStackTrace();
            }

            @Override
            public void onSuccess(AnyResponse response) {
                try {
                    JSONObject data = new JSONObject(response.getData().toString());

                    // A missing count field reads as 0 through optInt; a nonzero errno leaves
                    // everything unchanged, and any parse error is printed.
                    if (data.getInt("errno") == 0) { // success
                        int unauditNum = data.optInt("todo_num");
                        int hasauditNum = data.optInt("done_num");
                        // The view may already be gone when the response arrives.
                        if (sView != null) {
                            sView.setAuditNumbers(unauditNum, hasauditNum);
                        }
                        // The counts are stored in the local database even when no view is
                        // attached.
                        new GTTaskRecordDatabaseTool().updateRoadpackCheck(unauditNum, hasauditNum);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    public static void removeIRoadpackRecordOperator(IRoadpackRecordOperator operator) {
        sOperators.remove(operator);
    }

    /**
     * Kept for the adapter built in onAttachView.
     */
    public RoadpackRecordPresenter(FragmentManager manager) {
        mFragmentManager = manager;
    }
}
