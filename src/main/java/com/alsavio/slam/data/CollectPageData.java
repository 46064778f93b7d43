/*
 * Holds eight Gson-mapped strings for a three-step page, grouped by step: code and tips, then
 * jump, photo, tips and warn, then tips and warn. It also keeps an intrinsics flag. Getters and
 * setters pass values through unchanged, and any string stays null when its key is missing from
 * the JSON.
 */
package com.alsavio.slam.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CollectPageData implements Serializable {

    @SerializedName("step1_code")
    private String step1Code;

    @SerializedName("step1_tips")
    private String step1Tips;

    @SerializedName("step2_jump")
    private String step2Jump;

    @SerializedName("step2_photo")
    private String step2Photo;

    @SerializedName("step2_tips")
    private String step2Tips;

    @SerializedName("step2_warn")
    private String step2Warn;

    @SerializedName("step3_tips")
    private String step3Tips;

    @SerializedName("step3_warn")
    private String step3Warn;

    /**
     * Volatile, so a write on one thread is seen by reads on another. It has no SerializedName, so
     * Gson maps it under its field name. The initializer keeps it true when that key is absent,
     * because Gson builds the object through the implicit no-arg constructor.
     */
    private volatile boolean intrinsics = true;


    public String getStep1Code() {
        return step1Code;
    }

    public String getStep1Tips() {
        return step1Tips;
    }

    public String getStep2Jump() {
        return step2Jump;
    }

    public String getStep2Photo() {
        return step2Photo;
    }

    public String getStep2Tips() {
        return step2Tips;
    }

    public String getStep2Warn() {
        return step2Warn;
    }

    public String getStep3Tips() {
        return step3Tips;
    }

    public String getStep3Warn() {
        return step3Warn;
    }

    public boolean isIntrinsics() {
        return intrinsics;
    }

    public void setIntrinsics(boolean intrinsics) {
        this.intrinsics = intrinsics;
    }

    public void setStep1Code(String step1Code) {
        this.step1Code = step1Code;
    }

    public void setStep1Tips(String step1Tips) {
        this.step1Tips = step1Tips;
    }

    public void setStep2Jump(String step2Jump) {
        this.step2Jump = step2Jump;
    }

    public void setStep2Photo(String step2Photo) {
        this.step2Photo = step2Photo;
    }

    public void setStep2Tips(String step2Tips) {
        this.step2Tips = step2Tips;
    }

    public void setStep2Warn(String step2Warn) {
        this.step2Warn = step2Warn;
    }

    public void setStep3Tips(String step3Tips) {
        this.step3Tips = step3Tips;
    }

    public void setStep3Warn(String step3Warn) {
        this.step3Warn = step3Warn;
    }
}
