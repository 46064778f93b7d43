/*
 * Adds callbacks for user confirmation and for scanning pending data to the general submission
 * callbacks.
 */
package com.autonavi.gxdtaojin.function.tasksubmit;

public interface ITaskSubmitSingleProcessState extends ITaskSubmitProcessState{



    /**
     *
     * 用户确认状态回调
    */
    void submitConfirmState(boolean confirm, int confirmState);

    /**
     *
     * 待提交数据扫描状态回调
    */
    void submitScanState(boolean scan);



}
