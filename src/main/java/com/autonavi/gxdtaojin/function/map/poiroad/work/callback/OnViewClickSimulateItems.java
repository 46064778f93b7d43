/*
 * Click callbacks for simulating one road, given two ids, or a whole task, given its task id.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.callback;

public interface OnViewClickSimulateItems {

    /**
     * 模拟行货
     *
     * @param id road_id
     */
    void onSimulateSingleClick(String id, String id2);

    /**
     * 模拟多货
     */
    void onSimulateAllClick(String taskId);
}
