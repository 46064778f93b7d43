/*
 * Sends the sign-up POST for one cluster and reduces the reply to either success or a failure with
 * a code and a message. Each call cancels the previous pending request through the stored request
 * id, so one ApplyLogic should be reused for repeated taps. Results arrive on a background thread,
 * as the Callback notes.
 */
package com.autonavi.gxdtaojin.function.contract.apply.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetwork;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;

import org.json.JSONObject;

/**
 * <p>报名逻辑</p>
 */
public class ApplyLogic {

    /**
     * Id of the last request sent, kept so that the next request call can cancel it.
     */
    private AnyRequestId pendingRequestId;

    /**
     * <p>请求一次</p>
     *
     * @param clusterID 任务 id
     * @param callback  回调监听
     */
    public void request(long clusterID, @NonNull Callback callback) {
        AnyNetwork anyNetwork = AnyNetworkManager.getInstance().getGlobalAnyNetwork();
        // Drops the earlier sign-up that is still in flight before a new one is sent.
        anyNetwork.cancelRequest(pendingRequestId);
        AnyRequest request = new AnyRequest();
        request.setRequestType(AnyRequest.Method.POST);
        request.setUrl(Urls.clusterApply);
        request.addParam("clusterId", String.valueOf(clusterID));
        pendingRequestId = anyNetwork.asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                // Transport errors carry code -1 and a fixed network message.
                callback.onFailure(-1, "网络异常");
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject o = new JSONObject((String) anyResponse.getData());
                    // A body with success false reports the server's code, or -1 if there is none,
                    // together with its desc text. A body that is not a JSON object lands in the
                    // catch below with code -1.
                    if (o.optBoolean("success")) {
                        callback.onSuccess();
                    } else {
                        String desc = o.optString("desc");
                        callback.onFailure(o.optInt("code", -1), desc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(-1, "服务器开小差了(T_T)");
                }
            }
        });
    }

    /**
     * <p>回调接口</p>
     */
    public interface Callback {
        /**
         * <p>加载成功，<b>后台线程</b></p>
         */
        void onSuccess();

        /**
         * <p>加载失败，<b>后台线程</b></p>
         */
        void onFailure(int code, @NonNull String msg);
    }

}
