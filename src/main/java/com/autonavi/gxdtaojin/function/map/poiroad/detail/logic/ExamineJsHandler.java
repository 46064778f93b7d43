/*
 * Handles the completion call from the general examine page. It stores the action as examined,
 * posts success without a task id, then sets result code 200, closes the page and answers true.
 * The action string serves as the examine type, so the flag is stored only for a type
 * ExamineAction knows.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.logic;

import com.autonavi.gxdtaojin.webview.AppResponse;
import com.autonavi.gxdtaojin.webview.IJsHandler;
import com.autonavi.gxdtaojin.webview.IWebViewContext;
import com.google.gson.JsonObject;

public class ExamineJsHandler implements IJsHandler {

	@Override
	public AppResponse handle(IWebViewContext mContext, String action, JsonObject jsonObject,String task_id) throws Exception {
		ExamineAction.getInstance().saveExamine(action,true);
		ExamineAction.getInstance().reportExamineSuccess(action);
		mContext.getActivity().setResult(200);
		mContext.getActivity().finish();
		return new AppResponse<>(true);
	}
}
