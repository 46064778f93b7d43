/*
 * Static URL checks. Most delegate unchanged to Android's URLUtil, and isAndroidResUrl adds a test
 * for the android_res prefix.
 */
package unnamed;

import android.webkit.URLUtil;

public class UrlUtils2 {

  public static final String androidResPrefix = "file:///android_res/";

  // URLUtil 代理方法
  public static boolean isAboutUrl(final String url) {
    // These delegates add no checks of their own, so null and malformed input get URLUtil's
    // handling.
    return URLUtil.isAboutUrl(url);
  }

  public static boolean isAssetUrl(final String url) {
    return URLUtil.isAssetUrl(url);
  }

  public static boolean isContentUrl(final String url) {
    return URLUtil.isContentUrl(url);
  }

  public static boolean isDataUrl(final String url) {
    return URLUtil.isDataUrl(url);
  }

  public static boolean isFileUrl(final String url) {
    return URLUtil.isFileUrl(url);
  }

  public static boolean isHttpUrl(final String url) {
    return URLUtil.isHttpUrl(url);
  }

  public static boolean isHttpsUrl(final String url) {
    return URLUtil.isHttpsUrl(url);
  }

  public static boolean isJavaScriptUrl(final String url) {
    return URLUtil.isJavaScriptUrl(url);
  }

  public static boolean isNetworkUrl(final String url) {
    return URLUtil.isNetworkUrl(url);
  }

  public static boolean isValidUrl(String url) {
    return URLUtil.isValidUrl(url);
  }

  public static boolean isAndroidResUrl(final String url) {
    // Null returns false. The match is case-sensitive and needs the exact prefix constant at the
    // start.
    return url != null && url.startsWith(androidResPrefix);
  }
}
