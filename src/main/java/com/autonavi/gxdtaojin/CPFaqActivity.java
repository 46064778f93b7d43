/*
 * Shows the FAQ web page in the same h5 layout as the strategy screen, with JavaScript enabled.
 * The title text and back button are wired by looking up the layout's title views directly rather
 * than through TitleBar. Back presses step through web history before closing the activity.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

public class CPFaqActivity extends CPBaseActivity{
	private Button backButton = null;
	private WebView webView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.show_h5_layout);
		ActivityHelper.getInstance(this).init();

		
		initWebView();
	}

	private void initWebView() {

		// The title views are set up before the WebView, from inside initWebView, so onCreate
		// needs only this one call.
		initTitleBar();
		webView = (WebView) this.findViewById(R.id.h5_webview);
		webView.setWebViewClient(new FaqWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		// No cache mode is set here, so the WebView's default caching applies to this page.
		webView.loadUrl("http://collect.example/static/app/questionAnswer.html");
	}
	private void initTitleBar() {
		View titleLayout = this.findViewById(R.id.h5_title_layout);
		TextView titleMidlayout = (TextView) titleLayout
				.findViewById(R.id.title_mid_layout_text);
		titleMidlayout.setText(getResources().getString(R.string.myprofile_faq));
		backButton = (Button) titleLayout.findViewById(R.id.title_left_button);
		backButton.setOnClickListener(new FaqBackListener(CPFaqActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	public static void launch(Context fromContext) {
		Intent newIntent = new Intent(fromContext, CPFaqActivity.class);
		fromContext.startActivity(newIntent);
	}
}
