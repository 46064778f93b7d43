/*
 * Sets method to 2 and swaps the inherited config defaults for RequestConfig.getDefault(2), adding
 * nothing else.
 */
package com.autonavi.core.network.inter.request;

import com.autonavi.core.network.inter.util.RequestConfig;

public class HeadRequest extends HttpRequest {

    public HeadRequest() {
        super();
        this.method = 2;
        /**  覆盖更新，默认配置文件 */
        config.defaults = RequestConfig.getDefault(2);
    }

}
