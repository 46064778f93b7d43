/*
 * Holds all capture settings as static fields, so every screen that reads or writes them shares
 * one state. Some setters keep fields in step: setAutoMode sets manualMode to the opposite, and
 * setGlobalExposure writes both exposure fields. Several method pairs, such as setFlashOpen and
 * setFlashOn, reach the same field. getNextCaptureTime both reads and advances lastCaptureTime, so
 * each call reserves the next burst slot.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * The camera's capture settings for the current shooting session: mode, flash, guide lines,
 * exposure and the intervals of automatic and burst shooting.
 */
public class CaptureSettings {
    public static CaptureSettings instance = new CaptureSettings();
    /**
     * Both names point to one object, but the fields are static, so the class itself holds the
     * state either name reaches.
     */
    public static CaptureSettings mCaptureInfo = instance;

    /**
     * Only enabled and autoMode start true; the other flags start false.
     */
    public static boolean enabled = true;
    public static boolean autoMode = true;
    public static boolean manualMode;
    public static boolean simpleMode;
    public static boolean flashOn;
    public static boolean guideLineOn;
    public static boolean volumeKeyZoom;
    public static boolean volumeOpen;
    public static boolean previewResumeDisabled;
    public static boolean cameraClosed;
    public static boolean burstMode;
    public static boolean continuousShooting;
    public static boolean autoCapturing;
    /**
     * Both exposure fields stay null until the first setGlobalExposure call.
     */
    @Nullable
    public static Integer globalExposure;
    @Nullable
    public static Integer exposureValue;
    /** Milliseconds between two automatic shots. */
    public static long autoTakeInterval = 1000;
    /** Milliseconds between two burst shots. */
    public static long shootInterval = 500;
    /**
     * Starts at 0, so the first getNextCaptureTime returns the current time.
     */
    public static long lastCaptureTime;

    public static void setEnabled(boolean enabled) {
        CaptureSettings.enabled = enabled;
    }

    public static boolean isAutoMode() {
        return autoMode;
    }

    public static void setAutoMode(boolean autoMode) {
        CaptureSettings.autoMode = autoMode;
        // Only this setter keeps manualMode the opposite of autoMode; writing the public fields
        // directly skips that.
        CaptureSettings.manualMode = !autoMode;
    }

    public static boolean isManualMode() {
        return manualMode;
    }

    public static boolean isSimpleMode() {
        return simpleMode;
    }

    public static boolean isFlashOn() {
        return flashOn;
    }

    public static void setFlashOn(boolean flashOn) {
        CaptureSettings.flashOn = flashOn;
    }

    /**
     * Same field as setFlashOn.
     */
    public static void setFlashOpen(boolean open) {
        setFlashOn(open);
    }

    public static boolean isGuideLineOn() {
        return guideLineOn;
    }

    public static void setGuideLineOn(boolean guideLineOn) {
        CaptureSettings.guideLineOn = guideLineOn;
    }

    public static boolean isVolumeKeyZoom() {
        return volumeKeyZoom;
    }

    public static void setVolumeKeyZoom(boolean volumeKeyZoom) {
        CaptureSettings.volumeKeyZoom = volumeKeyZoom;
    }

    /**
     * Reads the same field as isVolumeKeyZoom.
     */
    public static boolean isVolumeForZoom() {
        return volumeKeyZoom;
    }

    public static void setVolumeForZoom(boolean volumeForZoom) {
        setVolumeKeyZoom(volumeForZoom);
    }

    public static void setVolumeOpen(boolean open) {
        volumeOpen = open;
    }

    public static boolean isPreviewResumeDisabled() {
        return previewResumeDisabled;
    }

    public static void setCameraClosed(boolean closed) {
        cameraClosed = closed;
    }

    public static boolean isBurstMode() {
        return burstMode;
    }

    public static boolean isContinuousShooting() {
        return continuousShooting;
    }

    public static boolean isAutoCapturing() {
        return autoCapturing;
    }

    public static void setAutoCapturing(boolean autoCapturing) {
        CaptureSettings.autoCapturing = autoCapturing;
    }

    @Nullable
    public static Integer getGlobalExposure() {
        return globalExposure;
    }

    public static void setGlobalExposure(int exposure) {
        globalExposure = exposure;
        // Both fields always get the same value from here.
        exposureValue = exposure;
    }

    @Nullable
    public static Integer getExposureValue() {
        return exposureValue;
    }

    public static void setAutoTakeInterval(long millis) {
        autoTakeInterval = millis;
    }

    public static long getShootInterval() {
        return shootInterval;
    }

    public static void setShootInterval(long millis) {
        shootInterval = millis;
    }

    /**
     * The time of the next burst shot: one shoot interval after the last one, or now when that has
     * passed.
     */
    public static long getNextCaptureTime() {
        long now = System.currentTimeMillis();
        // With a 500 ms interval and a last shot at 10,000: now 10,200 gives 10,500, and now
        // 11,000 gives 11,000. Two calls made together return times 500 apart, because each call
        // stores its result.
        lastCaptureTime = Math.max(now, lastCaptureTime + shootInterval);
        return lastCaptureTime;
    }
}
