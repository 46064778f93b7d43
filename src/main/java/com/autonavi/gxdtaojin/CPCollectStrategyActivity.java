/*
 * Shows the collection strategy web page inside an in-app WebView beneath a TitleBar. onCreate
 * builds the title bar, then configures the WebView with JavaScript on and caching off and loads
 * the page. The system back key walks the page's history before leaving the activity.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

public class CPCollectStrategyActivity extends CPBaseActivity {
	private FrameLayout titleLayout;
	private TitleBar titleBar;
	private WebView webView = null;
	TextView titleView;
	String strategyUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.show_h5_layout);
		ActivityHelper.getInstance(this).init();
		initTitleBar();
		initWebView();
	}

	private void initWebView() {
		webView = (WebView) this.findViewById(R.id.h5_webview);
		// Page navigation and browser-chrome events are routed to helper clients that receive this
		// activity.
		webView.setWebViewClient(new CollectStrategyWebViewClient(this));
		webView.setWebChromeClient(new CollectStrategyChromeClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The random n query value makes every load a distinct URL. Together with LOAD_NO_CACHE,
        // this keeps a stale copy of the page from being shown.
        webView.loadUrl("http://collect.example/static/app/index.html?n="
                + Math.random());
	}
	
	private void initTitleBar() {
		titleLayout = (FrameLayout) this.findViewById(R.id.h5_title_layout);
		// The shared h5 layout's title container is explicitly made visible here.
		titleLayout.setVisibility(View.VISIBLE);
		titleBar = new TitleBar(this, titleLayout);
		titleView = titleBar.getTitleView();
		titleBar.getBackButton().setOnClickListener(new CollectStrategyBackListener(CPCollectStrategyActivity.this));
		titleView.setText(getResources().getString(
				R.string.myprofile_collect_strategy));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView's own history; only when none is left does the
		// activity close.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	public static void launch(Context fromContext) {
		Intent newIntent = new Intent(fromContext,
				CPCollectStrategyActivity.class);
		fromContext.startActivity(newIntent);
	}
}
