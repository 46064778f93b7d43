package com.autonavi.gxdlib.anynetwork;

/**
 * Every method delegates to the IAnyService given by setService, so calling a request method
 * before setService throws NullPointerException.
 */
public class AnyNetwork {
    private IAnyService service;

    /**
     * 异步请求
     *
     * @param request 请求request
     * @param callback 服务端回调
     * @return 请求id
     */
    public AnyRequestId asyncRequest(AnyRequest request, IAnyAsyncCallback callback){
        return service.asyncRequest(request, callback);
    }

    /**
     * 取消请求
     *
     * @param requestId 被取消的请求id
     * @return 是否成功
     */
    public boolean cancelRequest(AnyRequestId requestId){
        return service.cancelRequest(requestId);
    }

    public void setService(IAnyService service) {
        this.service = service;
    }

    /**
     * 同步请求
     *
     * @param request 请求request
     * @return 响应请求
     */
    public AnyResponse syncRequest(AnyRequest request){
        return service.syncRequest(request);
    }

    /**
     * 异步请求
     *
     * @param request 请求request
     * @param url 下载连接
     * @param progressCallback 用以提供下载进度
     * @param callback 服务端回调
     * @return 请求id
     */
    public AnyRequestId asyncRequest(AnyRequest request, String url, IAnyAsyncProgressCallback progressCallback, IAnyAsyncCallback callback) {
        // This overload takes a separate download url and reports progress through
        // progressCallback.
        return service.asyncRequest(request, url, progressCallback, callback);
    }
}
