/*
 * Hosts a web page inside a lazily loading fragment. The URL comes from the arguments set by
 * newInstance, or else a default strategy address, and the first load starts from lazyLoad once
 * the fragment is resumed and visible. Loading state, page titles and back-navigation are reported
 * to an optional WebviewCallback, and a no-network panel with a reconnect button appears when a
 * load ends after an error. Pages call into the app through two JavaScript bridges, and the app
 * replies by calling the page's handleAppMsg on the main thread. On each resume after the first,
 * the best known location is pushed to the page.
 */
package com.autonavi.gxdtaojin.function.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.webview.Adcode
import com.autonavi.gxdtaojin.webview.JSXY
import com.autonavi.gxdtaojin.webview.JsMethodModel
import com.autonavi.gxdtaojin.webview.IWebViewContext
import com.autonavi.gxdtaojin.toolbox.utils.GsonUtil
import com.autonavi.gxdtaojin.webview.JsAndroidBridge
import unnamed.LocationSourceManager
import unnamed.Logger6
import unnamed.ReverseGeocoder
import com.autonavi.gxdtaojin.application.Urls

open class WebViewFragment : LazyFragment(), IWebViewContext, ValueCallback<String> {

    companion object Factory {
        const val URL_KEY = "key_url"

        /**
         * The callback is set on the instance, not stored in the bundle, so a fragment the system
         * recreates from its arguments has no callback.
         */
        fun newInstance(url: String, callback: WebviewCallback? = null): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString(URL_KEY, url)
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }

    private var webView: WebView? = null
    private var noNetworkView: RelativeLayout? = null
    private var reconnectButton: TextView? = null
    private var callback: WebviewCallback? = null
    /**
     * loadPage sets this to true and onReceivedError clears it; onPageFinished reads it as the
     * success flag.
     */
    private var isLoading = false
    private lateinit var url: String
    private var firstResume = true

    override fun getLayoutId(): Int = R.layout.fragment_webview
    override fun lazyLoad() {
        loadPage()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Runs from onActivityCreated, before the fragment can be resumed, so the WebView exists
        // by the time lazyLoad calls loadPage.
        initWebView()
        // A random query parameter keeps the default page from being served from cache.
        url = arguments?.getString(URL_KEY) ?: (Urls.COLLECTSTRATEGY_URL + "?n=" + Math.random())
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        webView = findView<View?>(R.id.h5_webview) as WebView
        noNetworkView = findView<View?>(R.id.no_network_view) as RelativeLayout
        reconnectButton = noNetworkView!!.findViewById<View>(R.id.reconnect_button) as TextView
        reconnectButton!!.setOnClickListener { loadPage() }
        webView!!.webViewClient = createWebViewClient()
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                callback?.updateH5Title(title)
                // The host's close button follows whether the page has history to go back to,
                // rechecked on each new title.
                callback?.updateCloseBtnVisibility(webView!!.canGoBack())
            }
        }

        addJavascriptInterface()

        webView!!.settings.useWideViewPort = true
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.settings.domStorageEnabled = true
        webView!!.settings.allowContentAccess = false
        webView!!.settings.allowFileAccess = false
        webView!!.removeJavascriptInterface("searchBoxJavaBridge_")
        // Every load goes to the network rather than the WebView cache.
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    @JavascriptInterface
    fun addJavascriptInterface() {
        // Page scripts reach these objects under the names bridge and bridge_callback;
        // JsAndroidBridge gets this fragment as its IWebViewContext.
        webView!!.addJavascriptInterface(JsAndroidBridge(this), "bridge")
        webView!!.addJavascriptInterface(AdcodeBridge(), "bridge_callback")
    }

    inner class AdcodeBridge {

        @JavascriptInterface
        fun getAdcode() {
                // The adcode is not returned to the caller; it is wrapped as a get_adcode message
                // and sent through sendToWebSafely, because bridge methods run off the main
                // thread.
                val adcode = Adcode(ReverseGeocoder.getInstance().adCode)
                val jsMethodModel = JsMethodModel().apply {
                    operation = "get_adcode"
                    params = adcode
                }
                Logger6.log("getAdcode", GsonUtil.getGson().toJson(jsMethodModel))
                sendToWebSafely(GsonUtil.getGson().toJson(jsMethodModel))
        }
    }

    fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Each navigation the page triggers shows the host's loading views.
                callback?.showLoadH5Views()
                view?.loadUrl(url)
                return false
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Clearing the flag makes the onPageFinished that follows show the no-network
                // view.
                isLoading = false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Example: loadPage sets isLoading to true; if onReceivedError fires, it becomes
                // false and the panel becomes visible, otherwise the panel is hidden.
                handleLoadResult(isLoading)
            }
        }
    }

    private fun handleLoadResult(success: Boolean) {
        callback?.hideLoadH5View()
        noNetworkView!!.visibility = if (success) View.GONE else View.VISIBLE
    }

    fun loadPage() {
        isLoading = true
        // The flag is set before loadUrl so that an error during this load can clear it; the
        // reconnect button also runs this method.
        webView!!.loadUrl(url)
        callback?.showLoadH5Views()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView == null) return
        // Clears cache and history, drops the chrome client and removes the WebView from its
        // parent before destroying it.
        webView!!.clearCache(true)
        webView!!.clearHistory()
        webView!!.webChromeClient = null
        (webView!!.parent as ViewGroup).removeView(webView)
        webView!!.destroy()
    }

    // After the first resume, the current location is sent to the page on every resume.
    override fun onResume() {
        super.onResume()
        // The first resume is skipped, so no location is sent while lazyLoad starts the first page
        // load.
        if (!firstResume) {
            val web = webView
            if (web != null) {
                // The post runs on the main thread after 1000 ms; if no best location is known
                // then, nothing is sent.
                web.postDelayed(Runnable {
                    val bestLocation = LocationSourceManager.getInstance().getBestLocation()
                    if (bestLocation != null) {
                        val jsxy = JSXY(bestLocation.latitude, bestLocation.longitude)
                        val jsMethodModel = JsMethodModel()
                        jsMethodModel.operation = "on_resume"
                        jsMethodModel.params = jsxy
                        sendToWebSafely(GsonUtil.getGson().toJson(jsMethodModel))
                    }
                }, 1000L)
            }
        } else {
            firstResume = false
        }
    }

    fun getWebView(): WebView? {
        return webView
    }

    fun getCallback(): WebviewCallback? {
        return callback
    }

    fun setCallback(callback: WebviewCallback?) {
        this.callback = callback
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun sendMessageToWeb(message: String) {
        // The message becomes the single-quoted argument of the page's handleAppMsg, and the
        // script's result goes to onReceiveValue.
        val js = "javascript:handleAppMsg('$message')"
        webView!!.evaluateJavascript(js, this)
    }

    fun sendToWebSafely(stoString: String?) {
        if (stoString == null) return
        val task = Runnable { sendMessageToWeb(stoString) }
        // Null messages are dropped; on the main thread the send runs at once, otherwise it is
        // posted there with no delay.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run()
        } else {
            postOnMainThread(task, 0)
        }
    }

    fun setWebView(webView: WebView?) {
        this.webView = webView
    }

    override fun onReceiveValue(value: String?) {
    }
}
