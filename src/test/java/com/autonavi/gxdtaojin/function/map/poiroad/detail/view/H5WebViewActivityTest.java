/*
 * Checks that a signed-in user who passes the guide and opens the me tab sees the gold coin
 * exchange row become visible. Tapping the row must open H5WebViewActivity, and its web view must
 * have last loaded the exchange URL with a query string that carries the current session id.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserInfoManager;

/** Gold coin exchange from the me tab, shown when the server's switch is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class H5WebViewActivityTest {

    @Test
    public void goldCoinExchangeOpensWithTheSession() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        View row = home.findViewById(R.id.gold_coin_exchange);
        AppUnderTest.passGuide(home);
        AppUnderTest.tap(home.findViewById(R.id.my));
        assertTrue(AppUnderTest.await(() -> row.getVisibility() == View.VISIBLE));
        AppUnderTest.tap(row);
        H5WebViewActivity page = AppUnderTest.next(home, H5WebViewActivity.class);
        String url = shadowOf(page.webViewFragment.getWebView()).getLastLoadedUrl();
        // The URL must begin with the exchange address followed directly by '?'. The session id is
        // read from UserInfoManager when this line runs, so it must still be the one the page was
        // opened with.
        assertTrue(url, url.startsWith(Urls.GOLD_COIN_EXCHANGE_H5 + "?")
                && url.contains("session_id=" + UserInfoManager.getInstance().getSessionId()));
    }
}
