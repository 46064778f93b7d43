/*
 * Base activity that shows the URL from its intent in a JavaScript-enabled WebView with a title
 * bar. onCreate inflates the layout, configures the WebView and a JS bridge named "bridge", then
 * reads the intent extras. The deferred loadUrl then picks up the URL. Subclasses can override
 * loadUrlInView, interceptResponse and onValueReceived. sendAppMessage pushes a string to the
 * page's handleAppMsg function on the main thread.
 */
package com.autonavi.gxdtaojin.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;


/**
 * 常用功能的 WebView.
 * <p>
 * 使用方法:
 * <ul>
 * <li>在intent中设置URL：<br />
 * <code>intent.putExtra(BaseWebViewActivity#EXTRA_KEY_URL, url)</code></li>
 * </ul>
 * </p>
 */
public class BaseWebViewActivity extends AppCompatActivity implements ValueCallback<String>, IWebViewContext {
    /**
     * Required extra; readIntentExtras throws if it is missing or empty.
     */
    public static final String EXTRA_KEY_URL = "INTENT_KEY_URL";
    public static final String EXTRA_KEY_PROHIBIT_BACK_BUTTON = "INTENT_KEY_PROHIBIT_BACK_BUTTON";

    protected WebView webView;
    protected FrameLayout titleBar;
    protected Button leftButton;
    protected TextView titleText;
    protected Button rightButton;
    protected String url;
    /**
     * Read from EXTRA_KEY_PROHIBIT_BACK_BUTTON, defaulting to false.
     */
    protected boolean prohibitBackButton;

    private Handler uiHandler;

    public BaseWebViewActivity() {
    }

    /**
     * Receives results of evaluateJavascript calls made with this as the callback and forwards
     * them to the overridable hook.
     */
    @Override
    public void onReceiveValue(String value) {
        onValueReceived(value);
    }

    /**
     * Empty by default; override to consume JavaScript return values.
     */
    public void onValueReceived(String value) {

    }

    /**
     * initViews runs before the URL is read, which works because the load is posted and runs only
     * after onCreate has set url.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_webview);

        uiHandler = new Handler(Looper.getMainLooper());

        initViews();
        readIntentExtras();
    }

    protected void readIntentExtras() {
        url = getIntent().getStringExtra(EXTRA_KEY_URL);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("BaseWebViewActivity 需要在 Intent 中设置 URL。详见 BaseWebViewActivity#INTENT_KEY_URL");
        }

        prohibitBackButton = getIntent().getBooleanExtra(EXTRA_KEY_PROHIBIT_BACK_BUTTON, false);
    }

    protected void initViews() {
        titleBar = (FrameLayout) findViewById(R.id.title);
        leftButton = (Button) findViewById(R.id.title_left_button);
        titleText = (TextView) findViewById(R.id.title_mid_text);
        rightButton = (Button) findViewById(R.id.title_right_button);

        webView = (WebView) findViewById(R.id.mWebview);
        addJavascriptInterface();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that navigation was handled by loading the link
                // in this same view.
                return loadUrlInView(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // From API 21 the URL comes from the request object; older devices use the String
                // overload below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    return interceptResponse(super.shouldInterceptRequest(view, request), view, url);
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return interceptResponse(super.shouldInterceptRequest(view, url), view, url);
            }
        });
        addJavascriptInterface();

        // Posting delays the load until after readIntentExtras has filled url.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(BaseWebViewActivity.this.url);
            }
        });
    }

    @JavascriptInterface
    private void addJavascriptInterface() {
        webView.addJavascriptInterface(new JsAndroidBridge(this), "bridge");
    }

    /**
     * Overrides must call super, which performs the actual load.
     */
    @CallSuper
    protected boolean loadUrlInView(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    private void evaluateAppMessage(String message) {
        // Backslashes are escaped first so later escapes are not doubled; for example, a"b becomes
        // handleAppMsg("a\"b").
        String script = "javascript:handleAppMsg(\"" + message.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\")";
        // evaluateJavascript exists only from API 19; up to API 18 the script runs as a
        // javascript: URL and returns no value.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.loadUrl(script);
        } else {
            webView.evaluateJavascript(script, this);
        }
    }

    /**
     * Null messages are dropped; others may be sent from any thread.
     */
    public void sendAppMessage(@Nullable String message) {
        if (message == null) {
            return;
        }

        // 在主线程上执行
        Runnable runnable = () -> dispatchAppMessage(message);
        // Runs inline on the main looper, otherwise it is queued, because WebView calls must
        // happen on the UI thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    private void dispatchAppMessage(String message) {
        evaluateAppMessage(message);
    }

    /**
     * Pass-through by default; subclasses may return a replacement response or null to let the
     * WebView load normally.
     */
    protected WebResourceResponse interceptResponse(WebResourceResponse response, WebView view, String url) {
        return response;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
