/*
 * Gson response model carrying four task counts: road tasks, monthly-package road tasks, yard
 * tasks and monthly-package yard tasks.
 */
package com.autonavi.gxdtaojin.function.main.tasks.road.data.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class AvailableTaskModel extends RequestModel {

    /**道路任务总数
     */

    @SerializedName(value = "daolu_num")
    private int roadTaskCount;


    /**
     * The two road counts are private and reached only through these accessors, while the two yard
     * counts are public fields; Gson fills both kinds by reflection, so the access level makes no
     * difference to parsing.
     */
    public int getRoadPackageTaskCount() {
        return roadPackageTaskCount;
    }

    public int getRoadTaskCount() {
        return roadTaskCount;
    }

    public void setRoadPackageTaskCount(int roadPackageTaskCount) {
        this.roadPackageTaskCount = roadPackageTaskCount;
    }

    public void setRoadTaskCount(int roadTaskCount) {
        this.roadTaskCount = roadTaskCount;
    }

    /**包月道路任务总数
     */

    @SerializedName(value = "package_num")
    private int roadPackageTaskCount;

    /**
     * 园区包月任务总数
     */

    @SerializedName(value = "yard_package")
    public int yardPackageTaskCount;

    /**
     * 园区任务数量
     */
    @SerializedName(value = "yard")
    public int yardTaskCount;



}
