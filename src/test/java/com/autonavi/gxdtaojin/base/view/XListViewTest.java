/*
 * Builds a bare XListView in an empty activity with three rows and a listener that appends
 * "refresh" or "more" to calls. Footer taps and synthetic drag gestures then check how often each
 * callback fires. JUnit makes a new instance per test, so calls starts empty in each.
 */
package com.autonavi.gxdtaojin.base.view;

import com.autonavi.gxdtaojin.AppUnderTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Sends down at y=from, then move and up at y=to, all with one timestamp and x fixed at 10; to
     * > from drags down, e.g. pull(list, 10, 400) is a 390 px pull.
     */
    private static void pull(XListView list, float from, float to) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 10, action == MotionEvent.ACTION_DOWN ? from : to, 0);
            list.onTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void loadsTheNextPageOnceUntilStoppedAndRefreshesOnAPullDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        // The footer is the last child once the looper idle above has laid the list out.
        View footer = list.getChildAt(list.getChildCount() - 1);

        // performClick skips the tap helper; with pull-load still disabled no callback fires.
        footer.performClick(); // hidden while loading more is off: no person can tap it
        assertTrue(calls.isEmpty());
        list.setPullLoadEnable(true);
        AppUnderTest.tap(footer);
        // This tap lands while a load is running and is ignored; only the taps before and after
        // stopLoadMore reach onLoadMore, hence two "more" entries.
        AppUnderTest.tap(footer);
        assertTrue(list.isLoading());
        list.stopLoadMore();
        AppUnderTest.tap(footer);
        assertEquals(List.of("more", "more"), calls);

        calls.clear();
        // A 10 px pull stays under the refresh threshold.
        pull(list, 10, 20);
        assertFalse(list.isRefreshing());
        pull(list, 10, 400);
        assertTrue(list.isRefreshing());
        // A further pull while already refreshing adds no second "refresh".
        pull(list, 10, 400);
        list.stopRefresh();
        assertFalse(list.isRefreshing());
        assertEquals(List.of("refresh"), calls);
    }

    @Test
    public void pullingUpAShortListLoadsTheNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        list.setPullLoadEnable(true);

        // Dragging up 390 px on a three-row list, whose footer is already visible, starts loading
        // without any tap.
        pull(list, 400, 10);
        assertTrue(list.isLoading());
        assertEquals(List.of("more"), calls);
    }
}
