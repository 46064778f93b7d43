/*
 * Keeps the last security dialog data for 30 seconds so a new report can be compared with it.
 * getInstance lazily creates one shared instance. setData stores data and starts the 30-second
 * window; isSameAsRecent drops expired data and otherwise compares with equals. restartTimer
 * replaces any earlier Timer and task with new ones due after TIMEOUT_MS.
 */
package unnamed;

import android.os.SystemClock;

import io.reactivex.annotations.NonNull;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 安全弹窗缓存：
 * 同一时间内数据与最近一次弹窗数据比较
 */
@Deprecated
public class SecurityDialogCache {
    public volatile static SecurityDialogCache instance;
    public SecurityDialogData data;

    public Timer timer;
    public TimerTask timerTask;
    public static final int TIMEOUT_MS = 10_000;

    public long expiresAt = 0;

    /**
     * Double-checked locking. instance is volatile so another thread never sees a partly built
     * object.
     */
    public static SecurityDialogCache getInstance() {
        if (instance == null) {
            synchronized (SecurityDialogCache.class) {
                if (instance == null) {
                    instance = new SecurityDialogCache();
                }
            }
        }
        return instance;
    }

    /**
     * Two snapshots are equal when their computed boot times differ by at most 3 minutes (180000
     * ms) and all three flags match; boot times 200000 ms apart never match. hashCode leaves out
     * the time, so equal objects still share a hash.
     */
    public static class SecurityDialogData {
        public boolean developerMode;
        public boolean installMockApp;
        public boolean rootMode;
        public long timestamp;

        public SecurityDialogData(boolean developerMode, boolean installMockApp, boolean rootMode) {
            this.developerMode = developerMode;
            this.installMockApp = installMockApp;
            this.rootMode = rootMode;
            // 系统启动时刻的时间戳（毫秒）
            this.timestamp = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SecurityDialogData data = (SecurityDialogData) o;
            if (Math.abs(timestamp - data.timestamp) > 3L * 60 * 1000) return false;
            return developerMode == data.developerMode &&
                    installMockApp == data.installMockApp &&
                    rootMode == data.rootMode;
        }

        @Override
        public int hashCode() {
            return Objects.hash(developerMode, installMockApp, rootMode);
        }
    }

    public void setData(@NonNull SecurityDialogData data) {
        this.data = data;
        expiresAt = System.currentTimeMillis() + 30_000L;
    }

    /**
     * 与最近一次弹窗数据比较；没有缓存或缓存已过期时返回 true
     */
    public boolean isSameAsRecent(SecurityDialogData item) {
        if (data == null) { return true; }
        // Expiry is checked against the wall clock. An expired entry is dropped here, and later
        // calls also return true until setData runs again.
        if (System.currentTimeMillis() > expiresAt) {
            data = null;
            return true;
        }
        return data.equals(item);
    }

    public void restartTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
        timer.schedule(timerTask, TIMEOUT_MS);
    }

}
