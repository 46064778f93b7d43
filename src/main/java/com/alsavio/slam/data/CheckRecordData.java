/*
 * Describes one check record mapped to and from JSON through Gson: when it ran, whether it
 * succeeded, an optional message and a validity flag, each a simple property with no validation.
 */
package com.alsavio.slam.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CheckRecordData implements Serializable {

    /**
     * Kept as the raw string from the JSON; no date parsing or format is enforced here.
     */
    @SerializedName("check_date")
    private String checkDate;

    @SerializedName("check_success")
    private boolean checkSuccess;

    @SerializedName("check_message")
    @Nullable
    private String checkMessage;

    /**
     * Independent of checkSuccess, so a record can carry any mix of the two flags; both are false
     * when their keys are absent.
     */
    @SerializedName("check_valid")
    private boolean checkValid;


    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public boolean isCheckSuccess() {
        return checkSuccess;
    }

    public void setCheckSuccess(boolean checkSuccess) {
        this.checkSuccess = checkSuccess;
    }

    @Nullable
    public String getCheckMessage() {
        return checkMessage;
    }

    public void setCheckMessage(@Nullable String checkMessage) {
        this.checkMessage = checkMessage;
    }

    public boolean isCheckValid() {
        return checkValid;
    }

    public void setCheckValid(boolean checkValid) {
        this.checkValid = checkValid;
    }
}
