package com.autonavi.gxdtaojin.function.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Help pages from the me tab: the common questions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class WebViewActivityTest {

    @Test
    public void commonQuestionsPageLoads() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.mLayoutCommonProblem));
        WebViewActivity page = AppUnderTest.next(home, WebViewActivity.class);
        String url = shadowOf(page.webViewFragment.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Urls.FQA_URL + "?in="));
        assertTrue(AppUnderTest.texts(page).contains(page.getString(R.string.answer_help)));
    }
}
