package unnamed;

import android.os.Handler;

import anetwork.channel.aidl.Connection;

import java.util.concurrent.Future;

/**
 * 请求执行器 - 定义网络请求的执行接口
 */
public interface RequestExecutor {

    /**
     * 执行请求并返回响应
     * @param request 网络请求
     * @param tag 请求标签
     * @return 网络响应
     */
    NetResponse executeForResult(NetRequest request, Object tag);

    /**
     * 执行请求 - 返回连接对象
     * @param request 网络请求
     * @param tag 请求标签
     * @return 连接对象
     */
    Connection execute(NetRequest request, Object tag);

    /**
     * 异步执行请求
     * @param request 网络请求
     * @param tag 请求标签
     * @param handler Handler
     * @param callback 响应回调
     * @return Future对象
     */
    Future<NetResponse> executeAsync(NetRequest request, Object tag, Handler handler, ResponseCallback callback);
}
