package com.autonavi.gxdtaojin.function.roadpack.common_submit;

/**
 * Queue state of a road package submission, from DEFAULT through WAITING to SUBMITTING;
 * WILL_CANCEL marks a cancel that is pending.
 */
public enum GTRoadpackSubmitStatus {
	DEFAULT, //默认状态
	WAITING, //加入提交队列等待提交状态
	SUBMITTING, //提交状态
	WILL_CANCEL, //即将取消状态
}
