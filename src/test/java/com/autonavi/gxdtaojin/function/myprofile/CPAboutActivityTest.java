/*
 * Opens About from the me tab and checks the version label and the up-to-date text. It also checks
 * that the terms link starts WebViewActivity, which must show the service-help text. The main
 * looper is idled after the tab switch so the me page's rows exist before they are tapped.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About from the me tab: version, update state and the service terms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPAboutActivityTest {

    @Test
    public void aboutShowsVersionAndOpensTheTerms() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        shadowOf(Looper.getMainLooper()).idle();
        // a single tap on the about row (its touches go to a gesture detector)
        View row = home.findViewById(R.id.myprofile_about);
        AppUnderTest.tap(row);
        // Advances the clock by one second so that a gesture detector waiting on a possible second
        // tap can confirm the single tap before the next activity is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CPAboutActivity about = AppUnderTest.next(home, CPAboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.about_app_ver)).getText().toString().startsWith("V"));
        // The update text must equal beNew, so this relies on no newer version being reported.
        assertEquals(about.getString(R.string.beNew), ((TextView) about.findViewById(R.id.about_isnew_text)).getText().toString());
        AppUnderTest.tap(about.findViewById(R.id.about_use_agree));
        Intent terms = AppUnderTest.started(about);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The started intent is built into an activity by hand, since Robolectric only records
        // started activities and does not launch them.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        // The terms page must contain the same service-help string that the about page's resources
        // give.
        assertTrue(AppUnderTest.texts(page).contains(about.getString(R.string.gd_service_help)));
    }
}
