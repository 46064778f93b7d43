/*
 * Shows an agreement page in a WebView with a title chosen by an agreement type. launch and
 * launchWithType start the activity, and only launchWithType adds extras for the type and URL.
 * onCreate reads those extras if any exist and then calls initWebView. initWebView sets the title
 * from the type and then loads the URL, so agreeType and agreeUrl must be settled before it runs.
 */
package com.autonavi.gxdtaojin.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import unnamed.AppConfig;

public class CPAgreeActivity extends CPBaseActivity {

	//静态变量
	public static final String EXTRA_AGREE_TYPE = "agree_type";
	public static final String EXTRA_AGREE_URL = "agree_url";
	
	/**
	 * The type picks the title string in initTitleViews; TYPE_NONE and any unknown value leave the
	 * layout's own title text in place.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_USER_AGREEMENT = 1;
	public static final int TYPE_MAP_SERVICE = 2;
	public static final int TYPE_TAOBAO_SERVICE = 3;
	public static final int TYPE_MAP_REGIST = 4;
	
	//界面控制
	private TextView titleView;
	private Button backButton;
	
	/**
	 * These defaults survive only when the intent carries no extras at all, as with launch().
	 */
	private int agreeType = TYPE_USER_AGREEMENT;
	private String agreeUrl = AppConfig.userAgreementUrl;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_h5_page_layout);
		
		Bundle bundle = getIntent().getExtras();
		if(null != bundle){
			// If a bundle exists but lacks a key, getInt gives 0 (TYPE_NONE) and getString gives
			// null, and both replace the defaults.
			agreeType = bundle.getInt(EXTRA_AGREE_TYPE);
			agreeUrl = bundle.getString(EXTRA_AGREE_URL);
		}
		initWebView();
	}
	
	private void initWebView(){
		final WebView webView;
		// initTitleViews reads agreeType, so it must run after onCreate has parsed the extras.
		initTitleViews();
		
		webView = (WebView)findViewById(R.id.h5_webview);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link opens in this same WebView, and returning true stops the system from
				// handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		        super.onPageStarted(view, url, favicon);
		        // Runs at the start of every page load, so these interface names are removed for
		        // each page and not only the first.
		        webView.removeJavascriptInterface("accessibility");
		        webView.removeJavascriptInterface("accessibilityTraversal");
		    }
			
			@Override  
			public void onReceivedSslError(WebView view,  
						SslErrorHandler handler, SslError error) {
				// The base WebViewClient's default response to an SSL error is to cancel the load.
				super.onReceivedSslError(view, handler, error);
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.loadUrl(agreeUrl);
	}
	
	private void initTitleViews(){
		titleView = (TextView)findViewById(R.id.title_mid_layout_text);
		backButton = (Button)findViewById(R.id.title_left_button);
		
		switch(agreeType){
		case TYPE_USER_AGREEMENT:{
			titleView.setText(getResources().getString(R.string.use_agree));
			break;
		}
		case TYPE_MAP_SERVICE:{
			titleView.setText(getResources().getString(R.string.autonavi_mapservie));
			break;
		}
		case TYPE_TAOBAO_SERVICE:{
			titleView.setText(getResources().getString(R.string.taobao_servie));
			break;
		}
		case TYPE_MAP_REGIST:{
			titleView.setText(getResources().getString(R.string.autonavi_mapregist));
			break;
		}
		case TYPE_NONE:
		default:{
		}
		}
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	//界面跳转
	public static void launch(Context context){
		Intent launch = new Intent(context, CPAgreeActivity.class);
		context.startActivity(launch);
	}
	
	/**
	 * Both extras are always put, so both fields are replaced. For example, (ctx,
	 * TYPE_MAP_SERVICE, u) shows the map-service title and loads u.
	 */
	public static void launchWithType(Context context, int type, String url){
		Intent launch = new Intent(context, CPAgreeActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_AGREE_TYPE, type);
		bundle.putString(EXTRA_AGREE_URL, url);
		launch.putExtras(bundle);
		
		context.startActivity(launch);
	}
}
