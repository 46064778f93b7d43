/*
 * Callback pair reporting a request's success or failure, each carrying one untyped object.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

public interface IRequestCallback {
	// 返回成功
	public void requestSuccess(Object object);
	
	// 返回失败
	public void requestFailed(Object object);
}
