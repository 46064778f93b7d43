/*
 * Passes the page's action string and the hosting activity to RealNameAction.jumpFromH5, then
 * answers true whatever the action. Actions other than main or personal do nothing.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.logic;

import com.autonavi.gxdtaojin.webview.AppResponse;
import com.autonavi.gxdtaojin.webview.IJsHandler;
import com.autonavi.gxdtaojin.webview.IWebViewContext;
import com.google.gson.JsonObject;

public class RealNameJsHandler implements IJsHandler {

	@Override
	public AppResponse handle(IWebViewContext mContext, String action, JsonObject jsonObject,String task_id) throws Exception {

		RealNameAction.getInstance().jumpFromH5(mContext.getActivity(), action);
		return new AppResponse<>(true);
	}
}
