/*
 * Walks from the me tab to the profile page and on into the store page for one profile field, then
 * checks that a number is saved and that an empty one is refused. openQqPage is the shared setup
 * for both tests. A save is verified by reading the profile back from the test backend with the
 * signed-in session.
 */
package com.autonavi.gxdtaojin.function.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.userinfo.GTProfileStorePageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserInfoManager;

/** Edit profile from the me tab: the QQ number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class GTProfileInfoActivityTest {

    private GTProfileStorePageActivity openQqPage() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        // Idling the main looper lets the me tab finish its work before its rank view is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.myprofile_rank));
        GTProfileInfoActivity profile = AppUnderTest.next(home, GTProfileInfoActivity.class);
        // the rows come once the profile has loaded; the QQ row is further down the list
        assertTrue(AppUnderTest.await(() -> {
            // Each poll scrolls to the last row, because the target row sits low in the list and
            // can be clicked only once it has been laid out; the poll repeats until the click
            // succeeds.
            profile.recyclerView.scrollToPosition(profile.adapter.getItemCount() - 1);
            return AppUnderTest.click(profile.getWindow().getDecorView(), profile.getString(R.string.user_info_qq_num));
        }));
        return AppUnderTest.next(profile, GTProfileStorePageActivity.class);
    }

    @Test
    public void qqNumberIsSaved() throws Exception {
        GTProfileStorePageActivity page = openQqPage();
        ((EditText) page.findViewById(R.id.edit_view)).setText("12345678");
        AppUnderTest.tap(page.findViewById(R.id.title_right_layout_text));
        // Waiting for the page to finish orders the backend read after the save.
        assertTrue(AppUnderTest.await(page::isFinishing));
        assertEquals("12345678", new JSONObject(AppUnderTest.backend("/activity_consummate_user_info?session_id="
                + UserInfoManager.getInstance().getSessionId())).getJSONObject("user_info").getString("qqnum"));
    }

    @Test
    public void emptyQqNumberIsRefused() {
        GTProfileStorePageActivity page = openQqPage();
        ((EditText) page.findViewById(R.id.edit_view)).setText("");
        AppUnderTest.tap(page.findViewById(R.id.title_right_layout_text));
        // The refusal is a toast posted on the main thread, so the looper is idled before the
        // latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("QQ号码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
