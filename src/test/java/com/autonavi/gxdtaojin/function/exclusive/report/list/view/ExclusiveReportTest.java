/*
 * Walks from the home screen through the discover tab's more entry into the find page. From there
 * it opens the exclusive battle report list, a captain detail, the history list and a member
 * detail. Each step taps a view, and AppUnderTest.next then picks up the activity that the tap
 * started, so the order of taps and the draining of start queues matter.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.list.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.CPFindFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity;
import com.autonavi.gxdtaojin.discover.CPDiscoverFragment;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view.CaptainDetailActivity;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.member.view.MemberDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An exclusive team's user opens the battle reports from discover's "more" page and a captain's report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ExclusiveReportTest {
    @Test
    public void captainOpensTheLatestReport() {
        Intent signedIn = AppUnderTest.signIn();
        // The permissions are granted before the home activity is built, so its setup already has
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_NETWORK_STATE"); // granted on install, as a normal permission
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        AppUnderTest.passGuide(home);
        // The find view on home switches to the tab that hosts CPDiscoverFragment.
        AppUnderTest.tap(home.findViewById(R.id.find));
        View[] more = new View[1];
        // The fragments are searched again on every poll because CPDiscoverFragment is only
        // present after the tab switch. The one-element array lets the lambda hand the view back.
        // The await result is not asserted, so if the entry never shows, more[0] stays null for
        // the tap below.
        AppUnderTest.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CPDiscoverFragment) more[0] = f.getView().findViewById(R.id.find_entry_tv);
            }
            return more[0] != null;
        });
        while (shadowOf(home).getNextStartedActivity() != null) ;
        AppUnderTest.tap(more[0]);
        Activity find = AppUnderTest.next(home, FragmentContainerActivity.class);
        // The find page is a CPFindFragment placed in R.id.container of the generic
        // FragmentContainerActivity.
        CPFindFragment page = (CPFindFragment) ((FragmentContainerActivity) find).getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // The page's exclusiveUser flag must turn true before the report entry is tapped.
        assertTrue(AppUnderTest.await(() -> page.exclusiveUser));
        AppUnderTest.tap(find.findViewById(R.id.exclusive_report));

        ExclusiveReportListActivity list = AppUnderTest.next(find, ExclusiveReportListActivity.class);
        // Waits until the list has loaded a report with the text 街边道路.
        assertTrue(AppUnderTest.texts(list).toString(), AppUnderTest.await(() -> AppUnderTest.texts(list).contains("街边道路")));
        ViewGroup cells = list.findViewById(R.id.recyclerView);
        // The first cell is the latest report, and for this user it opens the captain's detail.
        AppUnderTest.tap(cells.getChildAt(0));
        CaptainDetailActivity detail = AppUnderTest.next(list, CaptainDetailActivity.class);
        // containsAll needs each of 84%, 100001 and 20条 as a whole view text.
        assertTrue(AppUnderTest.texts(detail).toString(), AppUnderTest.await(() -> AppUnderTest.texts(detail).containsAll(java.util.List.of("84%", "100001", "20条"))));

        // an older report, where the user was a member, shows the member's own figures from the history
        while (shadowOf(list).getNextStartedActivity() != null) ;
        // The drain just above clears any starts still queued on the list, so next(list, ...)
        // returns the history screen.
        AppUnderTest.tap(list.findViewById(R.id.history));
        // The history is a second ExclusiveReportListActivity instance.
        ExclusiveReportListActivity history = AppUnderTest.next(list, ExclusiveReportListActivity.class);
        ViewGroup past = history.findViewById(R.id.recyclerView);
        // At least two rows are needed because index 1, an older report, is tapped.
        assertTrue(AppUnderTest.await(() -> past.getChildCount() > 1));
        AppUnderTest.tap(past.getChildAt(1));
        MemberDetailActivity member = AppUnderTest.next(history, MemberDetailActivity.class);
        assertTrue(AppUnderTest.texts(member).toString(), AppUnderTest.await(() -> AppUnderTest.texts(member).containsAll(java.util.List.of("昨日任务", "团队排名"))));
    }
}
