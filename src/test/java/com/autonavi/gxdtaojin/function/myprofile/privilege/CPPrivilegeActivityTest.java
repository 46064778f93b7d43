package com.autonavi.gxdtaojin.function.myprofile.privilege;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.DragableView;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The privilege page from home's notice that the privilege level was updated (job L3): the level and task counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPPrivilegeActivityTest {

    private volatile DragableView.DraggableOption notice;

    @Subscribe
    public void onEvent(MsgEvent<?> event) {
        if ("event_tab_data_show_push_view".equals(event.getType())) notice = (DragableView.DraggableOption) event.getData();
    }

    @Test
    public void levelUpdateNoticeOpensThePrivilegePage() {
        Intent intent = AppUnderTest.signIn();
        // an earlier launch recorded an older update time than the backend's latest passed record
        RuntimeEnvironment.getApplication().getSharedPreferences("checkpoi", Context.MODE_PRIVATE).edit().putLong(UserInfoManager.getInstance().getUserInfoId()
                + "privilege_Level_update_time", 1L).commit();
        EventBus.getDefault().register(this);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, intent).setup().get();
        assertTrue("no notice", AppUnderTest.await(() -> notice != null));
        DragableView view = new DragableView(home, null); // the notice as home's push view shows it
        view.setOptions(notice);
        view.findViewById(R.id.see_push_btn).performClick();
        CPPrivilegeActivity page = AppUnderTest.next(home, CPPrivilegeActivity.class);
        // level 1 until the user has 10 passed records: the page shows the tasks that the level needs
        String total = page.getString(R.string.total_task_num_show_word, 10);
        assertTrue(AppUnderTest.texts(page).toString(), AppUnderTest.await(() -> AppUnderTest.texts(page).contains(total)));
    }
}
