/*
 * Checks under Robolectric that an ActivityLifecycleLogger registered on the application reports
 * foreground when the only activity starts and background when it stops, through the callback set
 * on AppContext.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The first activity that starts brings the app to the foreground; the last one that stops sends it
 * to the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityLifecycleLoggerTest {

    @Test
    public void startingAndStoppingTheOnlyActivityReportsForegroundThenBackground() {
        // The callback appends here in call order, so one list checks both which reports came and
        // their order.
        List<String> seen = new ArrayList<>();
        AppContext.setCallback(new AppContextCallback() {
            @Override
            public void onForeground() {
                seen.add("foreground");
            }

            @Override
            public void onBackground() {
                seen.add("background");
            }
        });
        // foregroundCount is static and may hold a value from an earlier test, so it is zeroed
        // before the logger is registered.
        ActivityLifecycleLogger.foregroundCount = 0;
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());

        // create() and start() run onCreate and onStart. The list is checked before stop(), so
        // foreground must already be reported by then.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        assertEquals(Arrays.asList("foreground"), seen);
        controller.stop();
        // After stop() the list holds exactly two entries, foreground then background, with no
        // duplicate report.
        assertEquals(Arrays.asList("foreground", "background"), seen);
    }
}
