package com.autonavi.gxdlib.anynetwork;

/**
 * @Description 网络请求设置类
 */
public class AnyConfig {

    /**
     * debug模式
     */
    public boolean DEBUG;

    /**
     * 是否是https
     */
    public boolean https;

    /**
     * 请求超时时间
     */
    public int timeOut;

    /**
     * 基础连接
     */
    public String baseUrl;
}
