/*
 * Checks DisplayUtils' dp and px conversions against the screen density of an xxhdpi
 * configuration, including how halves and negative values are rounded.
 */
package com.autonavi.floor.android.ui.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void convertsWithTheDensityOfTheContextAndRoundsAwayFromZero() {
        Context context = RuntimeEnvironment.getApplication();
        // xxhdpi has density 3: 2.5 dp is 7.5 px, expected 8, and -7.5 is expected as -8, so
        // halves round away from zero; 8 px is 2.67 dp, expected 3.
        assertEquals(8, DisplayUtils.dp2Px(context, 2.5f));
        assertEquals(-8, DisplayUtils.dp2Px(context, -2.5f));
        assertEquals(3, DisplayUtils.px2Dip(context, 8));
    }
}
