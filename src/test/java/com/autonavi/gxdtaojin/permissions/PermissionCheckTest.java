package com.autonavi.gxdtaojin.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The permission screen asks for storage and location; once the user grants both it closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class PermissionCheckTest {

    @Test
    public void agreeingAsksForStorageThenLocationAndClosesWhenGranted() throws Exception {
        AppUnderTest.signIn();
        ShadowEnvironment.addExternalDir("sdcard"); // a device has its shared storage, not yet open to the app
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        Activity check = Robolectric.buildActivity(PermissionCheckActivity.class).setup().get();
        assertTrue(AppUnderTest.texts(check).containsAll(List.of("定位", "存储空间")));
        // the permission list is set up once: one scroll listener, so its end callback fires once per scroll
        Field scrollListeners = androidx.recyclerview.widget.RecyclerView.class.getDeclaredField("mScrollListeners");
        scrollListeners.setAccessible(true);
        assertEquals(1, ((List<?>) scrollListeners.get(check.findViewById(R.id.recyclerView))).size());
        AppUnderTest.tap(check.findViewById(R.id.agreeButton));
        AppUnderTest.await(() -> true);
        // the all-files page comes first; the user switches it on and comes back
        Intent page = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(check).receiveResult(page, Activity.RESULT_OK, null);
        AppUnderTest.await(() -> true);
        // then Android's location dialog, which the user allows
        Intent dialog = shadowOf(check).getNextStartedActivityForResult().intent;
        String[] asked = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(List.of(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                List.of(asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(check).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {0, 0}));
        AppUnderTest.await(() -> true);
        assertTrue(check.isFinishing());
    }

    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }
}
