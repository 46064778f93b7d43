/*
 * Runs the full yard-package flow for one seeded package found by name in the backend's task
 * search: claim it, shoot and check the first point, save, mark the rest as not enterable, and
 * submit with confirmation. It then asks the test backend to audit the task, opens the record list
 * on its third page, taps the first visible audit result item and checks that the detail page
 * shows the package name. The find helper searches the view tree depth-first for the first shown
 * view of a type, which reaches item views that have no id.
 */
package lorvario.task.aoi.pkg.record.detail.community.view;

import static lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivityTest.claim;
import static lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivityTest.homeAt;
import static lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivityTest.shootFirstPoint;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;
import lorvario.task.aoi.pkg.record.list.view.AoiCommunityPackRecordActivity;
import lorvario.task.aoi.pkg.record.list.view.recyclerview.AuditResultItemView;
import lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorvario.task.aoi.pkg.overview.view.PackOverviewActivity;
import lorvario.taskdb.database.CommunityDatabase;
import unnamed.UserInfoManager;

/** A shot yard package is submitted from its records, audited, and its audit detail opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CommunityPackRecordDetailActivityTest {

    /**
     * Depth-first, children in index order; a view matches only if it is of the type and isShown
     * is true, so views on hidden pages are skipped. Returns null when nothing matches, including
     * for a leaf of another type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The seeded yard package that this test alone submits, so the others still find theirs waiting. */
    private static String packageId() throws Exception {
        // The search uses the login name that signIn uses, and the package is picked by name, so
        // its id need not be fixed in the test.
        JSONArray yards = new JSONObject(AppUnderTest.backend("/gxd_task/search_all?productType=yard_package&login_name=13900000001"))
                .getJSONArray("data");
        for (int i = 0; i < yards.length(); i++) {
            if ("小区门牌号".equals(yards.getJSONObject(i).getString("name"))) return yards.getJSONObject(i).getString("task_id");
        }
        // Throws rather than returning null, so a missing seed stops the test at its cause.
        throw new AssertionError("no seeded package 小区门牌号");
    }

    @Test
    public void theSubmittedAndAuditedPackageShowsItsAuditDetail() throws Exception {
        String id = packageId();
        // homeAt takes the package id, and claim and shootFirstPoint then chain from its result.
        Activity home = homeAt(id);
        PackOverviewActivity overview = claim(home, id);
        CommunityPackageWorkActivity work = shootFirstPoint(overview);
        String point = work.poiOrderId;

        // The check's outcome lands in the point's stored status; the test waits until that status
        // is no longer 0.
        AppUnderTest.tap(work.findViewById(R.id.detectView));
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> CommunityDatabase.getInstance().getSinglePoiDao()
                .querySinglePoiWithOrderID(point).getStatus()) != 0));
        // the page's own answer to the check takes its loading overlay away
        assertTrue(AppUnderTest.await(() -> !work.loadingView.showing));
        // Saved only after the status changed and the overlay is gone.
        AppUnderTest.tap(work.findViewById(R.id.saveTask));

        // the other points can't be reached: the package is marked so, and submitted with the shot one
        AppUnderTest.tap(overview.findViewById(R.id.unableEnterButton));
        AppUnderTest.tap(overview.getWindow().getDecorView().findViewById(R.id.capturedTextView));
        // Submit is polled until enabled, since the mark is stored after the tap.
        assertTrue(AppUnderTest.await(() -> overview.findViewById(R.id.submitButton).isEnabled()));
        AppUnderTest.tap(overview.findViewById(R.id.submitButton));
        // Waits for the confirm dialog by its tag; await returns no fragment, so the lookup is
        // repeated below.
        AppUnderTest.await(() -> overview.getSupportFragmentManager().findFragmentByTag("提交确认") != null);
        DialogFragment confirm = (DialogFragment) overview.getSupportFragmentManager().findFragmentByTag("提交确认");
        AppUnderTest.tap(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Asks the test backend to audit the submitted task with the given status and money; a
        // non-null reply shows the call went through.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.backend("/_test/audit?task_id=" + id + "&status=2&money=3") != null));
        // The record list is opened from home with the signed-in user's id, not from the overview.
        AoiCommunityPackRecordActivity.Companion.launch(home, UserInfoManager.getInstance().getUserInfoId());
        AoiCommunityPackRecordActivity audited = AppUnderTest.next(home, AoiCommunityPackRecordActivity.class);
        ((ViewPager) audited.findViewById(R.id.mViewPager)).setCurrentItem(2);
        // Index 2 selects the pager's third page; find starts from the decor view so it searches
        // the whole window.
        View auditedRoot = audited.getWindow().getDecorView();
        // The item shows up once the page's data loads, and find's isShown check keeps items on
        // other pages from matching.
        assertTrue(AppUnderTest.await(() -> find(auditedRoot, AuditResultItemView.class) != null));
        AppUnderTest.tap(find(auditedRoot, AuditResultItemView.class));
        CommunityPackRecordDetailActivity detail = AppUnderTest.next(audited, CommunityPackRecordDetailActivity.class);
        // texts collects the detail page's text, which must include the name that packageId used
        // to find the package.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(detail).toString().contains("小区门牌号")));
    }
}
