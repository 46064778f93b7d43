/*
 * Holds the Gson-mapped storage path and MD5 digest of a model file, both starting as empty
 * strings.
 */
package com.alsavio.slam.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SlamConfigResponse implements Serializable {
    /**
     * The empty default means both getters return a non-null string when the key is missing.
     */
    @SerializedName("slam_model_oss_path")
    private String slamModelOssPath = "";

    @SerializedName("slam_model_md5")
    private String slamModelMD5 = "";

    public String getSlamModelMD5() {
        return slamModelMD5;
    }

    public String getSlamModelOssPath() {
        return slamModelOssPath;
    }

    public void setSlamModelMD5(String slamModelMD5) {
        this.slamModelMD5 = slamModelMD5;
    }

    public void setSlamModelOssPath(String slamModelOssPath) {
        this.slamModelOssPath = slamModelOssPath;
    }
}
