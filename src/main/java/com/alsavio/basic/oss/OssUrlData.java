/*
 * Gson holder for one URL string read from the JSON key oss_url; @Keep preserves the field for
 * reflection.
 */
package com.alsavio.basic.oss;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OssUrlData {

    @SerializedName("oss_url")
    private String ossUrl;

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
