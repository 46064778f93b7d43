/*
 * Loads each link tapped on the FAQ page in the same WebView.
 */
package com.autonavi.gxdtaojin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 常见问题页的 WebViewClient：页面里的链接在本 WebView 中打开
 */
public class FaqWebViewClient extends WebViewClient {

    public final CPFaqActivity outerActivity;

    public FaqWebViewClient(CPFaqActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the load is handled here, so no other app is asked.
        view.loadUrl(url);
        return true;
    }
}
