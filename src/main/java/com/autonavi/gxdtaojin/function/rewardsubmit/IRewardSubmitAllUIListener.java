/*
 * Defines the callbacks through which a batch reward submission reports progress per request, the
 * end of each request, and the end of the whole batch with all its requests.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import java.util.List;

public interface IRewardSubmitAllUIListener {
    /**
     * 进度更新回调
     *
     * @param percent     进度百分比（0~100）
     * @param requestInfo 提交的数据
     */
    void onProgressUpdate(String percent, RewardSubmitRequest requestInfo);

    /**
     * 提交完成（处理失败、成功最后界面展示用）
     */
    void onSubmitOneOver(String result, RewardSubmitRequest requestInfo);

    /**
     * 提交完成（处理失败、成功最后界面展示用）
     */
    void onSubmitAllOver(List<RewardSubmitRequest> list);
}
