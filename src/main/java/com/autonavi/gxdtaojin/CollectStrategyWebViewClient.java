/*
 * Keeps links on the collect-strategy page inside the same WebView.
 */
package com.autonavi.gxdtaojin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 采集攻略页的 WebViewClient：页面里的链接在本 WebView 中打开
 */
public class CollectStrategyWebViewClient extends WebViewClient {

    public final CPCollectStrategyActivity outerActivity;

    public CollectStrategyWebViewClient(CPCollectStrategyActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here means the WebView does not hand the link to
        // another app.
        view.loadUrl(url);
        return true;
    }
}
