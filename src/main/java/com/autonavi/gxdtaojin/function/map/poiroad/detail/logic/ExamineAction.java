/*
 * Implements the general examine flow for the newbie, inner-road and inner-point types as a lazily
 * created singleton that uses one CPPOIRoadDetailBizLogic. Unlike the AOI variant it carries no
 * task id. The page caller looks up the URL from the type itself, requestShouldExamine reports
 * only the status, and each of the three types has its own stored completed flag. ExamineJsHandler
 * calls saveExamine and then reportExamineSuccess when the page signals completion.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.logic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import lorvario.task.community.IExamineAction;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.ResponseModelNew;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.model.NewbieExamineModel;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTUserSettingPreference;
import com.alsavio.basic.log.KXLog;

public class ExamineAction implements IExamineAction {

	private static volatile IExamineAction examineActionInstance;
	private CPPOIRoadDetailBizLogic bizLogic = new CPPOIRoadDetailBizLogic();
	private ExamineAction() {
	}

	public static IExamineAction getInstance() {
		if (examineActionInstance == null) {
			synchronized (ExamineAction.class) {
				if (examineActionInstance == null) {
					examineActionInstance = new ExamineAction();
				}
			}
		}
		return examineActionInstance;
	}

	@Override
	public IExaminePageCaller getExaminePageCaller() {
		// Does not take a URL from the server; openExaminePage resolves it from the type.
		return (activity, examineType) -> {
			openExaminePage(activity,examineType);
		};
	}

	/**
	 * Opens nothing for a null activity or an unknown type, because getExaminePageUrl then returns
	 * null. The result returns to the activity under request code 100.
	 */
	private void openExaminePage(Activity activity,String examineType){
		if(activity == null){
			return;
		}
		String url = getExaminePageUrl(examineType);
		if(!TextUtils.isEmpty(url)){
			Intent intent = new Intent(activity, H5WebViewActivity.class);
			intent.putExtra("key_url", url);
			activity.startActivityForResult(intent, 100);
		}
	}



	@Override
	public String getExaminePageUrl(String examineType) {
		// The newbie page URL is returned as it is. The two inner pages get a random n parameter
		// so each call yields a different URL, and unknown or null types return null.
		if ("NewbieGuide".equals(examineType)) {
			return Urls.URL_GETTASK_NEWBIE_EXAMINE;
		} else if ("InnerRoadGuide".equals(examineType)) {
			return Urls.URL_GETTASK_INNER_ROAD_EXAMINE + "&n=" + Math.random();
		} else if ("InnerPointGuide".equals(examineType)) {
			return Urls.URL_GETTASK_INNER_POINT_EXAMINE + "&n=" + Math.random();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasExamined(String examineType) {
		// Each known type reads its own stored flag, and any other type, AoiGuide included, reads
		// as not examined.
		if ("InnerPointGuide".equals(examineType)) {
			return GTUserSettingPreference.isShownInnerPointGuide(CPApplication.getmContext());
		} else if ("InnerRoadGuide".equals(examineType)) {
			return GTUserSettingPreference.isShownInnerRoadGuide(CPApplication.getmContext());
		} else if ("NewbieGuide".equals(examineType)) {
			return GTUserSettingPreference.isShownNewbieGuide(CPApplication.getmContext());
		}
		return false;
	}

	/**
	 * Posts success with an empty task id, which submitExamineResult drops, so no taskId is ever
	 * sent from here.
	 */
	@Override
	public void reportExamineSuccess(String examineType) {
		//提交审核结果(成功)到服务器
		bizLogic.submitExamineResult(examineType,"");
	}

	@Override
	public void requestShouldExamine(String examineType, IExamineNetCallback netCallback) {
		KXLog.i("examine", "requestShouldExamine: " + examineType);
		// The empty task id is never sent, because requestNewbieExamine adds it only for AoiGuide.
		// On a reply with data only the status reaches onFinished and the URL is dropped. A null
		// reply, missing data or a failure all lead to onDataError.
		bizLogic.requestNewbieExamine("",new CPPOIRoadDetailBizLogic.OnRequestNewbieExamine<ResponseModelNew<NewbieExamineModel>>() {
			@Override
			public void onSuccess(ResponseModelNew<NewbieExamineModel> newbieExamineResultResponseModel) {
				if(newbieExamineResultResponseModel != null && newbieExamineResultResponseModel.getData() != null){
					NewbieExamineModel dataModel = newbieExamineResultResponseModel.getData();
					KXLog.i("examine","requestShouldExamine  Status = " + dataModel.isStatus());
					if(netCallback != null){
						netCallback.onFinished(dataModel.isStatus());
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
	public void saveExamine(String examineType,boolean isShowExamined) {
		// Writes the flag that hasExamined reads for the same type; other types are ignored.
		if ("InnerPointGuide".equals(examineType)) {
			GTUserSettingPreference.setShownInnerPointGuide(CPApplication.getmContext(), isShowExamined);;
		} else if ("InnerRoadGuide".equals(examineType)) {
			GTUserSettingPreference.setShownInnerRoadGuide(CPApplication.getmContext(), isShowExamined);
		} else if ("NewbieGuide".equals(examineType)) {
			GTUserSettingPreference.setShownNewbieGuide(CPApplication.getmContext(), isShowExamined);
		}
	}

}
