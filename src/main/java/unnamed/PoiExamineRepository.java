/*
 * Two calls to a newbie examine-status service. One posts an action's status and only logs the
 * reply. The other fetches a status and turns the JSON reply into a DataResult of ExamineStatus
 * for a caller callback. Both build an AnyRequest, hand it to the global network instance
 * asynchronously, and send taskId only for the AoiGuide action.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;

public class PoiExamineRepository {

    /**
     * 提交审核结果
     */
    public void postExamineResult(String action, String taskId) {
        AnyRequest params = new AnyRequest();
        params.setRequestType(1);
        params.setUrl(Urls.submitNewbieExamineStatus);
        // action must be non-null, since equals is called on it; taskId is added only for AoiGuide
        // and only when non-empty.
        if(action.equals("AoiGuide") && !TextUtils.isEmpty(taskId)){
            params.addParam("taskId", taskId);
        }
        params.addParam("action",action);
        params.addParam("status","2");
        // The outcome is only logged; the caller gets no result or error signal.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new ResponseHandler<String>() {

            @Override
            public void handleSuccess(String data) {
                Logger6.info("postExamineResult","onRequestSuccess:"+data);
            }

            @Override
            public void handleError(Throwable e) {
                Logger6.info("postExamineResult","onRequestFailure");
            }
        });
    }

    /**
     * 获取审核结果
     */
    public void fetchRoadDetail(String taskId,final Callback2<DataResult<ExamineStatus>> callback,String action) {
        AnyRequest params = new AnyRequest();
        params.setRequestType(0);
        params.setUrl(Urls.requestNewbieExamineStatus);
        // Unlike the post, taskId is sent for AoiGuide even when it is empty.
        if(action.equals("AoiGuide")){
            params.addParam("taskId", taskId);
        }
        params.addParam("action",action);
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new ResponseHandler<String>() {

            @Override
            public void handleSuccess(String data) {
                // An empty body is reported as a success with a null result, so callbacks must
                // accept null.
                if (TextUtils.isEmpty(data)) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    Logger7.debug("CPPOIRoadDetailBizLogic", "response is null");
                    return;
                }

                Logger7.debug("CPPOIRoadDetailBizLogic", data);
                JSONObject respJson;
                try {
                    respJson = new JSONObject(data);
                    JSONObject jsonObject = respJson.optJSONObject("data");
                    // A reply without data, such as an error reply, is a failure, not a status of false.
                    if (jsonObject == null) {
                        if (callback != null) {
                            callback.onError("no data");
                        }
                        return;
                    }
                    // Envelope fields are read with opt methods, so missing keys become 0, an
                    // empty string or false instead of errors.
                    int code = respJson.optInt("code");
                    String desc = respJson.optString("desc");
                    boolean success = respJson.optBoolean("success");
                    String timestamp = respJson.optString("timestamp");

                    boolean status = jsonObject.optBoolean("status");
                    // The url is read only when status is true; otherwise the result carries an
                    // empty url.
                    String url = "";
                    if(status){
                         url = jsonObject.optString("url");
                    }
                    ExamineStatus examineStatus = new ExamineStatus();
                    examineStatus.setStatus(status);
                    examineStatus.setUrl(url);
                    DataResult<ExamineStatus> dataResult = new DataResult<>();
                    dataResult.setData(examineStatus);
                    dataResult.setCode(code);
                    dataResult.setDesc(desc);
                    dataResult.setSuccess(success);
                    dataResult.setTimestamp(timestamp);
                    if(callback!=null){
                        callback.onSuccess(dataResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(callback!=null){
                        callback.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                if(callback!=null){
                    callback.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Callers may pass null for this; every call site checks before invoking it.
     */
    public interface Callback2<T> {
        void onError(String message);

        void onSuccess(T result);
    }
}
