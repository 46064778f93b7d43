/*
 * Requests the explore task for one area, given its uuid and a longitude/latitude pair. It passes
 * the resulting ExploreTaskData or error message to the view given at construction, and skips the
 * view call when that view is null.
 */
package com.autonavi.gxdtaojin.function.areaexplore.task;

import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;

public class AreaExploreTaskPresenter {
    private final ExploreTaskView exploreTaskView;

    public interface ExploreTaskView {
        void updateMarkerFail(String msg);

        void updateMarkerSuccess(ExploreTaskData exploreTaskData);
    }

    public AreaExploreTaskPresenter(ExploreTaskView view) {
        exploreTaskView = view;
    }

    public void refreshMarkerData(String uuid, double lng, double lat) {
        // The fourth argument is always 2 here. On failure the errorCode is dropped and only the
        // message reaches the view.
        RetrofitManager.getInstance().apiService().exploreTask(uuid, lng, lat, 2)
                .enqueue(new CommonCallBack<ExploreTaskData>() {
                    @Override
                    public void onRequestSuccess(ExploreTaskData exploreTaskData) {
                        if (exploreTaskView != null) {
                            exploreTaskView.updateMarkerSuccess(exploreTaskData);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (exploreTaskView != null) {
                            exploreTaskView.updateMarkerFail(msg);
                        }
                    }
                });
    }
}
