/*
 * Loads pages of indoor record results through RequestDataEngine and hands them to a
 * RecordListView. requireData and requireMore check connectivity, show loading and call loadData,
 * which writes paging input into the shared CPIndoorRecListModelManager and queues a request whose
 * reply arrives on IndoorRecordValidHandler. That handler sends PARSER_SUCCESS to requestSuccess,
 * which clears dataList for page one, appends the manager's parsed results and refreshes the view;
 * any other result goes to requestFail. setView should come before any request so these callbacks
 * reach a view.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorRecListModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

import java.util.LinkedList;
import java.util.List;

public class IndoorRecordValidPresent implements RecordListContract.IPresent<IndoorRecordValidData> {

    private Handler handler;
    private Context context;
    private RecordListContract.RecordListView view;

    private static final int INPUT_TYPE = 2;
    /**
     * Key under which RequestDataEngine holds the model manager; loadData and requestSuccess both
     * look it up, so they share its input and its results.
     */
    private static final int REQUEST_INFO_ID = 8079;

    public static final int POI_NUMBERS = 50;
    /**
     * At 1 the next success replaces dataList; above 1 it appends. loadData resets it to 1 or
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Post-incremented for each task, so requests carry 1, 2, 3 and so on.
     */
    private int requestSeq = 1;

    /**
     * getData returns this list itself, so callers see later clears and appends.
     */
    List<IndoorRecordValidData> dataList = new LinkedList<>();

    public IndoorRecordValidPresent(Context context) {
        this.context = context;
        handler = new IndoorRecordValidHandler(this);
    }

    @Override
    public List<IndoorRecordValidData> getData() {
        return dataList;
    }

    /**
     * Built with Handler's no-argument constructor, so messages are handled on the Looper of the
     * thread that created the presenter.
     */
    public static class IndoorRecordValidHandler extends Handler {
        private IndoorRecordValidPresent present;

        public IndoorRecordValidHandler(IndoorRecordValidPresent present) {
            this.present = present;
        }

        @Override
        public void handleMessage(Message msg) {
            if (present == null) {
                return;
            }

            // Messages whose obj is not a ReqInfoTaskBase are dropped without any view callback.
            if (null != msg.obj && msg.obj instanceof ModelManagerBase.ReqInfoTaskBase) {
                // only 106 is a success, every other result is treated as a failure
                switch (msg.what) {
                    case CPConst.PARSER_SUCCESS:
                        present.requestSuccess((ModelManagerBase.ReqInfoTaskBase) msg.obj);
                        break;
                    case CPConst.PARSER_FAILURE:
                    case CPConst.NETWORK_FAILURE:
                    case -3:
                    default:
                        present.requestFail((ModelManagerBase.ReqInfoTaskBase) msg.obj);
                        break;
                }
            }
        }
    }

    public void requestSuccess(ModelManagerBase.ReqInfoTaskBase task) {
        //1. store result
        if (pageIndex == 1) {
            dataList.clear();
        }

        // Reads the results from the same manager instance that loadData filled, appending them in
        // the manager's order.
        CPIndoorRecListModelManager manager = (CPIndoorRecListModelManager) RequestDataEngine.getInstance().findByInfo(REQUEST_INFO_ID);
        for (IndoorRecResultInfo item : manager.mIndoorRecResultInfos) {
            // A task type of "nomap" marks the record as new format, which picks its icon and
            // detail screen.
            dataList.add(new IndoorRecordValidData(item.getTaskType().equals("nomap"), item));
        }

        if(null!=view){
            view.refreshView();
        }

    }

    public void requestFail(ModelManagerBase.ReqInfoTaskBase task) {
        if(null!=view){
            view.showNetworkError();
        }
    }

    private void loadData(boolean isMore) {
        CPIndoorRecListModelManager manager = (CPIndoorRecListModelManager) RequestDataEngine.getInstance().findByInfo(REQUEST_INFO_ID);
        // Load-more passes the manager's mId where a fresh load passes null; both ask for
        // POI_NUMBERS items with INPUT_TYPE.
        if (isMore) {
            pageIndex++;
            manager.mInput.put(INPUT_TYPE, manager.mId,POI_NUMBERS,"");
        } else {
            pageIndex = 1;
            manager.mInput.put(INPUT_TYPE, null,POI_NUMBERS,"");
        }

        // The handler travels with the task so the reply is posted back to
        // IndoorRecordValidHandler.
        ModelManagerBase.ReqInfoTaskBase task = new CPIndoorRecListModelManager.IndoorRecListReqInfoTask(
                REQUEST_INFO_ID,
                1,
                20,
                -1L,
                handler,
                requestSeq++
        );

        RequestDataEngine.getInstance().RequestData(task);
    }


    @Override
    public void setView(RecordListContract.RecordListView view) {
        this.view = view;
    }

    @Override
    public void requireData(boolean isForce) {
        if (!NetworkUtils.isConnect(context)&&null!=view) {
            view.showNetworkError();
            return;
        }

        // Without force, cached data is shown again with no request; for example, returning with
        // 50 items held just calls refreshView.
        if (!isForce && dataList.size() != 0) {
            if(null!=view){
                view.refreshView();
            }
            return;
        }

        if(null!=view){
            view.showLoading();
        }

        // A full reload resets pageIndex to 1, so the success path clears old items before adding
        // the new page.
        loadData(false);
    }

    @Override
    public void requireMore() {
        if (!NetworkUtils.isConnect(context)) {
            if(null!=view){
                view.showNetworkError();
                return;
            }
        }

        if(null!=view){
            view.showLoading();
        }

        // Increments pageIndex, so the success path appends to the items already held.
        loadData(true);
    }

    @Override
    public void cancelRequire() {

    }

    @Override
    public boolean canDataDelete() {
        return false;
    }

    @Override
    public void deleteData(OnDeleteFinishedListener listener) {

    }

}
