/*
 * Holds a Gson-mapped reply that says whether something is supported and, when it is not, gives an
 * optional reason. Both fields are plain read/write properties with no checks.
 */
package com.alsavio.slam.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CheckModelResponse implements Serializable {
    @SerializedName("support")
    private boolean support;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    /**
     * Nullable: stays null when the reply omits this key.
     */
    @SerializedName("un_support_reason")
    @Nullable
    private String unSupportReason;

    @Nullable
    public String getUnSupportReason() {
        return unSupportReason;
    }

    public void setUnSupportReason(@Nullable String unSupportReason) {
        this.unSupportReason = unSupportReason;
    }
}
