/*
 * Holds a raw byte[] body set through setBody, which stays null until set. The constructor sets
 * method to 1 and loads RequestConfig.getDefault(1) as the config defaults.
 */
package com.autonavi.core.network.inter.request;

import com.autonavi.core.network.inter.util.RequestConfig;

public class PostRequest extends HttpRequest {

    public byte[] body;

    public PostRequest() {
        super();
        this.method = 1;
        /**  覆盖更新，默认配置文件 */
        config.defaults = RequestConfig.getDefault(1);
    }


    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

}
