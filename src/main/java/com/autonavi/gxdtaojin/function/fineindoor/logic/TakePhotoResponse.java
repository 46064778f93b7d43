/*
 * Gson model that adds the submit expire time to the common RequestModel reply; both
 * TakePhotoLogic and SubmitShopLogic parse into it.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class TakePhotoResponse extends RequestModel {

    @SerializedName("submit_expire_time")
    public long submitExpireTime;
}
