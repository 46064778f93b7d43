/*
 * WebView that drops any JavaScript interface registered under the names "accessibility" or
 * "accessibilityTraversal". Every other name is passed through to WebView.
 */
package com.autonavi.gxdtaojin.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SafetyWebView extends WebView {

    public SafetyWebView(Context context) {
        super(context);
    }

    public SafetyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafetyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // The names are matched exactly and case-sensitively; a matching call returns without
        // doing anything.
        if (!"accessibility".equals(name) && !"accessibilityTraversal".equals(name)) {
            super.addJavascriptInterface(object, name);
        }
    }
}
