package com.autonavi.gxdtaojin.function.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start's screens on a phone, against the backend stand-in; a class of its own, as the app keeps its session in statics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.StandInHostApplication.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreensTest {
    /**
     * On a phone of 360 by 740 dp, each screen from the start to home's tabs, and the screens that their rows open,
     * can be read and used by touch: no control is 0 px, off the screen or covered where a person touches it.
     */
    @Test
    public void eachScreenFromTheStartCanBeUsedOnAPhone() throws Exception {
        StartWalk walk = new StartWalk(true);
        Activity root = walk.home();
        AppUnderTest.passGuide(root);
        for (int tab : new int[] {R.id.reward, R.id.find, R.id.my, R.id.tj}) {
            AppUnderTest.tap(root.findViewById(tab));
            walk.show(root);
        }
        // the screens that a tab's row or button opens
        int[][] ways = {{R.id.tj, R.id.message_tv}, {R.id.reward, R.id.task_overview_item}, {R.id.find, R.id.find_entry_tv},
                {R.id.my, R.id.mLayoutIncome}, {R.id.my, R.id.mLayoutFeedback}, {R.id.my, R.id.setting_img_layout}};
        for (int[] way : ways) {
            AppUnderTest.tap(root.findViewById(way[0]));
            while (shadowOf(root).getNextStartedActivity() != null) ;
            unnamed.ClickUtil.lastClickTime = 0; // a moment after the tab's tap
            AppUnderTest.tap(root.findViewById(way[1]));
            Intent next = AppUnderTest.started(root);
            assertNotNull(next);
            walk.show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get()).finish();
        }
        assertEquals(List.of(), walk.faults);
    }
}
