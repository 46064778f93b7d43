package com.autonavi.gxdtaojin.function.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserInfoManager;

/** The core user's badge on the me tab, and the task centre, opened as its start() does, as nothing in the app opens it: a task is claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPMyProfileTaskActivityTest {

    @Test
    public void taskIsClaimed() throws Exception {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // the seeded user is a core user: the me tab shows the badge
        AppUnderTest.tap(home.findViewById(R.id.my));
        ImageView badge = home.findViewById(R.id.myprofile_vip_img);
        assertTrue(AppUnderTest.await(() -> badge.getDrawable() != null
                && shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.myprofile_vip));
        CPMyProfileTaskActivity.start(home);
        CPMyProfileTaskActivity tasks = AppUnderTest.next(home, CPMyProfileTaskActivity.class);
        assertTrue(AppUnderTest.texts(tasks).toString(),
                AppUnderTest.await(() -> AppUnderTest.click(tasks.getWindow().getDecorView(), "领取任务")));
        assertTrue(AppUnderTest.await(() -> "任务领取成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, new JSONObject(AppUnderTest.backend("/task_center/task_list?session_id="
                + UserInfoManager.getInstance().getSessionId())).getJSONArray("list").getJSONObject(0).getInt("status"));
    }
}
