/*
 * Shows a web page inside a WebViewFragment under a configurable title bar. The static open and
 * show helpers all end in startWebViewActivity, which rebuilds the URL and packs the display flags
 * into intent extras. onCreate reads those extras back, builds the title bar from them, then adds
 * the fragment; its callbacks drive the loading dialog, the title text and the close button.
 * finishListener is static, so it is shared by every instance; the help button invokes it once
 * before finishing, and onDestroy clears it.
 */
package com.autonavi.gxdtaojin.function.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.welcome.CPNewGuideGifActivity;
import com.alsavio.basic.utils.StatusBarUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.autonavi.gxdtaojin.webview.IWebViewContext;
import unnamed.ImmersiveBarHelper;
import com.autonavi.gxdtaojin.toolbox.utils.CPUrlUtils;

@Route(path = "/app/WebViewActivity")
public class WebViewActivity extends CPBaseActivity implements ValueCallback<String>,
        IWebViewContext {

    /**
     * These keys are written by startWebViewActivity and read back in readIntentExtras. KEY_URL
     * and KEY_TITLE are also the names the ARouter injector reads.
     */
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String HELP_BUTTON = "help_button";
    // 是否显示新手任务GIF
    public static final String GIF_ENTRANCE = "gif_entrance";
    // 是否显示标题栏的返回按钮
    public static final String SHOW_TITLE_LEFT_BUTTON = "show_title_left_button";
    public static final String SHOW_TITLE_BAR = "show_title_bar";
    public static final String IS_SHOW_CLOSE_BTN = "is_show_close_btn";

    /**
     * startWebViewActivity never sets this extra, so it reads as false unless a caller adds it to
     * the intent.
     */
    public static final String SHOW_TRANSPARENT_STATUS_BAR = "show_transparent_status_bar";

    public interface FinishListener {
        void onCloseRequested();
    }

    /**
     * Static and shared by all instances, so setting it for one page replaces any listener set
     * earlier.
     */
    public static FinishListener finishListener;

    /**
     * ARouter inject fills url and title first, but readIntentExtras then reassigns both with
     * getStringExtra, which yields null for a missing key, so the later read wins.
     */
    @Autowired(name = KEY_URL)
    public String url;
    @Autowired(name = KEY_TITLE)
    public String title;

    // 是否显示帮助按钮
    public boolean showHelpButton;
    public boolean showGifEntrance;
    public boolean showCloseButton;
    public boolean showTitleLeftButton = true;
    public boolean showTitleBar = true;
    public boolean showTransparentStatusBar;


    public TextView titleText;
    public TextView titleLeftCloseText;
    public Button titleLeftButton;
    public ImageView titleRightImage;
    public RelativeLayout titleLayout;
    public LinearLayout parentLayout;
    public WebViewFragment webViewFragment;


    public static FinishListener getFinishListener() {
        return finishListener;
    }

    /**
     * Returns its argument; the help button passes null to drop the listener after using it.
     */
    public static FinishListener replaceFinishListener(final FinishListener listener) {
        finishListener = listener;
        return listener;
    }

    public static void setFinishListener(final FinishListener listener) {
        finishListener = listener;
    }

    public static void show(final Context context, final String url) {
        openUrl(context, url);
    }

    public static void show(final Context context, final String url, final String title) {
        openUrlWithTitle(context, url, title);
    }

    public static void show(final Context context, final String url, final String title,
                            final boolean isShowIKnowBtn) {
        openUrlWithTitleAndHelp(context, url, title, isShowIKnowBtn);
    }

    /**
     * Opens with an empty title and no help button or GIF entrance. The back button, close button
     * and title bar are all enabled.
     */
    public static void openUrl(final Context context, final String url) {
        startWebViewActivity(context, url, null, null, "", false, false, true, true, true);
    }

    public static void openUrlWithTitle(final Context context, final String url, final String title) {
        startWebViewActivity(context, url, null, null, title, false, false, true, true, true);
    }

    public static void openUrlWithTitleAndHelp(final Context context, final String url, final String title,
                                               final boolean isShowIKnowBtn) {
        startWebViewActivity(context, url, null, null, title, isShowIKnowBtn, false, true, true, true);
    }

    public static void openUrlWithGifEntrance(final Context context, final String url, final String title,
                                              final boolean isShowIKnowBtn, final boolean showGifEntrance) {
        startWebViewActivity(context, url, null, null, title, isShowIKnowBtn, showGifEntrance, true, true, true);
    }

    public static void openUrlWithParams(final Context context, final String url,
                                         @Nullable final Map<String, String> encryptParams,
                                         @Nullable final Map<String, String> params, final String title) {
        startWebViewActivity(context, url, encryptParams, params, title, false, false, true, true, true);
    }

    public static void startWebViewActivity(@NonNull Context context, @NonNull final String url,
                                            @Nullable final Map<String, String> encryptParams,
                                            @Nullable final Map<String, String> params,
                                            @NonNull final String title,
                                            final boolean isShowIKnowBtn,
                                            final boolean showGifEntrance,
                                            final boolean isShowTitleLeftButton,
                                            final boolean isShowCloseBtn,
                                            final boolean isShowTitleBar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        String baseUrl = url;
        int extraIndex = baseUrl.indexOf("?");
        if (extraIndex != -1) {
            baseUrl = baseUrl.substring(0, extraIndex);
        }
        StringBuilder sb = new StringBuilder(CPUrlUtils.urlWithUidAndDeviceId(baseUrl, encryptParams));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }
        if (extraIndex != -1) {
            sb.append("&");
            sb.append(url.substring(extraIndex + 1));
        }
        intent.putExtra(KEY_URL, sb.toString());
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(HELP_BUTTON, isShowIKnowBtn);
        intent.putExtra(GIF_ENTRANCE, showGifEntrance);
        intent.putExtra(SHOW_TITLE_LEFT_BUTTON, isShowTitleLeftButton);
        intent.putExtra(IS_SHOW_CLOSE_BTN, isShowCloseBtn);
        intent.putExtra(SHOW_TITLE_BAR, isShowTitleBar);
        // A start from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrlWithTitleBar(final Context context, final String url,
                                           final boolean isShowTitleBar) {
        // Like openUrl, but lets the caller hide the title bar.
        startWebViewActivity(context, url, null, null, "", false, false, true, true, isShowTitleBar);
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }

    /**
     * Silently does nothing until initTitleBar has assigned parentLayout. A null params adds the
     * child with the layout's default parameters.
     */
    public void addChildView(View child, LinearLayout.LayoutParams params) {
        ViewGroup viewGroup = this.parentLayout;
        if (null == viewGroup) return;

        if (null == params) {
            viewGroup.addView(child);
        } else {
            viewGroup.addView(child, params);
        }
    }

    /**
     * The order matters. inject runs before readIntentExtras overwrites its fields. initTitleBar
     * needs the inflated layout. initWebFragment uses titleText, which initTitleBar looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.show_h5_page_layout);
        readIntentExtras();
        initTitleBar();
        initWebFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared static drops any listener when any instance is destroyed, so each
        // page that needs one must set it again.
        finishListener = null;
    }

    @Override
    public void onBackPressed() {
        // Web history is tried first, and the activity closes only when there is none. If
        // isBackHandledByWeb returns false, the press does nothing at all.
        if (isBackHandledByWeb()) {
            if (webViewFragment.getWebView().canGoBack()) {
                webViewFragment.getWebView().goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    public boolean isBackHandledByWeb() {
        return true;
    }

    /**
     * The defaults apply when a key is missing. The left button, title bar and close button
     * default to shown; the help button, GIF entrance and transparent status bar default to off.
     */
    public final void readIntentExtras() {
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        showHelpButton = getIntent().getBooleanExtra(HELP_BUTTON, false);
        showGifEntrance = getIntent().getBooleanExtra(GIF_ENTRANCE, false);
        showTitleLeftButton = getIntent().getBooleanExtra(SHOW_TITLE_LEFT_BUTTON, true);
        showTitleBar = getIntent().getBooleanExtra(SHOW_TITLE_BAR, true);
        showCloseButton = getIntent().getBooleanExtra(IS_SHOW_CLOSE_BTN, true);
        showTransparentStatusBar = getIntent().getBooleanExtra(SHOW_TRANSPARENT_STATUS_BAR, false);
    }

    public final void initTitleBar() {
        // Either the status bar is made transparent, or it is painted white with light-status-bar
        // styling.
        if (showTransparentStatusBar) {
            StatusBarUtils.setTransparentStatusBar(this);
        } else {
            ImmersiveBarHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
            ImmersiveBarHelper.applyLightStatusBar(this);
        }
        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        titleText = (TextView) findViewById(R.id.title_mid_layout_text);
        titleLeftButton = (Button) findViewById(R.id.title_left_button);
        titleLeftCloseText = findViewById(R.id.title_left_button_close);
        // The left button goes through onBackPressed, so it steps back in web history first.
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // INVISIBLE keeps the button's space in the title bar, whereas the close text uses GONE.
        setBackButtonVisible(showTitleLeftButton);
        titleLayout.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        titleLeftCloseText.setText("关闭");
        titleLeftCloseText.setTextColor(getResources().getColor(R.color.black));
        // Calls the superclass back handling directly, skipping web history, so this text leaves
        // the page in one tap.
        titleLeftCloseText.setOnClickListener(view -> WebViewActivity.super.onBackPressed());
        titleRightImage = findViewById(R.id.ivTitleRight);
        // The right image is shown only when GIF_ENTRANCE was set; otherwise it keeps whatever
        // visibility the layout gives it.
        if (showGifEntrance) {
            titleRightImage.setVisibility(View.VISIBLE);
            titleRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CPNewGuideGifActivity.launch(WebViewActivity.this, true, true);
                    boolean guideShowing = CPNewGuideGifActivity.guideShown;
                }
            });
        }
        parentLayout = findViewById(R.id.parent_layout);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebFragment() {
        // The intent title is shown until the page supplies a usable one through updateH5Title.
        titleText.setText(title);

        webViewFragment = WebViewFragment.Factory.newInstance(url, new WebviewCallback() {
            @Override
            public void showLoadH5Views() {
                showLoading("正在加载...");
            }

            @Override
            public void hideLoadH5View() {
                dismissDialog();
            }

            @Override
            public void updateH5Title(@NotNull String newTitle) {
                String mTitle = title;
                if (!TextUtils.isEmpty(newTitle) && !newTitle.contains("http") && !newTitle.contains(".html")) {
                    mTitle = newTitle;
                }
                titleText.setText(mTitle);
            }

            // The close text shows only when the page asks for it and the IS_SHOW_CLOSE_BTN extra
            // allowed it.
            @Override
            public void updateCloseBtnVisibility(boolean show) {
                setCloseButtonVisible(show);
            }
        });
        // commitAllowingStateLoss lets this commit go through even if the activity's state was
        // already saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.webview_fragment_container, webViewFragment, "webViewFragment").commitAllowingStateLoss();

        if (showHelpButton) {
            TextView iKnowTextView = (TextView) findViewById(R.id.h5_button);
            iKnowTextView.setVisibility(View.VISIBLE);
            iKnowTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The listener is invoked once and then cleared, so a later page does not run
                    // it again. The page finishes whether or not one was set.
                    if (null != getFinishListener()) {
                        getFinishListener().onCloseRequested();
                        replaceFinishListener(null);
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public void onReceiveValue(String value) {

    }

    public void reloadWebView() {
        // Valid only after onCreate, since webViewFragment is assigned in initWebFragment.
        webViewFragment.loadPage();
    }

    public void setBackButtonVisible(boolean isVisible) {
        titleLeftButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setCloseButtonVisible(boolean isVisible) {
        // Both conditions must hold: a page request to show the button is ignored when the extra
        // turned it off, for example show=true with showCloseButton=false gives GONE.
        titleLeftCloseText.setVisibility((isVisible && showCloseButton) ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets code that holds this only as an IWebViewContext reach the hosting activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
