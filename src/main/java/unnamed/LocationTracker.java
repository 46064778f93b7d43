/*
 * Location service that keeps the callback, context and update interval given to init, then reads
 * two switches from SettingsProvider. One switch says whether to report and the other whether the
 * locator is disabled. A LocationHelper is built only when the locator is enabled. resumeLocating
 * and pausingLocating then start or stop that helper. init must run first, because the two control
 * methods read the flag and helper it sets. Each of these methods catches and drops any exception.
 */
package unnamed;

import android.content.Context;

import com.qx.wz.algo_common.algorithm.WZLocation;

import java.util.List;

public class LocationTracker implements LocatorService {
    public boolean reportEnabled;
    public boolean locatorDisabled;
    public int interval;

    public LocationHelper locator;
    public Context context;
    public LocationCallback listener;
    /**
     * Built during field initialisation with this tracker, so it exists before init and is handed
     * to the LocationHelper there.
     */
    public LocationEventListener callback = new LocationRelay(this);

    /**
     * These static accessors take the tracker as an argument and return its fields, or for
     * joinLines its concatLines result, without any checks.
     */
    public static int getInterval(LocationTracker tracker) {
        return tracker.interval;
    }

    public static String joinLines(LocationTracker tracker, List lines) {
        return tracker.concatLines(lines);
    }

    public static LocationCallback getListener(LocationTracker tracker) {
        return tracker.listener;
    }

    public static boolean isReportEnabled(LocationTracker tracker) {
        return tracker.reportEnabled;
    }

    @Override
    public void init(LocationCallback onLocationEvent, Context context, int updateSeconds) {
        try {
            this.listener = onLocationEvent;
            this.context = context;
            this.interval = updateSeconds;
            // The settings are read on each init call, so a later init picks up changed settings.
            reportEnabled = SettingsProvider.getInstance(context)
                    .isReportEnabled();

            locatorDisabled = SettingsProvider.getInstance(context)
                    .isLocatorDisabled();

            // When the locator is disabled, locator stays null, and resume and pause skip it by
            // testing the same flag.
            if (!locatorDisabled) {
                locator = new LocationHelper(context, callback);
            }

            LocationParams locationParams = new LocationParams();
            locationParams.context = this.context;
            locationParams.interval = this.interval;
            locationParams.reportEnabled = this.reportEnabled;

        } catch (Exception e) {

        }

    }

    @Override
    public void resumeLocating() {
        try {
            if (!locatorDisabled) {
                locator.start();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void pauseLocating() {
        try {
            if (!locatorDisabled) {
                locator.stop();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void release() {

    }

    @Override
    public void onLocationChanged(WZLocation location) {
    }

    public final String concatLines(List<String> lines) {
        try {
            StringBuilder sb = new StringBuilder();
            for (String line : lines) {
                sb.append(line);
                sb.append("\n");
            }
            // The trailing newline is cut by taking one character less. For ["a","b"] the builder
            // holds "a\nb\n" (length 4) and substring(0, 3) gives "a\nb". An empty list gives
            // substring(0, -1), which throws, so the catch returns null; a null list also ends
            // there.
            String out = sb.toString().substring(0, sb.length() - 1); // 去除最后一行的换行符
            return out;
        } catch (Exception ex) {
            return null;
        }
    }
}
