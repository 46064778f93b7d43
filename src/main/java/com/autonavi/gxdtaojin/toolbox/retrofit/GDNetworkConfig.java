/*
 * Shared constants for request encoding, for the success code and JSON keys of server responses,
 * and for the request URL categories that GDNetworkUtil.getUrlEnt returns.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import com.autonavi.gxdlib.anynetwork.AnyConfig;

public class GDNetworkConfig extends AnyConfig {
    /**
     * 网络请求使用的编码
     */
    public static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
    /**
     * 服务器返回的成功code
     */
    public static final int RESPONSE_CODE_SUCCESS = 0;
    /**
     * 服务器返回的json 中错误code 的key
     */
    public static final String RESPONSE_KEY_ERROR_NUM = "errno";
    /**
     * 服务器返回的json 中错误message 的key
     */
    public static final String RESPONSE_KEY_ERROR_MSG = "errinfo";

    /**
     * 服务器返回的json 中数据data 的key
     */
    public static final String RESPONSE_KEY_DATA = "data";

    /**
     * 服务器返回的json 无法转成对象的错误码
     */
    public static final int RESPONSE_CODE_JSON_FORMAT_EEROR = -999;
    /**
     * URL categories. getUrlEnt returns only LORVARIO or OTHER, so the no-encryption variant must
     * be chosen elsewhere.
     */
    public static final int REQUEST_URL_TYPE_LORVARIO = 1;
    public static final int REQUEST_URL_TYPE_AOS = 2;
    public static final int REQUEST_URL_TYPE_OTHER = 3;
    //这种请求类型，没有进行参数加密
    public static final int REQUEST_URL_TYPE_LORVARIO_WITHOUT_JIAMI = 4;

}
