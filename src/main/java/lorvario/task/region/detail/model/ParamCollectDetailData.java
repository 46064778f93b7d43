/*
 * Holds the server's record of the data-collection step that follows shooting, read from JSON
 * through Gson into private fields. Every field is exposed through a plain getter and setter, with
 * no validation or derived values. @Keep stops code shrinking from removing or renaming the class,
 * which reflection-based parsing relies on. A field missing from the JSON keeps its Java default,
 * and showDialog defaults to true.
 */
package lorvario.task.region.detail.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 参与参数收集数据
 */
@Keep
public class ParamCollectDetailData {

    /**
     * ：审核时间
     */
    @SerializedName("audit_time")
    private String auditTime;

    /**
     * ：失败原因
     */
    @SerializedName("fail_reason")
    private String failReason;

    /**
     * ：参数收集id
     */
    @SerializedName("id")
    private String id;

    /**
     * ：奖励金额
     */
    @SerializedName("reward_money")
    private String rewardMoney;

    /**
     * ：参数收集状态
     */
    @SerializedName("status")
    private int status;

    /**
     * ：提交时间
     */
    @SerializedName("submit_time")
    private String submitTime;

    /**
     * ：是否可以标记问题
     */
    @SerializedName("can_mark")
    private boolean canMark;

    /**
     * ：本次任务是否参与了参数收集
     */
    @SerializedName("is_participate")
    private boolean participate;

    /**
     * 是否展示弹窗
     */
    @SerializedName("show_dialog")
    private boolean showDialog = true;

    /**
     * The audit and submit times are kept as strings, exactly as sent; nothing here parses them.
     */
    public String getAuditTime() {
        return auditTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getId() {
        return id;
    }

    /**
     * The reward amount is a string, so callers must parse it before doing any arithmetic.
     */
    public String getRewardMoney() {
        return rewardMoney;
    }

    /**
     * Returns 0 when the JSON had no status key; the meaning of each value is not defined here.
     */
    public int getStatus() {
        return status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    /**
     * Both boolean flags default to false when absent.
     */
    public boolean isCanMark() {
        return canMark;
    }

    public boolean isParticipate() {
        return participate;
    }

    /**
     * True unless the JSON sends false or setShowDialog changes it, because the initializer runs
     * before Gson fills in fields.
     */
    public boolean isShowDialog() {
        return showDialog;
    }

    /**
     * The setters only assign. They let local code change the parsed values, for example clearing
     * showDialog once the dialog has been shown.
     */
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

    public void setParticipate(boolean participate) {
        this.participate = participate;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
