/*
 * Turns one sub-task into a map marker placed at the first point of its coordinate string. Its
 * icon shows a bubble with the task's price and reflects the task's cluster state. A null task, or
 * one whose coordinates parse to no points, produces no marker.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.map;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.contract.apply.model.entity.TaskDetailResponse;
import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPServerCoordsParser;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.mapcontroller.drawables.options.IMarkerOption;
import com.autonavi.mapcontroller.drawables.options.MCMarkerOption;
import com.autonavi.mapcontroller.operator.ITransformer;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

import java.util.List;

public class MapMarkTransformer implements ITransformer<IMarkerOption, TaskDetailResponse.ListItem> {
    private BitmapDescriptor createBitmapDescriptor(TaskDetailResponse.ListItem tDetailTask) {
        // The shared style manager builds the icon bitmap using the application-wide context, with
        // the price turned into text by String.valueOf.
        GTMarkerStyleManager tMarkerStyleManager = GTMarkerStyleManager.getInstance();

        RoadMarkerInfo tMarkerInfo = new RoadMarkerInfo();
        tMarkerInfo.setNeedShowBubble(true)
                .setTotalPrice(String.valueOf(tDetailTask.price))
                .setCluster(tDetailTask.isCluster());
        return tMarkerStyleManager.getBitmapDescriptor(CPApplication.mContext, tMarkerInfo);
    }

    /**
     * 获取任务详情的第一个点坐标
     *
     * @param tDetailTask 联通区子任务
     * @return 坐标
     */
    private LatLng getFirstLatLng(TaskDetailResponse.ListItem tDetailTask) {
        List<LatLng> firstList = CPServerCoordsParser.getCoordList(tDetailTask.coords);
        // Only the first point is used. An empty parse result leaves the task with no position, so
        // transform returns null and no marker is drawn.
        if (firstList.isEmpty()){
            return null;
        }
        return firstList.get(0);
    }


    /**
     * 实现转换为引擎可用对象的推荐重写方法
     *
     * @param input 进行转换的数据
     * @return 可以直接交由地图引擎使用的对象
     */
    @Override
    public IMarkerOption transform(TaskDetailResponse.ListItem input) {

        if (input == null) {
            return null;
        }

        LatLng latLng = getFirstLatLng(input);
        if (latLng == null) {
            return null;
        }

        MCMarkerOption markerOption = new MCMarkerOption();
        markerOption.position(latLng)
                .icon(createBitmapDescriptor(input));
        return markerOption;
    }
}
