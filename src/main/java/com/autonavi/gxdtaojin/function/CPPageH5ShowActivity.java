/*
 * Hosts a general H5 page in a WebView, with a title bar, a back button, a close button and a
 * no-network view. The static start* methods build the final URL and flag extras. onCreate reads
 * either the H5 key set or the help key set, builds the views, and calls loadPage once the network
 * check passes. loadPage resets urlHistory and pageTitles, which onReceivedTitle fills and
 * goBackInWebHistory pops, so Back first walks the pages visited here before finishing. The close
 * button sets forceExit to skip that walk. helpListener is static and shared by all instances.
 */
package com.autonavi.gxdtaojin.function;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.welcome.CPNewGuideGifActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.IntentKeys;
import unnamed.UrlSigner;
import com.autonavi.gxdtaojin.toolbox.utils.CPUrlUtils;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import unnamed.UserSession;
import unnamed.StatisticsUtils;
import com.autonavi.gxdtaojin.application.Urls;

public class CPPageH5ShowActivity extends CPBaseActivity {
	/**
	 * Static so callers can set it through setHelpClickListener before launching. It is cleared
	 * after its first use and in any instance's onDestroy.
	 */
	private static HelpClickListener helpListener;

	//常量
	public static final String EXTRA_HELP_URL = "help_url";
	public static final String EXTRA_HELP_TITLE = "help_title";
	public static final String EXTRA_HELP_BUTTON = "help_button";
	public static final String EXTRA_GIF_ENTRANCE = "gif_entrance";
	public static final String EXTRA_HIDE_LEFT_BUTTON = "not_show_title_left_button";
	public static final String EXTRA_SHOW_CLOSE_BUTTON = "is_show_close_btn";
	//界面
	private TextView titleView;
	private Button backButton;
	private TextView closeView;
	private WebView webView = null;
	//设置帮助
	private boolean showHelpButton;
	private boolean showGifEntrance;
	private boolean hideLeftButton;
	private boolean showCloseButton;
	/**
	 * Set only by the close button; it makes onBackPressed skip the web history.
	 */
	private boolean forceExit = false;
	private String url;
	private String title;
	/**
	 * Distinct URLs in the order their titles arrived; the last entry is the current page. It is
	 * null until loadPage runs.
	 */
	protected ArrayList<String> urlHistory;

	/**
	 * Keeps the first title recorded for each URL in urlHistory.
	 */
	private HashMap<String, String> pageTitles;
	//无网络提示
	private RelativeLayout noNetworkView = null;
	private TextView reconnectButton = null;

