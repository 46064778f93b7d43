/*
 * Fetches area-explore markers for a map region and sends an unlock request for an area, passing
 * each asynchronous result to the view given at construction. refreshMarkerData turns a
 * MyPositionData into a bounding box plus a centre, then hands the returned marker list to
 * updateMarkerSuccess or the error message to updateMarkerFail. unlockArea reports through
 * lockSuccess or lockFail. Each callback checks the view for null, so a presenter built with a
 * null view still sends requests but drops their results.
 */
package com.autonavi.gxdtaojin.function.areaexplore.map;

import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;

import java.util.List;

public class TaskMapPresenter {
    private final TaskMapView2 taskMapView;

    public interface TaskMapView2 {
        void lockFail(String msg);

        void lockSuccess(String uuid);

        void updateMarkerFail(String msg);

        void updateMarkerSuccess(List<TaskMapMarkerData> list);
    }

    public TaskMapPresenter(TaskMapView2 view) {
        taskMapView = view;
    }

    public void refreshMarkerData(MyPositionData myPositionData) {
        // Longitude is the x axis and latitude the y axis: the min corner gives left and bottom,
        // the max corner gives right and top. A null position among the three throws here, before
        // any request is sent.
        double m_left = myPositionData.getMinPosition().longitude;
        double m_bottom = myPositionData.getMinPosition().latitude;
        double m_right = myPositionData.getMaxPosition().longitude;
        double m_top = myPositionData.getMaxPosition().latitude;
        double m_centreX = myPositionData.getMyPosition().longitude;
        double m_centreY = myPositionData.getMyPosition().latitude;
        RetrofitManager.getInstance().apiService().getAreaExploreMarker(m_left, m_bottom, m_right, m_top, m_centreX, m_centreY )
                .enqueue(new CommonCallBack<List<TaskMapMarkerData>>() {

                    @Override
                    public void onRequestSuccess(List<TaskMapMarkerData> data) {
                        if (taskMapView != null) {
                            taskMapView.updateMarkerSuccess(data);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (taskMapView != null) {
                            taskMapView.updateMarkerFail(msg);
                        }
                    }
                });
    }

    public void unlockArea(final String uuid, double lat, double lng){
        // The server call takes longitude before latitude, the reverse of this method's own
        // parameter order.
        RetrofitManager.getInstance().apiService().unlockArea(uuid, lng, lat)
                .enqueue(new CommonCallBack<String>() {
                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (taskMapView != null) {
                            taskMapView.lockFail(msg);

                        }
                    }

                    @Override
                    public void onRequestSuccess(String s) {
                        if (taskMapView != null) {
                            // uuid is final so the callback can pass the same id back to the view
                            // once the request succeeds.
                            taskMapView.lockSuccess(uuid);

                        }
                    }
                });
    }
}
