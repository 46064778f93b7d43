/*
 * Holds settings for a smoothing step: window size, mode, sub-mode, scale, floor and an enabled
 * flag. Their defaults are 8, fixed, fixed, 5.0, 0.01 and off. Most setters store their argument
 * unchanged, while setWindowSize and setFloor rewrite it.
 */
package unnamed;

public class SmoothOptions {
    public static final int MODE_FIXED = 1;
    public static final int MODE_LINEAR = 2;
    public static final int MODE_CURVE = 3;

    public static final int KIND_FIXED = 1;
    public static final int KIND_LINEAR = 2;
    public static final int KIND_CURVE = 3;


    public static final int DEFAULT_WINDOW_SIZE = 8;
    public static final double DEFAULT_SCALE = 5.0;
    public static final double DEFAULT_FLOOR = 0.01;

    public int windowSize = DEFAULT_WINDOW_SIZE;
    public int mode = MODE_FIXED;
    public int subMode = KIND_FIXED;
    public double scale = DEFAULT_SCALE;
    public boolean enabled = false;

    public double floor = DEFAULT_FLOOR;

    /**
     * Computes 1 - cos(pi / (4n)), e.g. n = 1 gives 1 - cos(pi/4), about 0.293, and the value
     * shrinks as n grows.
     */
    public static double smoothingFactor(int n) {
        return 1 - Math.cos((Math.PI / 2) / n / 2);
    }

    public SmoothOptions() {
    }

    public SmoothOptions(int windowSize) {
        setWindowSize(windowSize);
    }

    public SmoothOptions(int windowSize, int mode) {
        setWindowSize(windowSize);
        setMode(mode);
    }

    /**
     * The order matters because setWindowSize may set subMode and scale, which the later setters
     * then overwrite. E.g. (-3, m, KIND_FIXED, 2.0) ends with window 8, sub-mode fixed and scale
     * 2.0.
     */
    public SmoothOptions(int windowSize, int mode, int subMode, double scale) {
        setWindowSize(windowSize);
        setMode(mode);
        setSubMode(subMode);
        setScale(scale);
    }

    public int getMode() {
        return mode;
    }

    public int getSubMode() {
        return subMode;
    }

    public double getScale() {
        return scale;
    }

    public int getWindowSize() {
        return windowSize;
    }

    public double getFloor() {
        return floor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;

    }

    public void setSubMode(int subMode) {
        this.subMode = subMode;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setWindowSize(int windowSize) {
        this.windowSize = windowSize;

        // A window of 0 selects the curve sub-mode.
        if (windowSize == 0) {
            this.subMode = KIND_CURVE;
        }
        // A negative window selects the linear sub-mode and uses its magnitude as the scale, e.g.
        // -5 gives scale 5.0.
        if (windowSize < 0) {
            this.subMode = KIND_LINEAR;
            scale = Math.abs(windowSize);

        }
        if (windowSize <= 0) {
            this.windowSize = 1;
        }
        // Any sub-mode other than fixed, including one set earlier, forces the window to 8. E.g.
        // after setSubMode(KIND_CURVE), setWindowSize(20) stores 8.
        if (this.subMode != KIND_FIXED) {
            this.windowSize = DEFAULT_WINDOW_SIZE;
        }

    }

    public void setFloor(double floor) {
        // Negative floors are clamped to 0.0.
        this.floor = floor < 0 ? 0.0 : floor;

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

    }


}
