/*
 * Handles the AOI examine page's completion call. It marks the action as examined locally, posts
 * success with the task id, then closes the page with result code 200 and answers true to the
 * page.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.logic;

import com.autonavi.gxdtaojin.webview.AppResponse;
import com.autonavi.gxdtaojin.webview.IJsHandler;
import com.autonavi.gxdtaojin.webview.IWebViewContext;
import com.google.gson.JsonObject;

public class AoiExamineJsHandler implements IJsHandler {

	@Override
	public AppResponse handle(IWebViewContext mContext, String action, JsonObject jsonObject,String taskId) throws Exception {
		AoiExamineAction.getInstance().saveExamine(action,true);
		AoiExamineAction.getInstance().reportExamineSuccess(action,taskId);
		mContext.getActivity().setResult(200);
		mContext.getActivity().finish();
		return new AppResponse<>(true);
	}
}
