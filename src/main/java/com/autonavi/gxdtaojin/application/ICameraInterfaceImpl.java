/*
 * Opens a help page in the app's web view after appending a random query parameter to the given
 * URL.
 */
package com.autonavi.gxdtaojin.application;

import android.app.Activity;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.roadpack.common_submit.Log;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import lorvario.task.aoi.IHtmlInterface;

/**
 * 打开帮助网页
 */
public class ICameraInterfaceImpl implements IHtmlInterface {

    @Override
    public void openHtmpHelp(Activity activity, String url, String title) {
        // E.g. "help.html" becomes "help.html?n=0.42..." and "help.html?a=1" becomes
        // "help.html?a=1&n=0.42..."; an empty or null URL only logs an error.
        if (!TextUtils.isEmpty(url)) {
            // Appends a random value so each open gets a distinct URL.
            String tempUrl = url + (url.contains("?") ? "&n=" : "?n=") + Math.random();
            WebViewActivity.show(activity, tempUrl, title);
        } else {
            Log.e("ICameraInterfaceImpl", "url=null");
        }
    }

}
