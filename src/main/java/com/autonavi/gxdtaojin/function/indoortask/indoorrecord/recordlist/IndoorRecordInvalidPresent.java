/*
 * Presents the invalid indoor task records for a record list screen and keeps them in memory
 * between refreshes. A request sets up the model manager's shared input and submits a task to
 * RequestDataEngine; the reply comes back through the Handler, which calls requestSuccess or
 * requestFail. requestSuccess reads the parsed results from the same manager and fills the records
 * list, replacing it on page 1 and appending on later pages, then asks the view to redraw. setView
 * must be called before any screen updates happen; while view is null, results are still stored
 * but nothing is shown.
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

public class IndoorRecordInvalidPresent implements RecordListContract.IPresent<IndoorRecordInvalidData> {

    /**
     * Page size written into the manager's input on both a reload and a load-more.
     */
    public static final int POI_NUMBERS = 50;
    private static final int MODEL_ID = 8079;
    private static final int INPUT_TYPE = 3;

    /**
     * Routes each reply by msg.what to the presenter and drops messages whose obj is not a
     * ReqInfoTaskBase.
     */
    public static class IndoorRecordInvalidHandler extends Handler {

        private IndoorRecordInvalidPresent present;

        public IndoorRecordInvalidHandler(IndoorRecordInvalidPresent present){
            this.present = present;
        }

        @Override
        public void handleMessage(Message msg) {
            if(present == null)
                return;

            if(msg.obj == null || !(msg.obj instanceof ModelManagerBase.ReqInfoTaskBase)){
                return;
            }

            ModelManagerBase.ReqInfoTaskBase req = (ModelManagerBase.ReqInfoTaskBase) msg.obj;

            // only 106 is a success, every other message counts as a failure
            switch (msg.what) {
                case CPConst.PARSER_SUCCESS: {
                    present.requestSuccess(req);
                }
                break;

                default:
                    present.requestFail(req);
                    break;
            }
        }
    }

    /**
     * Set to 1 on reload and raised by one on each load-more. For example, a reload and then two
     * load-mores leave page at 3, so the results of those later pages are appended.
     */
    private int page = 1;

    /**
     * Raised after each request, so each submitted task carries its own id.
     */
    private int requestId = 1;

    private Handler handler;
    private Context context;

    private RecordListContract.RecordListView view;

    private List<IndoorRecordInvalidData> records = new LinkedList<>();

    public IndoorRecordInvalidPresent(Context context) {
        this.context = context;
        this.handler = new IndoorRecordInvalidHandler(this);
    }

    /**
     * Both branches overwrite the manager's shared mInput before submitting. A reload passes null
     * where a load-more passes the manager's current mId.
     */
    private void loadRecords(boolean isMore){

        CPIndoorRecListModelManager manager = (CPIndoorRecListModelManager) RequestDataEngine.getInstance().findByInfo(MODEL_ID);
        if(isMore){
            page += 1;
            manager.mInput.put(INPUT_TYPE,
                    manager.mId,
                    POI_NUMBERS,"");
        }else{
            page = 1;
            manager.mInput.put(INPUT_TYPE,
                    null,
                    POI_NUMBERS,"");
        }

        // The task carries the handler, so its reply reaches IndoorRecordInvalidHandler on the
        // handler's thread.
        CPIndoorRecListModelManager.IndoorRecListReqInfoTask reqInfoTask = new CPIndoorRecListModelManager.IndoorRecListReqInfoTask(
                MODEL_ID, 1, 20, -1L,
                handler, requestId++);
        RequestDataEngine.getInstance().RequestData(reqInfoTask);
    }
    @Override
    public boolean canDataDelete() {
        return false;
    }

    @Override
    public void cancelRequire() {

    }

    @Override
    public List<IndoorRecordInvalidData> getData() {

        return records;
    }

    @Override
    public void deleteData(OnDeleteFinishedListener listener) {

    }

    public void requestFail(ModelManagerBase.ReqInfoTaskBase req){
        if(view != null){
            view.showNetworkError();
        }
    }
    /**
     * Reads the results from the manager found by MODEL_ID, not from req. Each entry is wrapped
     * with a flag that is true only when its task type equals "nomap".
     */
    public void requestSuccess(ModelManagerBase.ReqInfoTaskBase req){

        if(page == 1)
            records.clear();

        CPIndoorRecListModelManager manager = (CPIndoorRecListModelManager) RequestDataEngine.getInstance().findByInfo(MODEL_ID);
        for(IndoorRecResultInfo info : manager.mIndoorRecResultInfos){

            records.add(new IndoorRecordInvalidData(info.getTaskType().equals("nomap"),
                    info));
        }
        if(view != null){
            view.refreshView();
        }
    }

    @Override
    public void requireData(boolean isForce) {
        // 无网络
        if (!NetworkUtils.isConnect(this.context)){
            if(view != null) {
                view.showNetworkError();
                return;
            }
        }

        // A call that is not forced, made while records are cached, only redraws the view and
        // sends no request.
        if(!isForce && records.size() != 0){
            if(view != null)
                view.refreshView();
            return;
        }

        if(view != null)
            view.showLoading();

        loadRecords(false);

    }

    /**
     * Has no cached-data shortcut: every call with a connection shows loading and asks for the
     * next page.
     */
    @Override
    public void requireMore() {

        // 无网络
        if (!NetworkUtils.isConnect(this.context)) {
            if(view != null) {
                view.showNetworkError();
                return;
            }
        }

        if(view != null)
            view.showLoading();

        loadRecords(true);
    }

    @Override
    public void setView(RecordListContract.RecordListView view) {
        this.view = view;
    }

}
