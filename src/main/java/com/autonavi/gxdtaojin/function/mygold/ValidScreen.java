package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;

import com.autonavi.gxdtaojin.model.CPValidTaskListModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * Valid record list. It differs from InvalidScreen only in type 8010, task type "2" and its flags.
 */
public class ValidScreen extends GoldRecordScreen {
	
	public ValidScreen(Activity activity) {
		super(activity);
	}

	/** 发数据请求前，获取参数 **/
	@Override
	public ModelManagerBase.ReqInfoTaskBase getReqInfoTaskBase(int nRequestType) {
		// 8010 must match getModelType; pages hold 20 records.
		return new CPValidTaskListModelManager.TaskListReqInfoTask(8010, nRequestType, 20, -1L,
				mBaseHandler, getId());
	}

	@Override
	public String getTaskType() {
		return "2";
	}

	@Override
	public int getModelType() {
		return 8010;
	}

	@Override
	public String getPicShowFlag() {
		return "TJ20_RECORDS_TRUE_PICSHOW";
	}

	@Override
	public String getSingleClickFlag() {
		return "TJ20_RECORDS_TRUE_CLICK";
	}
}
