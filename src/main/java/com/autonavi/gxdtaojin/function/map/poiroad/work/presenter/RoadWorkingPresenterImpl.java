/*
 * Base presenter that stores the injected map manager, repository, view and draw callback in
 * fields that subclasses read directly. It also owns a worker manager that is created on demand
 * and destroyed in onDestroy.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.presenter;

import android.content.Context;

import com.autonavi.gxdtaojin.function.map.poiroad.work.data.IRWDataRepository;
import com.autonavi.gxdtaojin.function.map.poiroad.work.map.RWBaseMapManager;
import com.autonavi.gxdtaojin.function.map.poiroad.work.view.IRWView;
import com.autonavi.mapcontroller.utils.AsyncWorkerManagerExecutor;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;

/**
 * @Description: presenter基类
 */
public abstract class RoadWorkingPresenterImpl<R extends IRWDataRepository> implements IRoadWorkingPresenter<R> {

    public final Context mContext;
    private IAsyncWorkerManager workerManager;

    public RWBaseMapManager mMapManager;
    public R mDataRepository;
    public IRWView currentView;
    private OnHandleCallback callback;

    public RoadWorkingPresenterImpl(Context context) {
        mContext = context;
    }

    public void afterOtherTaskDrew() {
        // Subclasses call this after drawing other tasks; with no callback set, the notice is
        // dropped.
        if (callback != null){
            callback.afterOtherRoadDrew();
        }
    }

    public IAsyncWorkerManager getWorkerManager() {

        // Replaced when null or when isShutDown reports true, so callers never receive a shut-down
        // manager.
        if(workerManager == null || workerManager.isShutDown()) {

            workerManager = new AsyncWorkerManagerExecutor(true);
        }
        return workerManager;
    }

    @Override
    public void onOrientationChange(){

    }

    @Override
    public void onDestroy() {
        // A later getWorkerManager call builds a new manager if this one reports shut down.
        getWorkerManager().destroy();
    }

    @Override
    public void setMapManager(RWBaseMapManager manager) {
        mMapManager = manager;
    }

    @Override
    public void setOnHandleCallback(OnHandleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setRepository(R dataRepository) {
        mDataRepository = dataRepository;
    }

    @Override
    public void setView(IRWView view) {
        currentView = view;
    }
}
