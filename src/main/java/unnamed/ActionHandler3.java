/*
 * Shows the RealNameManager tip on the page from the action context, passing the JS callback
 * along, and always reports success.
 */
package unnamed;

import com.autonavi.gxdtaojin.webview.IJsHandler;

import com.google.gson.JsonObject;

public class ActionHandler3 implements IJsHandler {
	@Override
	public ActionResult execute(ActionContext actionContext, String jsCallback, JsonObject jsonObject, String param) throws Exception {
		RealNameManager.getInstance().showRealNameTip(actionContext.getPageContext(), jsCallback);
		return new ActionResult<>(true);
	}
}
