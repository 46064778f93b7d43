/*
 * Gson model of the bind reply: whether a new task was bound, its starting money, the reward of
 * the previously bound task, and an expiry time. Each field is filled from its SerializedName key
 * and stays false or 0 when that key is absent.
 */
package com.autonavi.gxdtaojin.function.timelimittask.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class TaskBindResponse extends RequestModel {

    /**
     * 是否绑定了新任务
     */
    @SerializedName("is_new_task_bind")
    public boolean isNewTaskBind;

    /**
     * 新任务的开始金额
     */
    @SerializedName("start_money")
    public double startMoney;

    /**
     * 上次绑定任务的奖励金额
     */
    @SerializedName("last_reward_money")
    public double lastRewardMoney;

    /**
     * 到期时间
     */
    @SerializedName("expire_time")
    public long expireTime;
}
