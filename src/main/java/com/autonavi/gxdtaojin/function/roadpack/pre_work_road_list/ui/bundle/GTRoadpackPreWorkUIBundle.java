/*
 * Groups what the pre-work road screen needs in one object: roads for the map, rows for the list,
 * the detail bundle, and the checked and total road counts.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.bundle;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerItemBundle;

import java.util.List;

public class GTRoadpackPreWorkUIBundle {
    public List<PoiRoadTaskInfo> roadsForMap;
    public List<GTRoadpackRecyclerItemBundle> roadsForList;
    public GTRoadpackPreWorkDetailBundle detailBundle;
    public int totalRoadCount;
    public int checkValidRoadCount;
}
