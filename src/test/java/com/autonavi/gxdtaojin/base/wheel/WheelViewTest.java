/*
 * Fills a WheelView with five floor labels, measures one item to get the step height, and drags by
 * fractions of it to check rounding, clamping at both ends and the from>to pairs sent to the
 * changing listener.
 */
package com.autonavi.gxdtaojin.base.wheel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Event clock shared by every touch; it only increases, 20 ms per event plus the pause in
     * drag.
     */
    private long time;

    /**
     * Down, move by dy, then a second move to the same spot 500 ms later before lifting, so the
     * gesture ends with no motion in its last interval; idling the looper lets the wheel settle.
     */
    private void drag(WheelView wheel, float dy) {
        float y = wheel.getHeight() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, y);
        touch(wheel, MotionEvent.ACTION_MOVE, y + dy);
        time += 500;
        touch(wheel, MotionEvent.ACTION_MOVE, y + dy);
        touch(wheel, MotionEvent.ACTION_UP, y + dy);
        ShadowLooper.idleMainLooper();
    }

    private void touch(WheelView wheel, int action, float y) {
        time += 20;
        MotionEvent event = MotionEvent.obtain(0, time, action, 50, y, 0);
        wheel.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingPicksOneItemPerItemHeightAndStopsAtTheEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        String[] floors = {"B1", "1", "2", "3", "4"};
        NumberPickAdapter adapter = new NumberPickAdapter(activity, R.layout.city_select_pick_text_item,
                R.id.city_select_number_pick_tv, floors);
        wheel.setViewAdapter(adapter);
        List<String> changes = new ArrayList<>();
        wheel.addChangingListener((w, from, to) -> changes.add(from + ">" + to));
        activity.setContentView(wheel);
        ShadowLooper.idleMainLooper();
        View item = adapter.getItem(0, null, null);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Step unit for the drags: one item's natural height.
        int height = item.getMeasuredHeight();

        // 2.4 steps up rounds to 2, giving 0>2; the next 1.6 steps reach 3.6 and settle on 4,
        // reported as 2>3 then 3>4.
        drag(wheel, -2.4f * height);
        assertEquals(2, wheel.getCurrentItem());
        drag(wheel, -1.6f * height);
        assertEquals(4, wheel.getCurrentItem());
        // At the last item a further upward drag changes nothing and records no pair; the 9-step
        // drag down clamps at 0 (4>0).
        drag(wheel, -3f * height);
        drag(wheel, 9f * height);
        assertEquals(0, wheel.getCurrentItem());
        // Out-of-range index clamps to the last item, recorded as 0>4.
        wheel.setCurrentItem(99);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(Arrays.asList("0>2", "2>3", "3>4", "4>0", "0>4"), changes);
    }
}
