/*
 * Carries a Gson-mapped check status as a bare integer code, plus an optional reason and an
 * optional step number for lack of support.
 */
package com.alsavio.slam.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CheckStateData implements Serializable {
    /**
     * Primitive int, so a missing key reads as 0 rather than null; no mapping to CheckState is
     * made here.
     */
    @SerializedName("check_status")
    private int checkStatus;

    @SerializedName("un_support_reason")
    @Nullable
    private String unSupportReason;

    /**
     * Boxed Integer so that an absent step stays null and can be told apart from step 0.
     */
    @SerializedName("un_support_step")
    @Nullable
    private Integer unSupportStep;

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    @Nullable
    public String getUnSupportReason() {
        return unSupportReason;
    }

    public void setUnSupportReason(@Nullable String unSupportReason) {
        this.unSupportReason = unSupportReason;
    }

    @Nullable
    public Integer getUnSupportStep() {
        return unSupportStep;
    }

    public void setUnSupportStep(@Nullable Integer unSupportStep) {
        this.unSupportStep = unSupportStep;
    }
}
