/*
 * Edit-task settings from bianji_conf: exp starts at 0 and tips at an empty list that
 * packEditConfig appends to in array order.
 */
package com.autonavi.gxdtaojin.function.Config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 编辑任务下发
 */

public class GTEditTaskConfigModel implements Serializable {

    @SerializedName("exp")
    public int exp;

    @SerializedName("tips")
    public ArrayList<String> tips;

    public GTEditTaskConfigModel() {
        this.exp = 0;
        this.tips = new ArrayList<>();
    }



}
