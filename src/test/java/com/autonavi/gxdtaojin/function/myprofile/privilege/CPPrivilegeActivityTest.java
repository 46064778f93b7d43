/*
 * Drives three flows through the real home activity and the push service under Robolectric,
 * checking what the user sees against the test backend. The two notice tests store 1 as the last
 * privilege-level update time in the "checkpoi" preferences, under a key prefixed with the
 * signed-in user's id, so the backend's latest passed record counts as newer and home shows the
 * notice. One test follows the notice's button and the other closes it. The push test feeds a
 * message into the service's onMessage, takes the posted notification, and replays its content
 * intent through the push start activity.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.TaobaoIntentService;
import com.autonavi.gxdtaojin.function.myprofile.CPMyGradeActivity;
import com.autonavi.gxdtaojin.push.CPPushStartActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The privilege page from home's notice that the privilege level was updated, the grade page from its push. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPPrivilegeActivityTest {

    @Test
    public void levelUpdateNoticeOpensThePrivilegePage() {
        // Signing in comes before the preference write because the key below is prefixed with the
        // current user's id.
        Intent intent = AppUnderTest.signIn();
        // an earlier launch recorded an older update time than the backend's latest passed record
        RuntimeEnvironment.getApplication().getSharedPreferences("checkpoi", Context.MODE_PRIVATE).edit()
                .putLong(UserInfoManager.getInstance().getUserInfoId() + "privilege_Level_update_time", 1L).commit();
        // Home is built only after commit() has stored the value, so the older time is already in
        // place while the activity sets up.
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, intent).setup().get();
        String title = home.getString(R.string.privilege_notice_title);
        // The notice appears after loading, so the test polls the visible texts; on failure the
        // message lists every text on screen.
        assertTrue(AppUnderTest.texts(home).toString(), AppUnderTest.await(() -> AppUnderTest.texts(home).contains(title)));
        // see_push_btn is the notice's open button, which should start the privilege page.
        AppUnderTest.tap(home.findViewById(R.id.see_push_btn));
        CPPrivilegeActivity page = AppUnderTest.next(home, CPPrivilegeActivity.class);
        // level 1 until the user has 10 passed records: the page shows the tasks that the level needs
        String total = page.getString(R.string.total_task_num_show_word, 10);
        assertTrue(AppUnderTest.texts(page).toString(), AppUnderTest.await(() -> AppUnderTest.texts(page).contains(total)));
    }

    @Test
    public void closingTheLevelUpdateNoticeOpensNoPage() {
        Intent intent = AppUnderTest.signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("checkpoi", Context.MODE_PRIVATE).edit()
                .putLong(UserInfoManager.getInstance().getUserInfoId() + "privilege_Level_update_time", 1L).commit();
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, intent).setup().get();
        String title = home.getString(R.string.privilege_notice_title);
        assertTrue(AppUnderTest.texts(home).toString(), AppUnderTest.await(() -> AppUnderTest.texts(home).contains(title)));
        // The btn id is looked up inside pushview so it resolves to the notice's own close button.
        AppUnderTest.tap(home.findViewById(R.id.pushview).findViewById(R.id.btn));
        // No wait is needed here: the notice title must already be gone, and started() returning
        // null means home launched no activity.
        assertFalse(AppUnderTest.texts(home).contains(title));
        assertNull(AppUnderTest.started(home));
    }

    @Test
    public void levelPushOpensTheGradePage() throws Exception {
        AppUnderTest.signIn();
        // The service is built directly, and onMessage gets a hand-made intent whose id and body
        // extras stand for a delivered message; featureName OpenLevel in the body is what should
        // lead to the grade page.
        TaobaoIntentService service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        service.onMessage(service, new Intent().putExtra("id", "m-level").putExtra("body",
                "{\"title\":\"等级\",\"content\":\"您的等级有变化\",\"messageTag\":\"openFeature\",\"featureName\":\"OpenLevel\"}"));
        // get(0) takes the first posted notification, which is expected to be this message's.
        Notification notice = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The notification's content intent is a PendingIntent, so its saved intent is launched by
        // hand into the push start activity, which should go on to the grade page.
        CPPushStartActivity start = Robolectric.buildActivity(CPPushStartActivity.class,
                shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        CPMyGradeActivity grade = AppUnderTest.next(start, CPMyGradeActivity.class);
        // the page asks for the grade that the backend keeps, and shows the share of users beaten
        String rank = new JSONObject(AppUnderTest.backend("/activity_get_user_task_stat?login_name=13900000001")).getString("rank");
        // The expected text truncates the backend's rank to a whole number, e.g. "87.6" becomes
        // 87, so the page must show the same truncated value for the assertion to pass.
        String beaten = grade.getString(R.string.grade_defeat_percent_info, (int) Float.parseFloat(rank));
        assertTrue(AppUnderTest.texts(grade).toString(), AppUnderTest.await(() -> AppUnderTest.texts(grade).contains(beaten)));
    }
}
