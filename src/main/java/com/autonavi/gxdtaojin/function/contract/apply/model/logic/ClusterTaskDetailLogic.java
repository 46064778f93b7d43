/*
 * Fetches the tasks inside the visible map region of one cluster and parses them into a
 * TaskDetailResponse. Each request sends the cluster id, the zoom and the region's corners, and
 * cancels the previous pending request. A request is dropped outright if it falls within one
 * second of the last successful reply. Both lastRequestTime and pendingRequestId live on the
 * instance, so the throttle and the cancellation only hold when callers reuse one object, as the
 * Presenter does. Callbacks run on a background thread.
 */
package com.autonavi.gxdtaojin.function.contract.apply.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetwork;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.contract.apply.entity.MapStatus;
import com.autonavi.gxdtaojin.function.contract.apply.model.entity.TaskDetailResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * <p>集合任务已经分配好的道路信息的业务逻辑</p>
 */
public class ClusterTaskDetailLogic {

    private Gson gson = new Gson();
    private AnyRequestId pendingRequestId;
    /**
     * Time of the last successful reply, in milliseconds. It stays 0 until the first reply, so the
     * first request is never throttled.
     */
    private long lastRequestTime;

    /**
     * <p>请求一次</p>
     *
     * @param clusterID 任务 id
     * @param mapStatus 地图状态
     * @param callback  回调监听
     */
    public void request(long clusterID, MapStatus mapStatus, @NonNull Callback callback) {
        // 防抖动，限制 1 秒才能请求一次
        if (System.currentTimeMillis() - lastRequestTime < 1000L) {
            // Dropped calls are not queued. If a reply came at 10 000 ms, a call at 10 600 ms
            // returns here with no callback, while one at 11 200 ms goes out, so the last viewport
            // of a quick pan may never be fetched.
            return;
        }

        CPApplication.instance.initRetrofitNetwork();
        AnyNetwork anyNetwork = AnyNetworkManager.getInstance().getGlobalAnyNetwork();
        anyNetwork.cancelRequest(pendingRequestId);
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.clusterTaskDetail);
        request.addParam("clusterId", String.valueOf(clusterID));
        // The four corners come from MapStatus as the Fragment builds it: left-top is the west
        // longitude with the north latitude, and right-bottom is the east longitude with the south
        // latitude.
        request.addParam("zoom", String.valueOf(mapStatus.zoom));
        request.addParam("lngLeftTop", String.valueOf(mapStatus.lngLeftTop));
        request.addParam("latLeftTop", String.valueOf(mapStatus.latLeftTop));
        request.addParam("lngRightBottom", String.valueOf(mapStatus.lngRightBottom));
        request.addParam("latRightBottom", String.valueOf(mapStatus.latRightBottom));
        pendingRequestId = anyNetwork.asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                // Network failures pass a null message, which the Presenter's callback treats as
                // nothing to show.
                callback.onFailure(null);
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                // Set before parsing, so a reply that later fails to parse or says success false
                // still starts the one-second window; transport failures never start it.
                lastRequestTime = System.currentTimeMillis();
                try {
                    JSONObject o = new JSONObject((String) anyResponse.getData());
                    if (!o.optBoolean("success")) {
                        callback.onFailure("服务端处理失败！");
                        return;
                    }
                    // 获取 data 节点的 json 字符串
                    String json = o.optString("data");
                    // Only the data node is mapped here, because the outer success flag has
                    // already been checked.
                    TaskDetailResponse response = gson.fromJson(json, TaskDetailResponse.class);
                    callback.onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("数据处理异常T_T");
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
        void onSuccess(@NonNull TaskDetailResponse response);

        /**
         * <p>加载失败，<b>后台线程</b></p>
         */
        void onFailure(String msg);
    }

}
