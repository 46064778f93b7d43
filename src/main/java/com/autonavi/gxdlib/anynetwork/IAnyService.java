package com.autonavi.gxdlib.anynetwork;

/**
 * @Description 网络请求service
 */
public interface IAnyService{

    /**
     * AnyConfig holds DEBUG, https, timeOut and baseUrl for the whole service. AnyRequest carries
     * only its own url and parameters.
     */
    void setConfig(AnyConfig config);

    /**
     * 同步请求
     *
     * @param request 请求request
     * @return 响应请求
     */
    AnyResponse syncRequest(AnyRequest request);

    /**
     * 异步请求
     *
     * @param request 请求request
     * @param callback 服务端回调
     * @return 请求id
     */
    AnyRequestId asyncRequest(AnyRequest request, IAnyAsyncCallback callback);

    /**
     * 异步请求
     *
     * @param request 请求request
     * @param url 下载连接
     * @param progressCallback 用以提供下载进度
     * @param callback 服务端回调
     * @return 请求id
     */
    AnyRequestId asyncRequest(AnyRequest request, String url, IAnyAsyncProgressCallback progressCallback, IAnyAsyncCallback callback);

    /**
     * 取消请求
     *
     * @param requestId 被取消的请求id
     * @return 是否成功
     */
    boolean cancelRequest(AnyRequestId requestId);
}
