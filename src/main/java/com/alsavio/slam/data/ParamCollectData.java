/*
 * Maps one Gson record of a participation entry: an id, a participation flag, an integer status,
 * reward, submit and audit times, a fail reason and a can-mark flag, all kept exactly as received.
 * It also holds an intrinsics flag.
 */
package com.alsavio.slam.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ParamCollectData {
    @SerializedName("id")
    private String id;

    /**
     * The JSON key is is_participate while the accessor is isParticipate; like the other primitive
     * booleans, it reads false when the key is absent.
     */
    @SerializedName("is_participate")
    private boolean participate;

    @SerializedName("status")
    private int status;

    /**
     * Money and times are plain strings; no number or date parsing happens here.
     */
    @SerializedName("reward_money")
    private String rewardMoney;

    @SerializedName("submit_time")
    private String submitTime;

    @SerializedName("audit_time")
    private String auditTime;

    @SerializedName("fail_reason")
    private String failReason;

    @SerializedName("can_mark")
    private boolean canMark;

    @Expose(serialize = false)
    private boolean intrinsics = true;

    public boolean isParticipate() {
        return participate;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCanMark() {
        return canMark;
    }

    public String getId() {
        return id;
    }

    public boolean isIntrinsics() {
        return intrinsics;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntrinsics(boolean intrinsics) {
        this.intrinsics = intrinsics;
    }

    public void setParticipate(boolean participate) {
        this.participate = participate;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
