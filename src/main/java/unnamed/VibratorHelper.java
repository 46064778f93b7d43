/*
 * Static helpers around one lazily fetched system Vibrator. Every vibrate call cancels any running
 * vibration before starting its pattern. Each call does nothing when no vibrator service is
 * returned.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrator相关工具类
 */

public class VibratorHelper {

    public VibratorHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Vibrator vibrator;
    /**
     * Alternating off and on times in milliseconds: wait 50, vibrate 400, pause 100, vibrate 400.
     */
    public static final long[] pattern = {50, 400, 100, 400};

    /**
     * 获取系统震动类
     *
     * @return Vibrator
     */
    public static Vibrator getVibrator() {
        if (vibrator==null){
            // A null service result is not cached, so the next call asks again.
            vibrator = (Vibrator) AppContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    /**
     * 震动--模式(短长)
     */
    public static void vibratePattern() {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        vibrator.cancel();
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 震动一秒
     */
    public static void vibrate() {
        vibrate(new long[]{0, 1000}, -1);
    }

    /**
     * 定时震动
     */
    public static void vibrateRepeat() {
        // With repeat -1 the pattern plays once: vibrate one second, pause one second, vibrate one
        // second.
        vibrate(new long[]{0, 1000, 1000, 1000}, -1);
    }

    /**
     * 震动
     *
     * @param pattern
     * @param repeat
     */
    public static void vibrate(long[] pattern, int repeat) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        vibrator.cancel();
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * 停止震动
     */
    public static void cancel() {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        vibrator.cancel();
    }
}
