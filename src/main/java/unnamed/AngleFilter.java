package unnamed;

/**
 * Passes a heading only when it has turned at least MIN_CHANGE degrees from the last one passed,
 * so small jitters of the compass don't redraw the map. Headings wrap at 360: 359 and 1 are 2
 * degrees apart.
 */
public class AngleFilter {
    public static final float MIN_CHANGE = 3f;

    private float lastAngle = Float.NaN;

    public synchronized boolean accept(float angle) {
        if (!Float.isNaN(lastAngle)) {
            float diff = Math.abs(angle - lastAngle) % 360f;
            if (Math.min(diff, 360f - diff) < MIN_CHANGE) {
                return false;
            }
        }
        lastAngle = angle;
        return true;
    }

    public boolean accept(int angle) {
        return accept((float) angle);
    }

    public boolean shouldUpdate(int angle) {
        return accept((float) angle);
    }

    public boolean isAccepted(int angle) {
        return accept((float) angle);
    }
}
