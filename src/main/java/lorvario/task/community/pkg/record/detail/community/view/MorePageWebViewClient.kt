/*
 * Decides how links are handled: with needLoadMorePage true the WebView navigates normally;
 * otherwise each request is cancelled and the current page reloads.
 */
package lorvario.task.community.pkg.record.detail.community.view

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MorePageWebViewClient(private val needLoadMorePage: Boolean) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (needLoadMorePage) {
            return false
        } else {
            view?.reload()
            return true
        }
    }
}
