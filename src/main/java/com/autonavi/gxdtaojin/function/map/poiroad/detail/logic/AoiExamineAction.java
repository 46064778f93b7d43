/*
 * Implements the AOI examine flow as a lazily created singleton that uses one
 * CPPOIRoadDetailBizLogic for its network calls. requestShouldExamine asks the server, with the
 * task id, whether an examine is due and returns the status and page URL. The page caller opens a
 * given URL in H5WebViewActivity along with the task id. saveExamine and hasExamined keep a local
 * completed flag, and reportExamineSuccess posts completion; AoiExamineJsHandler calls these two
 * in that order when the page signals the end.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.logic;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.ResponseModelNew;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.model.NewbieExamineModel;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTUserSettingPreference;
import com.alsavio.basic.log.KXLog;

import lorvario.task.aoi.AoiIExamineAction;

public class AoiExamineAction implements AoiIExamineAction {

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile AoiIExamineAction aoiExamineInstance;
	private CPPOIRoadDetailBizLogic bizLogic = new CPPOIRoadDetailBizLogic();
	private AoiExamineAction() {
	}

	public static AoiIExamineAction getInstance() {
		if (aoiExamineInstance == null) {
			synchronized (AoiExamineAction.class) {
				if (aoiExamineInstance == null) {
					aoiExamineInstance = new AoiExamineAction();
				}
			}
		}
		return aoiExamineInstance;
	}

	@Override
	public IExaminePageCaller getExaminePageCaller() {
		// Uses the URL it is given rather than getExaminePageUrl. A null activity, or a null or
		// empty URL, opens nothing, and the result returns to the activity under request code 100.
		return (activity, url, taskId) -> {
			if(activity == null){
				return;
			}
			if(!TextUtils.isEmpty(url)){
				Intent intent = new Intent(activity, H5WebViewActivity.class);
				intent.putExtra("key_url", url);
				intent.putExtra("TASK_ID", taskId);
				activity.startActivityForResult(intent, 100);
			}
		};
	}




	@Override
	public String getExaminePageUrl(String examineType) {
		// Both accepted types map to the same inner-point page, and the random n parameter makes
		// each returned URL differ, for example ...&n=0.42. Any other type returns null.
		if ("AoiGuide".equals(examineType) || "InnerPointGuide".equals(examineType)) {
			return Urls.URL_GETTASK_INNER_POINT_EXAMINE + "&n=" + Math.random();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasExamined(String examineType) {
		// Only AoiGuide has a stored flag, so every other type, InnerPointGuide included, reads as
		// not examined.
		if ("AoiGuide".equals(examineType)) {
			return GTUserSettingPreference.isShownAoiInnerPointGuide(CPApplication.getmContext());
		}
		return false;
	}

	@Override
	public void reportExamineSuccess(String examineType,String taskId) {
		//提交审核结果(成功)到服务器
		bizLogic.submitExamineResult(examineType,taskId);
	}

	@Override
	public void requestShouldExamine(String examineType,String taskId,IExamineNetCallback netCallback) {
		KXLog.i("examine", "requestShouldExamine: " + examineType);
		// A reply with data calls onFinished with its status and URL; the URL is empty when the
		// status is false. A null reply, a reply without data, or a request failure all end in
		// onDataError with the same fixed message.
		bizLogic.requestNewbieExamine(taskId,new CPPOIRoadDetailBizLogic.OnRequestNewbieExamine<ResponseModelNew<NewbieExamineModel>>() {
			@Override
			public void onSuccess(ResponseModelNew<NewbieExamineModel> newbieExamineResultResponseModel) {
				if(newbieExamineResultResponseModel != null && newbieExamineResultResponseModel.getData() != null){
					NewbieExamineModel dataModel = newbieExamineResultResponseModel.getData();
					KXLog.i("examine","requestShouldExamine  Status = " + dataModel.isStatus());
					if(netCallback != null){
						netCallback.onFinished(dataModel.isStatus(), dataModel.getUrl());
					}
				}else{
					if(netCallback != null){
						netCallback.onDataError("数据异常");
					}
				}
			}

			@Override
			public void onFailed(String errMsg) {
				KXLog.i("ExamineAction", "rquestNewbieExamine failed ");
				if(netCallback != null){
					netCallback.onDataError("数据异常");
				}
			}
		},examineType);
	}

	@Override
	public void saveExamine(String examineType,boolean hasExamined) {
		// Writes the flag that hasExamined reads; other types are ignored and no flag is kept for
		// them.
		if ("AoiGuide".equals(examineType)) {
			GTUserSettingPreference.setShownAoiInnerPointGuide(CPApplication.getmContext(), hasExamined);;
		}
	}

}
