package com.autonavi.gxdtaojin.function.main.tasks.contract;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.AllTaskFragmentActivity;
import com.autonavi.gxdtaojin.function.contract.list.CPContractRecordFragment;
import com.autonavi.gxdtaojin.function.main.CPAllTaskFragment;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** F10 (its start): the kerbside tabs' landlord tab holds the contract clusters, and its history button opens their history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ContractTaskTest {
    @Test
    public void landlordTabOpensTheClusterHistory() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        GlobalJumpUtils.jump(home, GlobalJumpUtils.SKIP_TYPE_TASK_MAP_KERBSIDE, "yard");
        AllTaskFragmentActivity tabs = AppUnderTest.next(home, AllTaskFragmentActivity.class);
        View history = tabs.findViewById(R.id.btn_main_right_contract_history);
        assertTrue(history.getVisibility() != View.VISIBLE); // only on the landlord tab
        ((CPAllTaskFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.fl_layer)).changeTabByName("地主");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fl_layer).getChildFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof CPContractTaskFragment && f.isVisible()));
        assertTrue(history.getVisibility() == View.VISIBLE);
        history.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tabs.getSupportFragmentManager().findFragmentByTag(CPContractRecordFragment.class.getName()));
        assertTrue(AppUnderTest.texts(tabs).contains("片区历史记录"));
    }
}
