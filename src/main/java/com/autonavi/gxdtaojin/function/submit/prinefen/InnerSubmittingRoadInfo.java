/*
 * Holds the working state of one road while it is submitted: its IDs, request, photo counter,
 * failure reasons and cancel and pause flags. createResult turns that state into a
 * GTRoadSubmitResult.
 */
package com.autonavi.gxdtaojin.function.submit.prinefen;

import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.InnerSubmitCounter;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitResult;

import java.util.HashSet;
import java.util.Set;

/**
 * 用来统计某条线提交信息的中间类
 */
public class InnerSubmittingRoadInfo {
    /**
     * 对应的task id
     */
    public String taskID;
    /**
     * 道路对应的id
     */
    public String roadID;
    /**
     * 用于存储这条道路失败的原因
     */
    public Set<GTRoadSubmitFailedResult> failureReasons;
    /**
     * 提交时候使用的request
     */
    public PoiRoadSubmitRequest request;
    /**
     * 道路的数目统计
     */
    public InnerSubmitCounter counter;
    /**
     * 道路是否被取消提交，包含不支持位置提交
     */
    public boolean isCanceled;

    /**
     * 暂停
     */
    public boolean isPaused;

    public InnerSubmittingRoadInfo(String taskID, String roadID, PoiRoadSubmitRequest request) {
        this.taskID = taskID;
        this.roadID = roadID;
        this.failureReasons = new HashSet<>();
        this.request = request;
        this.counter = new InnerSubmitCounter();
        // isPaused is not set here, so it starts false as a field default.
        this.isCanceled = false;
    }

    /**
     * 当前已经统计出来的information
     * 生成生出来的结果
     */
    public GTRoadSubmitResult createResult(boolean isSuccess) {
        GTRoadSubmitResult result = new GTRoadSubmitResult();

        result.isSuccess = isSuccess;
        result.roadID = this.roadID;
        result.taskID = this.taskID;

        result.successCount = this.counter.uploadSuccessPhotoCount;
        // Failed uploads and lost photos both count as failures, so for example 3 failed and 2
        // lost gives failureCount 5.
        result.failureCount = this.counter.uploadFailedPhotoCount + this.counter.lostPhotoCount;

        // The result shares this object's set rather than a copy, so reasons added later also show
        // in the result.
        result.failureReasons = this.failureReasons;

        return result;
    }
}
