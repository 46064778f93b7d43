/*
 * Wraps the two network calls of the examine flow on the global AnyNetwork instance.
 * requestNewbieExamine sends the action and, for AoiGuide only, the task id, then parses the JSON
 * reply into a ResponseModelNew holding a NewbieExamineModel and reports it through
 * OnRequestNewbieExamine. submitExamineResult posts a success status and only logs the outcome.
 * Both calls are asynchronous and return before the server answers.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.logic;

import android.text.TextUtils;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.ResponseModelNew;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.model.NewbieExamineModel;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.Log;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *============================================================ 
 *
 *业务逻辑
 *
 *============================================================ 
 */
public class CPPOIRoadDetailBizLogic {

	/**
	 * Reports the parsed reply, or a failure message, from requestNewbieExamine.
	 */
	public interface OnRequestNewbieExamine <T>{
		void onSuccess(T responseModel);
		void onFailed(String errMsg);
	}

	/**
	 * 获取新手教程状况
	 */
	public void requestNewbieExamine(String taskId, OnRequestNewbieExamine<ResponseModelNew<NewbieExamineModel>> callBack,String examineType) {
		AnyRequest request = new AnyRequest();
		request.setRequestType(0);
		request.setUrl(Urls.requestNewbieExamineStatus);
		// examineType must not be null, because equals is called on it. The task id is sent only
		// for AoiGuide, so callers of other types can pass an empty string.
		if(examineType.equals("AoiGuide")){
			request.addParam("taskId",taskId);
		}
		request.addParam("action",examineType);
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new AnyAsyncCallback<String>() {

			@Override
			public void onRequestSuccess(String response) {
				// A null or empty body goes out as onSuccess(null), not as a failure, and the
				// callers in this package turn it into a data error.
				if(!TextUtils.isEmpty(response)){
					Log.i("CPPOIRoadDetailBizLogic", response);
					try {
						JSONObject responseJsObj = new JSONObject(response);
						JSONObject dataJsObj = responseJsObj.optJSONObject("data");
						// A reply without data, such as an error reply, is a failure, not a status of false.
						if(dataJsObj == null){
							if(callBack != null){
								callBack.onFailed("no data");
							}
							return;
						}
						// The envelope fields use opt getters, so a missing key becomes 0, an
						// empty string or false instead of throwing.
						final int code = responseJsObj.optInt("code");
						final String desc = responseJsObj.optString("desc");
						final boolean success = responseJsObj.optBoolean("success");
						final String timestamp = responseJsObj.optString("timestamp");
						final boolean status = dataJsObj.optBoolean("status");
						// The URL is read only when status is true, so for
						// {"status":false,"url":"x"} the model gets an empty URL.
						String url = "";
						if(status){
							url = dataJsObj.optString("url");
						}
						NewbieExamineModel model = new NewbieExamineModel();
						model.setStatus(status);
						model.setUrl(url);
						ResponseModelNew<NewbieExamineModel> newbieExamineResultResponseModel = new ResponseModelNew<NewbieExamineModel>();
						newbieExamineResultResponseModel.setData(model);
						newbieExamineResultResponseModel.setCode(code);
						newbieExamineResultResponseModel.setDesc(desc);
						newbieExamineResultResponseModel.setSuccess(success);
						newbieExamineResultResponseModel.setTimestamp(timestamp);

						if(callBack != null){
							callBack.onSuccess(newbieExamineResultResponseModel);;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if(callBack != null){
							callBack.onFailed(e.getMessage());
						}
					}
				}else{
					callBack.onSuccess(null);
					Log.i("CPPOIRoadDetailBizLogic", "response is null");
				}
			}

			@Override
			public void onRequestFailure(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(throwable.getMessage());
				}
			}
		});
	}

	/**
	 * 提交考试结果
	 */
	public void submitExamineResult(String examineType,String taskId){
		AnyRequest request = new AnyRequest();
		request.setRequestType(AnyRequest.Method.POST);
		request.setUrl(Urls.submitNewbieExamineStatus);
		// taskId is added only for AoiGuide and only when it is not empty. Other types send just
		// the action and the status.
		if(examineType.equals("AoiGuide")){
			if(!TextUtils.isEmpty(taskId)){
				request.addParam("taskId",taskId);
			}
		}
		request.addParam("action", examineType);
		request.addParam("status", "2"); // 2成功
		// The reply is only logged, and no caller learns whether the post succeeded.
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new AnyAsyncCallback<String>() {

			@Override
			public void onRequestSuccess(String response) {
				KXLog.d("postExamineResult", "onRequestSuccess:" + response);
			}

			@Override
			public void onRequestFailure(Throwable throwable) {
				KXLog.d("postExamineResult", "onRequestFailure");
			}
		});
	}




}
