package com.alsavio.slam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alsavio.slam.jni.ShadowAlgorithmCheckJNI;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** I9: the SLAM device check downloads the engine's model, runs the engine's self-check and sends its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class, shadows = ShadowAlgorithmCheckJNI.class)
public class SlamCheckTest {

    @Test
    public void deviceCheckPassesAndIsListed() {
        AppUnderTest.signIn();
        // the route "/slam/SlamCheckActivity" that SkipRouter's SKIP_TYPE_SLAM_CHECK opens
        SlamCheckActivity check = Robolectric.buildActivity(SlamCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SlamCheckActivity.class)).setup().get();
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(AppUnderTest.await(() -> (dialog[0] = (DialogFragment) check.getSupportFragmentManager()
                .findFragmentByTag("DeviceCheckDialog")) != null || AppUnderTest.texts(check).contains("重新检测")));
        if (dialog[0] != null) dialog[0].getDialog().findViewById(R.id.tv_start_check).performClick();
        else check.findViewById(R.id.tv_check_again).performClick();
        TextView next = check.findViewById(R.id.tv_other_task);
        assertTrue(AppUnderTest.texts(check).toString(), AppUnderTest.await(() -> "查看附近商厦包任务".contentEquals(next.getText())));
        assertTrue(AppUnderTest.texts(check).contains("刚刚"));
    }
}
