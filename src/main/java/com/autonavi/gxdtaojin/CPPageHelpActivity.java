/*
 * Shows a web page in a WebView under a title bar. The URL and title come from intent extras that
 * the static start methods write: both, the URL only, or neither. The default help page and the
 * help string resource are used when these are missing. Back steps through the page history before
 * it closes the screen.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

public class CPPageHelpActivity extends CPBaseActivity
{

    /**
     * Extra keys written by the start methods and read by initWebView and initTitleBar.
     */
    private static final String EXTRA_HELP_URL   = "help_url";
    private static final String EXTRA_HELP_TITLE = "help_title";
    private WebView       webView        = null;
    private Button        backButton     = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_h5_layout);
        ActivityHelper.getInstance(this).register();
        initTitleBar();
        initWebView();

    }

    private void initWebView()
    {

        webView = (WebView) findViewById(R.id.h5_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String s)
            {

                // Returning false lets the WebView load tapped links itself.
                return false;

            }
        });
        // JavaScript is on for every page this screen loads, default or passed in.
        webView.getSettings().setJavaScriptEnabled(true);
        // 未传入地址时加载默认帮助页
        if (getIntent().getStringExtra(EXTRA_HELP_URL) == null)
        {


            // Only a null extra selects this page; startDefault leaves the extra unset, while an
            // empty URL from start is passed to loadUrl as given.
            webView.loadUrl("http://help-pages.example/static/app/questionAnswer.html");
        }
        else
            webView.loadUrl(getIntent().getStringExtra(EXTRA_HELP_URL));

    }

    private void initTitleBar()
    {

        View view = findViewById(R.id.h5_title_layout);
        TextView titleTextView = (TextView) view.findViewById(R.id.title_mid_layout_text);
        // A missing or empty title falls back to the help string resource.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_HELP_TITLE)))
        {

            titleTextView.setText(getIntent().getStringExtra(EXTRA_HELP_TITLE));
        }
        else
            titleTextView.setText(getResources().getString(R.string.help));
        backButton = (Button) view.findViewById(R.id.title_left_button);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                finish();

            }
        });

    }

    @Override
    public void onBackPressed()
    {

        // Back moves through the page history first and finishes the screen only when there is no
        // earlier page.
        if (webView.canGoBack())
        {

            webView.goBack();
        }
        else
            super.onBackPressed();

    }

    public static void startWithTitle(Context context, String url, String title)
    {

        Intent localIntent = new Intent(context, CPPageHelpActivity.class);
        localIntent.putExtra(EXTRA_HELP_URL, url);
        localIntent.putExtra(EXTRA_HELP_TITLE, title);
        context.startActivity(localIntent);

    }

    public static void start(Context context, String url)
    {

        Intent localIntent = new Intent(context, CPPageHelpActivity.class);
        localIntent.putExtra(EXTRA_HELP_URL, url);
        context.startActivity(localIntent);

    }

    /**
     * Sends no extras, so both the default page and the default title apply.
     */
    public static void startDefault(Context context)
    {

        Intent localIntent = new Intent(context, CPPageHelpActivity.class);
        context.startActivity(localIntent);

    }
}
