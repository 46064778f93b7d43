/*
 * Gson model of the upload reply, reading the JSON field "ossUrl".
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class UploadPhotoResponse extends RequestModel {
    @SerializedName("ossUrl")
    public String ossUrl;

}
