package com.autonavi.gxdtaojin.function.map.areareward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.TaobaoIntentService;
import com.autonavi.gxdtaojin.base.fragment.AllTaskFragmentActivity;
import com.autonavi.gxdtaojin.function.main.CPAllTaskFragment;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ClickUtil;

/** G6: an area-reward push opens the area's detail on the task map; claiming it opens the area's work page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPAreaDetailFragmentTest {
    @Test
    public void areaPushOpensTheAreaAndClaimsIt() throws Exception {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        String area = new JSONObject(AppUnderTest.backend("/_test/task?name=%E6%82%AC%E8%B5%8F%E5%8C%BA%E5%9F%9F")).getString("task_id");
        TaobaoIntentService service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        service.onMessage(service, new Intent().putExtra("id", "m-area").putExtra("body", "{\"title\":\"悬赏区域\",\"content\":\"附近有区域任务\",\"featureName\":\"areaGet\","
                + "\"url\":\"androidgdtj://open?featureName=areaGet&pushId=p-area&areaId=" + area + "\"}"));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        ClickUtil.lastClickTime = 0;
        GlobalJumpUtils.jump(home, GlobalJumpUtils.SKIP_TYPE_TASK_MAP_KERBSIDE, "yard");
        AllTaskFragmentActivity tabs = AppUnderTest.next(home, AllTaskFragmentActivity.class);
        CPAllTaskFragment map = (CPAllTaskFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.fl_layer);
        // the task map shows the push, and its "see" button opens the area
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppUnderTest.await(() -> map.mViewPush.isShown()));
        map.mViewPush.findViewById(R.id.see_push_btn).performClick();
        assertTrue(AppUnderTest.await(() -> top(tabs) instanceof CPAreaDetailFragment));
        CPAreaDetailFragment detail = (CPAreaDetailFragment) top(tabs);
        detail.getTaskButton.performClick();
        assertTrue(AppUnderTest.await(() -> top(tabs) instanceof CPAreaWorkingFragment));
        assertTrue(AppUnderTest.backend("/_test/task?name=%E6%82%AC%E8%B5%8F%E5%8C%BA%E5%9F%9F").contains("\"taker\": \"" ));
    }

    private static Fragment top(FragmentActivity host) {
        java.util.List<Fragment> all = host.getSupportFragmentManager().getFragments();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
