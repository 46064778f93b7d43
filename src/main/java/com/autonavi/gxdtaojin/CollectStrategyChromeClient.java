/*
 * Gives the collect-strategy page's WebView the default WebChromeClient handling, keeping a
 * reference to the activity it serves.
 */
package com.autonavi.gxdtaojin;

import android.webkit.WebChromeClient;

/**
 * 采集攻略页的 WebChromeClient（页面的 JS 对话框、进度等用默认处理）
 */
public class CollectStrategyChromeClient extends WebChromeClient {

    public final CPCollectStrategyActivity outerActivity;

    public CollectStrategyChromeClient(CPCollectStrategyActivity outerActivity) {
        this.outerActivity = outerActivity;
    }
}
