/*
 * Abstract base for the gold record task list managers: it holds the list that subclasses fill in
 * parseJSON and the InputParam whose values their requestData sends with the request.
 */
package com.autonavi.gxdtaojin.model;

import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;

import java.util.ArrayList;

public abstract class CPGoldRecordTaskListModelManager extends ModelManagerBase{
	
	public ArrayList<GoldRecordPoiResultInfo> mPoiTaskInfos = new ArrayList<GoldRecordPoiResultInfo>();
	
	public InputParam mInput = new InputParam();
	
	public  class InputParam {
		public String mShootType;		//定位拍摄/审核的标识
		public String taskType;			//拍摄/核查任务
		public String pageNum;			//分页数目
		public String poiNum;			//poi任务个数
		 
		/**
		 * Overwrites all four fields at once; callers set them before requestData reads them.
		 */
		public void put(String shootType,String type,String pagenum,String poinum) {
			mShootType = shootType;
			taskType = type;
			pageNum = pagenum;
			poiNum = poinum;
		}
	}
	
}
