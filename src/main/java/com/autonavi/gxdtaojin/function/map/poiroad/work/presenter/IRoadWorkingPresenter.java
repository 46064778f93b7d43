/*
 * Common contract of the road and road package presenters: the map manager, repository and view
 * are injected through setters before initCurrentView and loadOtherTasks use them, and onDestroy
 * ends the presenter's work.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.presenter;

import com.autonavi.gxdtaojin.function.map.poiroad.work.data.IRWDataRepository;
import com.autonavi.gxdtaojin.function.map.poiroad.work.map.RWBaseMapManager;
import com.autonavi.gxdtaojin.function.map.poiroad.work.view.IRWView;

/**
 * @Description: 道路包、道路作业Presenter的公共方法
 */
public interface IRoadWorkingPresenter<R extends IRWDataRepository> {

    void setMapManager(RWBaseMapManager manager);

    void setRepository(R dataRepository);

    void setView(IRWView view);

    void initCurrentView();

    void loadOtherTasks();

    void overView(boolean isOverView);

    void onOrientationChange();

    void afterCheck(int checkStatus);

    void onDestroy();

    void setOnHandleCallback(OnHandleCallback callback);

    interface OnHandleCallback {

        /**
         * Called once the roads of the other tasks have been drawn.
         */
        void afterOtherRoadDrew();

    }
}
