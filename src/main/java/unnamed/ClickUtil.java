/*
 * Static tap-throttling helpers driven by System.currentTimeMillis. isFastClick keeps its own
 * lastTapTime, while the other four methods share lastClickTime, so calling one shifts the
 * reference point of the others.
 */
package unnamed;

/**
 * des:防止连续点击和误操作
 */

public final class ClickUtil {
    public static long lastTapTime;

    public static long lastClickTime;

    public static final long LONG_INTERVAL_MS = 2000L;

    public static final long DOUBLE_CLICK_INTERVAL_MS = 1000L;

    public static final long CLICK_RESET_MS = 2200L;

    public static int clickCount = 0;

    public ClickUtil() {
    }


    public static boolean isFastClick() {
        long timeD = System.currentTimeMillis() - lastTapTime;
        // Updated on every call, unlike the others, so taps spaced 1500 ms apart keep reporting
        // fast indefinitely.
        lastTapTime = System.currentTimeMillis();

        return timeD < LONG_INTERVAL_MS;
    }

    public static boolean isFastClickWithin(long timeInterval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        // The time is recorded only for accepted taps, so a burst is measured from its first
        // accepted tap. Example with interval 1000: taps at 0, 500, 1200 ms give false, true,
        // false.
        boolean isFastDoubleClick = 0 < timeD && timeD < timeInterval;
        if (!isFastDoubleClick) {
            lastClickTime = time;
        }

        return isFastDoubleClick;
    }

    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        // Same test as isFastClickWithin(CLICK_RESET_MS).
        if ((0 < timeD) && (timeD < CLICK_RESET_MS)) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 点击次数达标功能
     * 两次点击间隔超过2.2秒按未点击计算
     */
    public static boolean isClickCountReached(int count) {
        // Example with count 3: taps at 0, 1 s and 2 s give counts 1, 2, 3, so the third returns
        // true and the counter resets to 0.
        clickCount++;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        //点击间隔超过2.2秒，按未点击计算
        if (timeD > CLICK_RESET_MS) {
            clickCount = 1;
        }

        lastClickTime = time;
        if (clickCount >= count) {
            clickCount = 0;
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        Logger6.debug("ClickUtil", "time:" + time);
        Logger6.debug("ClickUtil", "lastClickTime:" + lastClickTime);
        Logger6.debug("ClickUtil", "timeD:" + timeD);

        // Same rule as isFastClickWithin(DOUBLE_CLICK_INTERVAL_MS), with debug logging around it.
        boolean isFastDoubleClick = 0 < timeD && timeD < DOUBLE_CLICK_INTERVAL_MS;
        if (!isFastDoubleClick) {
            lastClickTime = time;
        }
        Logger6.debug("ClickUtil", "isFastDoubleClick:" + isFastDoubleClick);
        return isFastDoubleClick;
    }
}
