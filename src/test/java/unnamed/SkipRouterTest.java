/*
 * Follows server skip links with SkipRouter.handleSkip as a signed-in user and checks what each
 * one starts: the tab index extra, the target activity, the uid inside the H5 link, the date
 * settings action, the task map's selected types, a default toast for an unlisted type, and the
 * login screen for logout. The helper skip clears intents already queued on both home and the
 * application, resets ClickUtil.lastClickTime, follows the link, and waits for the next intent
 * from either. The second test follows a tab link from the application context and builds home
 * from the started intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The server's skip links (type + target) open the screens their types name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class SkipRouterTest {
    /**
     * Set only by the first test and read by skip. The second test neither sets it nor calls skip.
     */
    private HomeRootFragmentActivity home;

    @Test
    public void skipTypesOpenTheirScreens() {
        // setup() takes the activity through create, start and resume, using the intent that
        // signIn returns.
        home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();

        // The default of -1 makes a missing extra fail instead of matching a real index.
        assertEquals(2, skip(SkipRouter.SKIP_TYPE_HOME_TAB_2, "").getIntExtra(HomeRootFragmentActivity.EXTRA_SELECT_PAGE_INDEX, -1));
        assertEquals(1, skip(SkipRouter.SKIP_TYPE_HOME_TAB_1, "").getIntExtra(HomeRootFragmentActivity.EXTRA_SELECT_PAGE_INDEX, -1));
        assertEquals(WebViewActivity.class.getName(), skip(SkipRouter.SKIP_TYPE_WEB_VIEW, "http://127.0.0.1/a.html").getComponent().getClassName());
        Intent h5 = skip(SkipRouter.SKIP_TYPE_H5, "http://127.0.0.1/b.html");
        assertEquals(H5WebViewActivity.class.getName(), h5.getComponent().getClassName());
        // The link's query is URL-encoded in the intent's URI form, so uid=100001 appears as
        // uid%3D100001. The URI string doubles as the failure message.
        assertTrue(h5.toUri(0), h5.toUri(0).contains("uid%3D100001"));
        assertEquals(android.provider.Settings.ACTION_DATE_SETTINGS, skip(SkipRouter.SKIP_TYPE_DATE_SETTINGS, "").getAction());
        // "all" picks both area-building types on the task map, as an area-building link without a target does
        assertEquals("area_building,new_area_building", skip(SkipRouter.SKIP_TYPE_AREA_BUILDING, "all").getStringExtra("selectedButton"));

        // Reset before every handleSkip call here, as skip does, so no earlier call counts as a
        // recent click.
        ClickUtil.lastClickTime = 0;
        // 99 is expected to fall through to the default, so the test waits for
        // global_jump_default_toast rather than for a started activity.
        SkipRouter.handleSkip(home, 99, "");
        assertTrue(AppUnderTest.await(() -> ShadowToast.showedToast(home.getString(R.string.global_jump_default_toast))));

        assertEquals(CPLoginSelectActivity.class.getName(), skip(SkipRouter.SKIP_TYPE_LOGOUT, "").getComponent().getClassName());
    }

    /** A push's link to the discover tab, followed while home is not open, opens home on that tab. */
    @Test
    public void aTabLinkOpensHomeOnItsTab() {
        // Signs in without building home, so home is not open when the link is followed.
        AppUnderTest.signIn();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ClickUtil.lastClickTime = 0;
        // Followed from the application context, so any start lands on the application's shadow
        // rather than an activity's.
        SkipRouter.handleSkip(RuntimeEnvironment.getApplication(), SkipRouter.SKIP_TYPE_HOME_TAB_2, "");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is used unchanged to build home, so the tab choice has to travel in
        // that intent.
        HomeRootFragmentActivity opened = Robolectric.buildActivity(HomeRootFragmentActivity.class, link).setup().get();
        assertTrue(opened.findViewById(R.id.find).isSelected());
    }

    /** Follows one link as the server sends it and returns what it starts. */
    private Intent skip(int type, String target) {
        while (shadowOf(home).getNextStartedActivity() != null) ;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ClickUtil.lastClickTime = 0;
        SkipRouter.handleSkip(home, type, target);
        // A one-element array lets the lambda store the intent it finds, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The activity's queue is tried first, then the application's, and || stops at the first
        // non-null. If neither queue ever yields an intent, next[0] stays null and the caller
        // fails when it reads it.
        AppUnderTest.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
