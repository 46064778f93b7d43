/*
 * Inflates the generated about-screen binding and checks that its fields point at views inside its
 * root, including the binding of the included title bar.
 */
package com.autonavi.gxdtaojin.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityBindingTest {

    @Test
    public void inflatesTheAboutScreenWithItsIncludedTitleBar() {
        // Wrapped in AppTheme so theme attributes used by the layout resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        AboutActivityBinding binding = AboutActivityBinding.inflate(inflater);
        assertSame(binding.aboutAppVer, binding.getRoot().findViewById(R.id.about_app_ver));
        assertNotNull(binding.aboutTitleLayout.getRoot());
    }
}
