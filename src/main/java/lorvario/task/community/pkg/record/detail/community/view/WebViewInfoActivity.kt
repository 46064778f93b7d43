/*
 * Shows a URL in a WebView under a toolbar title. Callers launch it through start, which packs the
 * URL, the title and the load-more flag into Intent extras that setupWebView reads back. The flag
 * goes to MorePageWebViewClient, which decides whether links inside the page navigate. Back
 * presses step through the WebView history before the activity closes.
 */
package lorvario.task.community.pkg.record.detail.community.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.autonavi.floor.android.ui.statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.activity_web_view_info.*

import unnamed.R

/**
 * WebViewInfoActivity
 *
 * @description 显示传入的URL
 */
class WebViewInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this)
        setContentView(R.layout.activity_web_view_info)

        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // These keys match the ones written by start; if the activity is launched another way, url
        // and title may be null and the flag defaults to false.
        val url = intent.getStringExtra(KEY_URL)
        val title = intent.getStringExtra(KEY_TITLE)
        val needLoadMorePage = intent.getBooleanExtra(KEY_NEED_LOAD_MORE_PAGE, false)

        //设置actionbar
        setSupportActionBar(mInfoToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(title)

        //导航返回键点击监听
        mInfoToolbar.setNavigationOnClickListener {
            // The toolbar's up arrow goes through onBackPressed, so it also steps back through web
            // history first.
            onBackPressed()
        }

        mInfoWebView.settings.useWideViewPort = true
        mInfoWebView.settings.javaScriptEnabled = true
        mInfoWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        mInfoWebView.settings.domStorageEnabled = true
        mInfoWebView.settings.allowContentAccess = true

        mInfoWebView.loadUrl(url)
        mInfoWebView.webViewClient = MorePageWebViewClient(needLoadMorePage)
    }

    /**
     * Each press goes back one page in WebView history; only when no history is left does the
     * default handling close the activity.
     */
    override fun onBackPressed() {
        if (mInfoWebView.canGoBack()) {
            mInfoWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_NEED_LOAD_MORE_PAGE = "needLoadMorePage"

        /**
         * needLoadMorePage defaults to false, so unless the caller opts in, links in pages opened
         * this way reload the page instead of navigating.
         */
        fun start(context: Context, url: String, title: String, needLoadMorePage: Boolean = false) {
            val intent = Intent(context, WebViewInfoActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_NEED_LOAD_MORE_PAGE, needLoadMorePage)
            context.startActivity(intent)
        }
    }
}
