/*
 * Sets method to 0 and swaps the inherited config defaults for RequestConfig.getDefault(0), adding
 * nothing else.
 */
package com.autonavi.core.network.inter.request;

import com.autonavi.core.network.inter.util.RequestConfig;

public class GetRequest extends HttpRequest {

    public GetRequest() {
        super();
        this.method = 0;
        /**  覆盖更新，默认配置文件 */
        config.defaults = RequestConfig.getDefault(0);
    }

}
