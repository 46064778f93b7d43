/*
 * Opens a URL in an in-app web view under the given title; an empty or null URL is only logged.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

public class CameraWebNavigator implements CameraInterface {

    @Override
    public void openWebView(Activity activity, String url, String name) {
        if (!TextUtils.isEmpty(url)) {
            // Appends a random n parameter with the right separator, so "a.html" becomes
            // "a.html?n=0.42…" and "a?x=1" becomes "a?x=1&n=…".
            WebViewActivity.openUrlWithTitle(activity, url + (url.contains("?") ? "&n=" : "?n=") + Math.random(), name);
        } else {
            Logger6.log("ICameraInterfaceImpl", "url=null");
        }
    }

}
