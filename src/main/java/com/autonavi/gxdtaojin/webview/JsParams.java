/*
 * Gson target for bridge payloads: an operation name plus optional skip type and target used by
 * jumps.
 */
package com.autonavi.gxdtaojin.webview;

import androidx.annotation.Keep;

@Keep
public class JsParams {
    public String operation;
    public GlobalSkipParams globalSkipParams;

    @Keep
    public static class GlobalSkipParams{

        public int skipType;

        // 跳转的的目标
        public String skipTarget;
    }


}
