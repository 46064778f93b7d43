/*
 * Opens the indoor POI shop details screen with a result info and checks that its title shows the
 * info's name and that the title's back button finishes the screen. When that screen is alone,
 * back also starts the agreement screen. When an earlier copy is still open beneath it, nothing is
 * started.
 */
package com.autonavi.gxdtaojin.base;

import com.autonavi.gxdtaojin.AppUnderTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecPoiResultInfo;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.IndoorRecPoiShopDetailsActivity;
import com.autonavi.gxdtaojin.function.welcome.CPAgreenmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TitleBackTest {

    /**
     * Builds the screen through setup with an info whose mOrigName should appear as the title.
     */
    private static ActivityController<IndoorRecPoiShopDetailsActivity> open() {
        IndoorRecPoiResultInfo info = new IndoorRecPoiResultInfo();
        info.mOrigName = "shop";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndoorRecPoiShopDetailsActivity.class)
                .putExtra("result_info", info);
        return Robolectric.buildActivity(IndoorRecPoiShopDetailsActivity.class, intent).setup();
    }

    /**
     * Taps back, requires the screen to be finishing, and returns the next intent the application
     * started, or null when there is none.
     */
    private static Intent clickBack(Activity screen) {
        AppUnderTest.tap(screen.findViewById(R.id.title_left_button));
        assertTrue(screen.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void titleBackFinishesAndOpensTheAgreementScreenOnlyWhenNothingIsBelow() {
        ActivityController<IndoorRecPoiShopDetailsActivity> alone = open();
        assertEquals("shop", ((TextView) alone.get().findViewById(R.id.title_mid_layout_text)).getText().toString());
        Intent next = clickBack(alone.get());
        assertEquals(CPAgreenmentActivity.class.getName(), next.getComponent().getClassName());
        // Destroying the first screen means the next open starts with nothing below it.
        alone.destroy();

        // This instance is left open, so the one opened next has an activity below it.
        open();
        assertNull(clickBack(open().get()));
    }
}
