/*
 * Gson-mapped holder for a response's "url" string and "status" flag, exposed through getters and
 * setters; when a key is absent the field keeps its default of null or false.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.model;

import com.google.gson.annotations.SerializedName;

public class NewbieExamineModel {
    
    @SerializedName("url")
    private String url;
    @SerializedName("status")
    private boolean status;
    
    public String getUrl() {
        return url;
    }
    
    public boolean isStatus() {
        return status;
    }
    
    public void setStatus(boolean status) {
        this.status = status;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
}
