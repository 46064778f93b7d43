/*
 * Maps the reply's "data" value, a bare number, straight to rewardTotal, which reads 0.0 when the
 * value is absent.
 */
package com.autonavi.gxdtaojin.home.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class QuestionRewardResponse extends RequestModel {
    @SerializedName("data")
    public double rewardTotal;
}
