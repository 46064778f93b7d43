/*
 * Loads the POI detail records of one task through the shared request engine and serves them to
 * the view floor by floor. When nothing is cached, updateFloorsInfo with floor arguments starts a
 * request, and the handler routes the outcome to requestSuccess or requestFail. requestSuccess
 * rebuilds floorInfoMap from the model manager and tells the view to refresh, after which the view
 * reads rows through getData. The requesting flag stops a second request from starting until one
 * of the two outcome methods clears it.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecPoiResultInfo;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecPoiDetailModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 详情页面数据控制类
 * 
 * 
 */
public class IndoorDetailListPresent implements
        IndoorDetailListContract.DetailListPresenter<IndoorDetailFloorInfo> {

    // 视图接口
    private IndoorDetailListContract.DetailListView view;
    private String taskId;

    // 记录此任务的全部待编辑poi数量
    private int totalEditNum = 0;

    /**
     * Source of the task-wide values: floors, name, submit count, pass count and money.
     */
    private IndoorRecResultInfo recResult;
    /**
     * Keyed by floor. An empty map means no result has been loaded yet, which is what
     * updateFloorsInfo checks.
     */
    private HashMap<String, IndoorDetailFloorInfo> floorInfoMap = new HashMap<String, IndoorDetailFloorInfo>();

    /**
     * Passed with each request and then incremented, so the first request carries 1 and the next
     * carries 2.
     */
    private int requestSeq = 1;
    private Handler handler;

    /**
     * Set when a request is sent and cleared by both requestSuccess and requestFail, so only one
     * request is in flight at a time.
     */
    private boolean requesting = false;

    /**
     * Only PARSER_SUCCESS counts as success; every other message code, including -3 and any
     * unlisted one, goes to requestFail.
     */
    public static class IndoorDetailListHandler extends Handler {
        private IndoorDetailListPresent presenter;

        public IndoorDetailListHandler(IndoorDetailListPresent present) {
            presenter = present;
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.presenter == null) {
                return;
            }

            switch (msg.what) {
                case CPConst.PARSER_FAILURE:
                    presenter.requestFail();
                    break;

                case CPConst.NETWORK_FAILURE:
                case -3:
                    presenter.requestFail();
                    break;
                case CPConst.PARSER_SUCCESS:
                    presenter.requestSuccess();
                    break;

                default:
                    presenter.requestFail();
                    break;
            }
        }
    }

    public IndoorDetailListPresent(Context context, IndoorRecResultInfo taskRecResult,
            IndoorDetailListContract.DetailListView view) {
        this.taskId = taskRecResult.getmTaskId();
        this.recResult = taskRecResult;
        this.view = view;
        // A Handler built without a Looper argument binds to the constructing thread's Looper, so
        // results are handled on that thread.
        handler = new IndoorDetailListHandler(this);
    }

    private void requestDetail() {
        if (requesting) {
            return;
        }
        requesting = true;

        IndoorRecPoiDetailModelManager modelMgr = (IndoorRecPoiDetailModelManager) RequestDataEngine
                .getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL);
        // The task id goes into the shared model manager's input, and requestSuccess later reads
        // the parsed results from that same manager.
        modelMgr.mInput.put(taskId);

        IndoorRecPoiDetailModelManager.IndoorRecPoiDetailReqInfoTask request = new IndoorRecPoiDetailModelManager.IndoorRecPoiDetailReqInfoTask(
                CPModelTypeDefine.AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL, 1, 20,
                -1L, handler, requestSeq++);
        RequestDataEngine.getInstance().RequestData(request);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist.
     * IndoorDetailListContract.DetailListPresenter#getFloors()
     */
    @Override
    public ArrayList<String> getFloors() {
        return recResult.getmFloors();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist.
     * IndoorDetailListContract.DetailListPresenter#getTaskName()
     */
    @Override
    public String getTaskName() {
        return recResult.getmName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist.
     * IndoorDetailListContract.DetailListPresenter#getTotalTaskNum()
     */
    @Override
    public int getTotalTaskNum() {
        return recResult.getmSubmitNum();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist.
     * IndoorDetailListContract.DetailListPresenter#getAllNum()
     */
    @Override
    public int getAllNum() {
        return 0;
    }

    public void requestFail() {
        if (view != null) {
            view.showNetworkError();
        }
        requesting = false;
    }

    /**
     * Example: results for floor 1 with 3 records and floor 2 with 5 give a totalEditNum of 8.
     * Each floor starts with an edit count of 0, the task pass count as its valid count and the
     * task-wide money as its price.
     */
    public void requestSuccess() {

        // Cleared first so that floors missing from the new result do not linger from an earlier
        // one.
        floorInfoMap.clear();
        // 每次拉取请求,都要重置totalEditNum
        totalEditNum = 0;

        IndoorRecPoiDetailModelManager mModelMgr = (IndoorRecPoiDetailModelManager) RequestDataEngine
                .getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL);
        Set<String> floors = mModelMgr.mIndoorRecPoiResultInfos.keySet();
        for (String floor : floors) {
            IndoorDetailFloorInfo floorInfo = new IndoorDetailFloorInfo(floor);
            ArrayList<IndoorRecPoiResultInfo> tempList = mModelMgr.mIndoorRecPoiResultInfos
                    .get(floor);
            floorInfo.setTotalEditNum(0, recResult.getmPassNum());// 默认都是未操作条目
            floorInfo.setTotalPrice(recResult.getmMoney());
            totalEditNum += tempList.size();
            floorInfo.refreshData(tempList);
            floorInfoMap.put(floor, floorInfo);
        }
        if (view != null) {
            view.refreshView();
        }

        requesting = false;
    }

    /**
     * The floor arguments are ignored. An empty cache shows loading and sends a request; otherwise
     * the view just refreshes from the cache.
     */
    @Override
    public void updateFloorsInfo(String... floorIndex) {
        if (floorInfoMap.size() == 0) {
            if (view != null) {
                view.showLoading();
            }

            requestDetail();
        } else {
            if (view != null) {
                view.refreshView();
            }
        }
    }

    /**
     * In the full case the cached floor is returned, with a zero edit count first replaced by the
     * task total. For example, a floor built in requestSuccess reads 8 from the example there on
     * its first fetch and keeps that value afterwards.
     */
    @Override
    public IndoorDetailFloorInfo getData(String floorIndex, boolean isJustInvalidPoi) {
        IndoorDetailFloorInfo floorInfo = floorInfoMap.get(floorIndex);
        if (floorInfo != null) {
            if(!isJustInvalidPoi) {
                // 尚未设置总数时补上
                if (floorInfo.getTotalEditNum() == 0) {
                    floorInfo.setTotalEditNum(totalEditNum, recResult.getmPassNum());
                }
                return floorInfo;
                
            }else {
                // The only-invalid view is a fresh object that is never cached. It holds just the
                // rows whose review status is 0, the task-wide edit count and the cached floor's
                // price.
                List<IndoorDetailFloorInfo.PoiInfoInDetail> allList = floorInfo.getData();
                List<IndoorDetailFloorInfo.PoiInfoInDetail> invalidList = new LinkedList<IndoorDetailFloorInfo.PoiInfoInDetail>();
                for (IndoorDetailFloorInfo.PoiInfoInDetail poiInfoInDetail : allList) {
                    if(poiInfoInDetail.isValid() == 0){
                        invalidList.add(poiInfoInDetail);
                    }
                }
                IndoorDetailFloorInfo newFloorInfo = new IndoorDetailFloorInfo(floorIndex);
                newFloorInfo.setTotalEditNum(totalEditNum, recResult.getmPassNum());
                newFloorInfo.updateData(invalidList) ;
                newFloorInfo.setTotalPrice(floorInfo.getTotalPrice());
                return newFloorInfo;
            }
        } else {
            // An unknown floor gets an empty entry. It is stored only once a result has filled the
            // map, so before the first result or after a failed request updateFloorsInfo still
            // requests.
            IndoorDetailFloorInfo floorInfoNew = new IndoorDetailFloorInfo(floorIndex);
            floorInfoNew.setTotalEditNum(totalEditNum, recResult.getmPassNum());
            floorInfoNew.setTotalPrice(recResult.getmMoney());
            if (!floorInfoMap.isEmpty()) {
                floorInfoMap.put(floorIndex, floorInfoNew);
            }
            return floorInfoNew;
        }
    }

    @Override
    public IndoorTaskInfo getTaskInfo() {
        return null;
    }

    /**
     * This list is read-only: no editing, no pull refresh, and the only-invalid checkbox is shown.
     */
    @Override
    public boolean isDataEditable() {
        return false;
    }

    @Override
    public boolean isPullRefresh() {
        return false;
    }

    @Override
    public boolean showJustInvalidCheckbox() {
        return true;
    }

    @Override
    public void changeFloorInBatch(String fileType, String mCurrentShowFloorIndex) {
    }

    @Override
    public boolean canChangeFloorTo(String floorIndex) {
        return false;
    }

    @Override
    public void chooseAllPhotos(String condition, boolean mCurrentAllChoosed) {
    }

    @Override
    public void deleteInBatch(String mCurrentShowFloorIndex) {
    }

    @Override
    public void goToEditPhotoView(String reason, int photoIndex) {
    }

    @Override
    public void goToPhotoPreview(String reason, int photoIndex) {
    }

    /**
     * A call with no arguments resolves here instead of to the varargs overload, so it neither
     * requests nor refreshes; pass a floor index to reach the loading path.
     */
    @Override
    public void updateFloorsInfo() {
    }

}
