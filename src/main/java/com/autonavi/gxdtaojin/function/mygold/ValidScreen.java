/*
 * Shows the valid records list. It differs from InvalidScreen only in its request model, task type
 * "2" and statistics keys, and it keeps the base class's price display and click handling.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.model.CPValidTaskListModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;

public class ValidScreen extends GoldRecordListScreen {
	
	public ValidScreen(Activity activity) {
		super(activity);
	}

	/** 发数据请求前，获取参数 **/
	@Override
	public ModelManagerBase.ReqInfoTaskBase createRequest(int nRequestType) {
		// 8010 must match getRequestType; pages hold 20 records.
		return new CPValidTaskListModelManager.TaskListReqInfoTask(CPModelTypeDefine.AUTONAVI_VALIDTASK_MODEL, nRequestType, 20, -1L,
				handler, nextRequestId());
	}

	@Override
	public String getTaskType() {
		// Task type sent with the list. InvalidScreen uses "3".
		return "2";
	}

	@Override
	public int getRequestType() {
		return CPModelTypeDefine.AUTONAVI_VALIDTASK_MODEL;
	}

	@Override
	public String getExtraParam() {
		return "TJ20_RECORDS_TRUE_PICSHOW";
	}

	@Override
	public String getDetailType() {
		return "TJ20_RECORDS_TRUE_CLICK";
	}
}