	private LinearLayout parentLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_h5_page_layout);

		// The H5 path reads only url and title. The other flags keep their false defaults, so with
		// showCloseButton false the close button never appears.
		if (getIntent().getBooleanExtra(IntentKeys.KEY_IS_H5, false)) {
			url = getIntent().getStringExtra(IntentKeys.KEY_H5_URL);
			title = getIntent().getStringExtra(IntentKeys.KEY_H5_TITLE);
			showHelpButton = false;
		} else {
			url = getIntent().getStringExtra(EXTRA_HELP_URL);
			title = getIntent().getStringExtra(EXTRA_HELP_TITLE);
			showHelpButton = getIntent().getBooleanExtra(EXTRA_HELP_BUTTON, false);
			showGifEntrance = getIntent().getBooleanExtra(EXTRA_GIF_ENTRANCE, false);
			hideLeftButton = getIntent().getBooleanExtra(EXTRA_HIDE_LEFT_BUTTON, false);
			// The help path defaults the close button to allowed, unlike the H5 path.
			showCloseButton = getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE_BUTTON, true);
		}

		initViews();

		// When offline, checkNetwork shows the reconnect view and loading waits for its click.
		if (checkNetwork(this))
			loadPage();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_mid_layout_text);
		backButton = (Button) findViewById(R.id.title_left_button);
		closeView = (TextView) findViewById(R.id.title_left_button_close);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		if (hideLeftButton) {
			// INVISIBLE rather than GONE, so the button still takes its layout space.
			setLeftButtonVisible(false);
		}

		closeView.setText("关闭");
		closeView.setTextColor(getResources().getColor(R.color.black));
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hidden before leaving so it does not linger while the activity closes.
				setCloseButtonVisible(false);
				forceExit = true; // 忽略网页内跳转历史，返回会直接退出Activity。
				onBackPressed();
			}
		});

		if(showGifEntrance) {
			findViewById(R.id.ivTitleRight).setVisibility(View.VISIBLE);
			findViewById(R.id.ivTitleRight).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CPNewGuideGifActivity.launch(CPPageH5ShowActivity.this, true, true);
					// Reads the static guideShown flag right after the launch call, and that value
					// picks which event is logged.
					if (CPNewGuideGifActivity.guideShown) {
						StatisticsUtils.onEvent(CPPageH5ShowActivity.this,
								"TJ30_REGIONTASK_TASK_SHOOTGUIDEGIF_CLICK");
					}else{
						StatisticsUtils.onEvent(CPPageH5ShowActivity.this,
								"TJ30_ROADTASK_TASK_SHOOTGUIDEGIF_CLICK");
					}
				}
			});
		}
	}
	
	protected void setLeftButtonVisible(boolean visible) {
		backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	
	private void scheduleLoadingHide() {
		// 5秒后关闭加载提示
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissLoadingDialog();
			}
		}, 5000);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// "OpenMineAwards", matched without regard to case, loads the billboard page with a signed
		// query. Any other action reads the URL and title from the H5 keys. The remaining flags
		// keep their values from onCreate.
		if (intent.getStringExtra(IntentKeys.KEY_ACTION).equalsIgnoreCase("OpenMineAwards")) {
			String url = Urls.URL_LORVARIO_BIILBOARD;
            Map<String, String> params = new HashMap<String, String>();
            params.put("jd_user", "gxd*_*" + UserSession.getInstance().getUserId());
            // The URL becomes the billboard base, then "?", then the signed query built from the
            // single jd_user parameter.
            url += "?" + UrlSigner.getInstance().buildSignedQuery(params);
            this.url = url;
            title = getResources().getString(R.string.lorvario_billboard);
		}else{
			url = intent.getStringExtra(IntentKeys.KEY_H5_URL);
			title = intent.getStringExtra(IntentKeys.KEY_H5_TITLE);
		}
		showHelpButton = false;
		
		// Called without a network check; loadPage starts a new history for the new page.
		loadPage();
	}

	// 网络连接检查
	private boolean checkNetwork(final Context context) {
		// A network type of 0 is treated as no connection.
		if (NetworkUtils.getNetworkType(this) == 0) {
			noNetworkView = (RelativeLayout) findViewById(R.id.no_network_view);
			noNetworkView.setVisibility(View.VISIBLE);
			reconnectButton = (TextView) noNetworkView.findViewById(R.id.reconnect_button);
			reconnectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retries only when connected; otherwise the view stays and nothing loads.
					if (NetworkUtils.getNetworkType(context) != 0) {
						if (noNetworkView != null)
							noNetworkView.setVisibility(View.GONE);
						loadPage();
					}
				}
			});
			return false;
		} else {
			// Hides the view if an earlier check had shown it.
			if (noNetworkView != null)
				noNetworkView.setVisibility(View.GONE);
			return true;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadPage() {
		showLoadingDialog("正在加载...");
		scheduleLoadingHide();
		// Each load starts a fresh history, so a reconnect or a new intent drops the back steps
		// taken before it.
		urlHistory = new ArrayList<>();
		pageTitles = new HashMap<>();
		webView = (WebView) findViewById(R.id.h5_webview);
		parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return handleUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				webView.removeJavascriptInterface("accessibility");
				webView.removeJavascriptInterface("accessibilityTraversal");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}
			
			// Does not call super. It hands off to onPageLoadFinished, which subclasses may
			// extend.
			@Override
			public void onPageFinished(WebView view, String url) {
				onPageLoadFinished();
			}
		});

		// 先展示默认标题
		titleView.setText(title);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String titleStr) {
				super.onReceivedTitle(view, titleStr);
				// An empty title, or one containing "http" or ".html", falls back to the intent
				// title.
				if (TextUtils.isEmpty(titleStr) || titleStr.contains("http") || titleStr.contains(".html")) {
					titleStr = title;
				}
				titleView.setText(titleStr);
				String currentUrl = view.getUrl();
				// A URL is added only once, so revisits do not move it. After A, B, A the list
				// stays [A, B], and Back pops B and loads A.
				if (!urlHistory.contains(currentUrl)) {
					urlHistory.add(currentUrl);
				}
				if (!pageTitles.containsKey(currentUrl)) {
					pageTitles.put(currentUrl, titleStr);
				}
				// The close button appears once two distinct pages have reported titles.
				if (urlHistory.size() > 1) {
					setCloseButtonVisible(true);
				}
			}
		});

		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);

		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// On API 19 and above, the view renders through a software layer.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		if (isNetworkConnected()) {
			if (url == null) {
				// A null URL falls back to the strategy page with a random n value appended.
				url = Urls.COLLECTSTRATEGY_URL + "?n=" + Math.random();
			}
			webView.loadUrl(url);
		}

		if(showHelpButton){
			TextView next = (TextView) findViewById(R.id.h5_button);
			next.setVisibility(View.VISIBLE);
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Calls the listener at most once, then clears it and finishes the activity
					// whether or not a listener was set.
					if (helpListener != null) {
						helpListener.onHelpClickListner();
						helpListener = null;
					}
					finish();
				}
			});
		}
	}
	
	@CallSuper
	protected boolean handleUrlLoading(WebView view, String url) {
		showLoadingDialog("正在加载...");
		scheduleLoadingHide();
		view.loadUrl(url);
		return true;
	}
	
	protected void addViewToParent(View view, LinearLayout.LayoutParams params) {
		// Does nothing before loadPage has assigned parentLayout. Null params use the plain
		// addView call.
		if (null == parentLayout) {
            return;
        }
		if (null == params) {
			parentLayout.addView(view);
		} else {
			parentLayout.addView(view, params);
		}
	}
	
	@CallSuper
	protected void onPageLoadFinished() {
		dismissLoadingDialog();
	}

	public static void setHelpClickListener(HelpClickListener helpListener) {
		CPPageH5ShowActivity.helpListener = helpListener;
	}

	@Override
	public void onBackPressed() {
		// Steps back through web history only when connected, not forced, and history holds more
		// than one page; otherwise the default Back finishes the activity.
		if (isNetworkConnected() && !forceExit && goBackInWebHistory()) {
			return;
		}
		super.onBackPressed();
	}

	@CallSuper
	public boolean goBackInWebHistory() {
		// webView and urlHistory are both assigned in loadPage, so a non-null webView means
		// urlHistory is ready.
		if (webView != null && urlHistory.size() > 1) {
			// Pops the last URL and its title, then loads the new last entry. For example, [A, B,
			// C] becomes [A, B] and B loads. The title comes from pageTitles, or from the intent
			// title if none is stored.
			pageTitles.remove(urlHistory.get(urlHistory.size() - 1));
			urlHistory.remove(urlHistory.get(urlHistory.size() - 1));
			webView.loadUrl(urlHistory.get(urlHistory.size() - 1));
			String pageTitle = pageTitles.get(urlHistory.get(urlHistory.size() - 1));
			titleView.setText(TextUtils.isEmpty(pageTitle) ? title : pageTitle);
			if (urlHistory.size() > 1) {
				setCloseButtonVisible(true);
			} else {
				setCloseButtonVisible(false);
			}
			return true;
		}
		return false;
	}
	
	private void setCloseButtonVisible(boolean visible) {
		// The close button is shown only when asked for and also allowed by showCloseButton.
		closeView.setVisibility(visible && showCloseButton ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static listener is cleared here even though another instance may have set it.
		helpListener = null;
		if (webView == null) {
			return;
		}
		webView.clearCache(true);
		webView.clearHistory();
		webView.setWebViewClient(null);
		webView.setWebChromeClient(null);
		((ViewGroup) webView.getParent()).removeView(webView);
		webView.destroy();
	}

	public interface HelpClickListener {
		public void onHelpClickListner();
	}
	
	/**
	 * 打开通用H5页面
	 *
	 * @param context      activity
	 * @param url          链接
	 * @param params       拼接到链接上的参数
	 * @param extraParams  额外追加的参数
	 * @param title        标题
	 * @param showHelpButton    显示一个按钮
	 * @param showGifEntrance   是否显示右上角情况图
	 * @param hideLeftButton    隐藏左侧按钮
	 * @param showCloseButton   是否显示左侧关闭按钮
	 */
	public static void startHelpPage(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> params, @Nullable Map<String, String> extraParams,
									 @NonNull String title, boolean showHelpButton, boolean showGifEntrance, boolean hideLeftButton, boolean showCloseButton) {
		Intent intent = new Intent(context, CPPageH5ShowActivity.class);
		// Splits off any query. For "h/p?x=1", CPUrlUtils wraps "h/p" with params, each extra
		// entry follows as "&k=v", and "&x=1" is added last.
		int index = url.indexOf("?");
		String hostUrl;
		if (index != -1) {
			hostUrl = url.substring(0, index);
		} else {
			hostUrl = url;
		}
		StringBuilder stringBuilder = new StringBuilder(CPUrlUtils.urlWithUidAndDeviceId(hostUrl, params));
		if (extraParams != null) {
			for (Map.Entry<String, String> item : extraParams.entrySet()) {
				stringBuilder.append("&");
				stringBuilder.append(item.getKey());
				stringBuilder.append("=");
				stringBuilder.append(item.getValue());
			}
		}
		if (index != -1) {
			stringBuilder.append("&");
			stringBuilder.append(url.substring(index + 1));
		}
		intent.putExtra(EXTRA_HELP_URL, stringBuilder.toString());
		intent.putExtra(EXTRA_HELP_TITLE, title);
		intent.putExtra(EXTRA_HELP_BUTTON, showHelpButton);
		intent.putExtra(EXTRA_GIF_ENTRANCE, showGifEntrance);
		intent.putExtra(EXTRA_HIDE_LEFT_BUTTON, hideLeftButton);
		intent.putExtra(EXTRA_SHOW_CLOSE_BUTTON, showCloseButton);
		context.startActivity(intent);
	}
	
	/**
	 * Every wrapper below passes hideLeftButton false and showCloseButton true; startWithUrl also
	 * passes an empty title.
	 */
	public static void startWithButtonAndGif(Context context, String url, String title, boolean showButton, boolean showGif) {
		startHelpPage(context, url, null, null, title, showButton, showGif, false, true);
	}
	
	public static void startWithParams(Context context, String url, @Nullable Map<String, String> params, @Nullable Map<String, String> extraParams, String title) {
		startHelpPage(context, url, params, extraParams, title, false, false, false, true);
	}
	
	public static void startWithButton(Context context, String url, String title, boolean showButton) {
		startHelpPage(context, url, null, null, title, showButton, false, false, true);
	}
	
	public static void startWithTitle(Context context, String url, String title) {
		startHelpPage(context, url, null, null, title, false, false, false, true);
	}
	
	public static void startWithUrl(Context context, String url) {
		startHelpPage(context, url, null, null, "", false, false, false, true);
	}
}
