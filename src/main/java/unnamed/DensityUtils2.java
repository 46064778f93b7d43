/*
 * Converts dp and sp to pixels: the int versions go through DisplayUtils, and the float versions
 * multiply by the app context's density or scaledDensity.
 */
package unnamed;

public final class DensityUtils2 {
    public static final int dpToPxInt(int dp) {
        return DisplayUtils.dipToPx(dp);
    }

    public static final int spToPxInt(int sp) {
        return DisplayUtils.spToPx(sp);
    }

    public static final float dpToPx(float dp) {
        return AppContext.getAppContext().getResources().getDisplayMetrics().density * dp;
    }

    public static final float spToPx(float sp) {
        return AppContext.getAppContext().getResources().getDisplayMetrics().scaledDensity * sp;
    }
}
