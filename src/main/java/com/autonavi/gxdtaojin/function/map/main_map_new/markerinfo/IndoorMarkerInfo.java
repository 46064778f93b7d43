/*
 * Carries a task type string and a fine-map flag for an indoor marker, both public and also set
 * through chained setters that return this, and names the indoor style strategy class through
 * getStrategy.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.IndoorMarkerStyleStrategy;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

public class IndoorMarkerInfo implements IMarkerInfo {

    public String taskType;
    public boolean fineMap;

    @Override
    public Class getStrategy() {
        return IndoorMarkerStyleStrategy.class;
    }


    public String getTaskType() {
        return taskType;
    }

    public boolean isFineMap() {
        return fineMap;
    }

    public IndoorMarkerInfo setFineMap(boolean fineMap) {
        this.fineMap = fineMap;
        return this;
    }

    public IndoorMarkerInfo setTaskType(String taskType) {
        this.taskType = taskType;
        return this;
    }
}
