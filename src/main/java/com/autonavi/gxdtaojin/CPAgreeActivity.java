/*
 * Shows an agreement page in a WebView, with its title chosen from an integer type and its address
 * taken from the launching intent. startWithType packs the type and URL into the extras that
 * onCreate reads. loadPage then sets the title, installs a client that keeps link navigation
 * inside the view, enables JavaScript and loads the address. start launches without extras, so the
 * field defaults apply.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

/**
 * 协议页面
 */
public class CPAgreeActivity extends CPBaseActivity {

    /**
     * Extra keys written by startWithType and read back in onCreate.
     */
    public static final String AGREE_TYPE_KEY = "agree_type";
    public static final String AGREE_URL_KEY = "agree_url";

    public static final int TYPE_UNKNOWN = 0;
    // 用户协议
    public static final int TYPE_USE_AGREE = 1;
    // 高德地图服务协议
    public static final int TYPE_MAP_SERVICE = 2;
    // 淘宝服务协议
    public static final int TYPE_TAOBAO_SERVICE = 3;

    /**
     * The defaults apply only when the intent carries no extras. Once any extras exist, both
     * fields are replaced, so a missing type reads as 0 (TYPE_UNKNOWN) and a missing URL reads as
     * null.
     */
    private int agreeType = TYPE_USE_AGREE;

    private String agreeUrl = "http://terms.example/static/app/term_service.html";

    private Button backButton = null;
    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_h5_layout);
        ActivityHelper.getInstance(this).setup();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            agreeType = bundle.getInt(AGREE_TYPE_KEY);
            agreeUrl = bundle.getString(AGREE_URL_KEY);
        }

        loadPage();
    }

    private void loadPage() {

        // Runs after onCreate has read the extras, because the title switch depends on agreeType.
        initTitleBar();

        webView = (WebView) findViewById(R.id.h5_webview);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL not beginning with about, such as an http link, is loaded into this same
                // view and reported as handled; URLs beginning with about go to the default
                // handling.
                if (!url.startsWith("about")) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on before the first loadUrl, so the initial page already runs with
        // it.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(agreeUrl);
    }

    private void initTitleBar() {

        View titleLayout = findViewById(R.id.h5_title_layout);

        TextView titleText = (TextView) titleLayout
                .findViewById(R.id.title_mid_layout_text);
        // TYPE_UNKNOWN and any other unlisted value fall to default and leave whatever title text
        // the layout holds.
        switch (agreeType) {
        case TYPE_USE_AGREE:
            titleText.setText(getResources().getString(R.string.use_agree));
            break;
        case TYPE_MAP_SERVICE:
            titleText.setText(getResources().getString(
                    R.string.autonavi_mapservie));
            break;
        case TYPE_TAOBAO_SERVICE:
            titleText.setText(getResources().getString(R.string.taobao_servie));
            break;
        default:
            break;
        }

        backButton = (Button) titleLayout.findViewById(R.id.title_left_button);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CPAgreeActivity.class));
    }

    /**
     * Example: the about screen passes TYPE_USE_AGREE and its terms address, which onCreate reads
     * back as agreeType 1 and the same agreeUrl.
     */
    public static void startWithType(Context context, int type, String url) {
        Intent intent = new Intent(context, CPAgreeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AGREE_TYPE_KEY, type);
        bundle.putString(AGREE_URL_KEY, url);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }
}
