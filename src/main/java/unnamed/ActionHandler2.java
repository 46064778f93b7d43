/*
 * Handles a web-page action by marking that action examined in ExamineGuideImpl, cancelling its
 * examination for the given task, then closing the host activity with result code 200 and
 * answering true.
 */
package unnamed;

import com.autonavi.gxdtaojin.webview.AppResponse;
import com.autonavi.gxdtaojin.webview.IJsHandler;
import com.autonavi.gxdtaojin.webview.IWebViewContext;

import com.google.gson.JsonObject;

public class ActionHandler2 implements IJsHandler {
    @Override
    public AppResponse handle(IWebViewContext context, String action, JsonObject params, String taskId) throws Exception {
        ExamineGuideImpl.getInstance().setExamined(action, true);
        ExamineGuideImpl.getInstance().cancelExamine(action, taskId);
        context.getActivity().setResult(200);
        context.getActivity().finish();
        return new AppResponse<>(true);
    }
}
