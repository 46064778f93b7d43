/*
 * Reads realname_notice from the top level of the reply, and a missing key leaves 0, which means
 * no prompt.
 */
package com.autonavi.gxdtaojin.home.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class RealnameShowNoticeResponse extends RequestModel {

    @SerializedName("realname_notice")
    public int realnameNotice; // 1弹出提示；0不弹出

}
