package unnamed;

public final class DensityUtils2 {
    public static final int dpToPxInt(int i) {
        return DisplayUtils.dipToPx(i);
    }

    public static final int spToPxInt(int i) {
        return DisplayUtils.spToPx(i);
    }

    /**
     * No rounding, unlike dpToPxInt. For example, 10 at density 2.0 gives 20.0.
     */
    public static final float dpToPx(float f) {
        return AppContext.getAppContext().getResources().getDisplayMetrics().density * f;
    }

    /**
     * scaledDensity also includes the user's font scale.
     */
    public static final float spToPx(float f) {
        return AppContext.getAppContext().getResources().getDisplayMetrics().scaledDensity * f;
    }
}
