/*
 * Tests two help web pages. The common-questions row on the me tab opens WebViewActivity with the
 * FAQ address and shows the help text. A collect-parameter page that has been paused, stopped and
 * destroyed no longer handles the collect-result action, so JsHandlerCenter answers
 * NO_SUCH_ACTION.
 */
package com.autonavi.gxdtaojin.function.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.newregion.collect.CollectParamWebViewActivity;
import com.autonavi.gxdtaojin.function.newregion.collect.CollectResultHandler;
import com.autonavi.gxdtaojin.webview.JsHandlerCenter;
import com.autonavi.gxdtaojin.webview.JsHandlerErrorType;
import com.autonavi.gxdtaojin.webview.JsRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Help pages from the me tab: the common questions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class WebViewActivityTest {

    @Test
    public void commonQuestionsPageLoads() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        // Running the queued main-thread work lets the me tab show before its common-questions row
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.mLayoutCommonProblem));
        WebViewActivity page = AppUnderTest.next(home, WebViewActivity.class);
        // The shadow WebView records the last URL loaded into the page's fragment.
        String url = shadowOf(page.webViewFragment.getWebView()).getLastLoadedUrl();
        // The address must start with the FAQ URL followed by an in query parameter.
        assertTrue(url, url.startsWith(Urls.FQA_URL + "?in="));
        assertTrue(AppUnderTest.texts(page).contains(page.getString(R.string.answer_help)));
    }

    /** A collect-parameter page that the user has left no longer answers its web page's collect result. */
    @Test
    public void leftCollectParamPageNoLongerAnswers() {
        // Home is set up only for its signed-in state, and the activity itself is not used.
        Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup();
        ActivityController<CollectParamWebViewActivity> page = Robolectric.buildActivity(CollectParamWebViewActivity.class,
                new Intent().putExtra(WebViewActivity.KEY_URL, Urls.FQA_URL)).setup();
        // The calls follow Android's lifecycle order, ending in destroy, before the request is
        // made.
        page.pause().stop().destroy();
        JsRequest result = new JsRequest();
        result.action = CollectResultHandler.ACTION_COLLECT_RESULT;
        // page::get supplies the destroyed activity, and the result's error code must be
        // NO_SUCH_ACTION.
        assertEquals(JsHandlerErrorType.NO_SUCH_ACTION.code, JsHandlerCenter.getInstance().handle(page::get, result).code);
    }
}
