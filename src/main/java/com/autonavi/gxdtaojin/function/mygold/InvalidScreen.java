package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;
import com.autonavi.gxdtaojin.model.CPInvalidTaskListModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * 无效列表展示
 */
public class InvalidScreen extends GoldRecordListScreen {

	/**
	 * Static, so the count is shared by every InvalidScreen instance and overwritten by each
	 * syncNum call.
	 */
	public static int mAvailableComplaintNum = 0;   // 可投诉的次数
	private int removeIndex = -1;
	
	public InvalidScreen(Activity activity) {
		super(activity);
	}

	/** 发数据请求前，获取参数 **/
	@Override
	public ModelManagerBase.ReqInfoTaskBase createRequest(int nRequestType) {
		// Request type 8011 must stay equal to getRequestType; pages hold 20 records.
		return new CPInvalidTaskListModelManager.TaskListReqInfoTask(CPModelTypeDefine.AUTONAVI_INVALIDTASK_MODEL, nRequestType, 20, -1L,
				handler, nextRequestId());
	}

	@Override
	public String getTaskType() {
		return "3";
	}

	@Override
	public String getSubmitTimeText(GoldRecordPoiResultInfo poi) {
		return poi.getInvalidReason(context);
	}
	
	@Override
	public void onItemClick(int nIndex) {
		// Removes on the 666 signal while a removal index is pending; any other index is kept as
		// the pending removal index. The observer is notified
		// after the removal even when there is no adapter.
		if (nIndex != 666) {
			removeIndex = nIndex;
		} else if (removeIndex != -1) {
			resultList.remove(removeIndex);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				removeIndex = -1;
			}
			
			DataNumObserver.getInstance().notifyObserver(4, 0);
		}
	}
	
	public void syncNum(int nDataAllNum, int nDataEnableNum, boolean bIsHost) {
		offset = nDataAllNum;
		mAvailableComplaintNum = nDataEnableNum;
	}

	@Override
	public int getRequestType() {
		return CPModelTypeDefine.AUTONAVI_INVALIDTASK_MODEL;
	}

	@Override
	public String getExtraParam() {
		return "TJ20_RECORDS_FALSE_PICSHOW";
	}

	@Override
	public String getDetailType() {
		return "TJ20_RECORDS_FALSE_CLICK";
	}

	@Override
	public boolean isPriceVisible() {
		return false;
	}
}
