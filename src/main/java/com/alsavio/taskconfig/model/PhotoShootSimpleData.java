/*
 * Slim photo record carrying only the display order and the source photo's OSS key, bound to the
 * same JSON keys, number and pic_id, as the matching PhotoShootData fields.
 */
package com.alsavio.taskconfig.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PhotoShootSimpleData {
    // 图片顺位
    private int number;

    // 源照片 oss-key
    @SerializedName("pic_id")
    private String ossPath;


    public int getNumber() {
        return number;
    }

    public String getOssPath() {
        return ossPath;
    }


    public void setNumber(int number) {
        this.number = number;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }


}
