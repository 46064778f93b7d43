/*
 * Gson model of a real-name reply carrying errno, errinfo and a verify_id string.
 */
package com.autonavi.collection.realname.logic;

import com.google.gson.annotations.SerializedName;

public class RealNameResponse  {
    @SerializedName("errno")
    public int errno;
    @SerializedName("errinfo")
    public String errinfo;
    @SerializedName("verify_id")
    public String verify_id;

}
