/*
 * Turns off a set of WebView capabilities in one call. hardenWebView reads the WebSettings,
 * disables file, file-URL, content and geolocation access, and never allows mixed content. It also
 * removes three named JavaScript interfaces.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHardener {

	public static void disableContentAccess(WebSettings webSettings) {
		webSettings.setAllowContentAccess(false);
	}

	public static void disableFileAccess(WebSettings webSettings) {
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
	}

	public static void disableGeolocation(WebSettings webSettings) {
		webSettings.setGeolocationEnabled(false);
	}

	public static void applyMixedContentMode(WebSettings webSettings) {
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
	}

	public static void applyPlaceholder(WebSettings webSettings) {
	}

	static public void hardenWebView(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		disableFileAccess(webSettings);
		removeJsInterfaces(webView);
		applyPlaceholder(webSettings);
		disableGeolocation(webSettings);
		applyMixedContentMode(webSettings);
		disableContentAccess(webSettings);
	}

	static public void removeJsInterfaces(WebView webView) {
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

}
