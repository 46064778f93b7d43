/*
 * Gson model of the certify-id reply; FaceRecognizeDialog verifies only when errno is 0 and
 * certifyId is non-empty.
 */
package com.autonavi.collection.realname.logic;

import com.google.gson.annotations.SerializedName;

public class GetCertifyIdResponse {

    @SerializedName("certify_id")
    public String certifyId;
    @SerializedName("errno")
    public int errno;
    @SerializedName("errinfo")
    public String errinfo;

}
