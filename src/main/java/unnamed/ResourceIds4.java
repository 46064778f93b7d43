/*
 * Copies seven drawable resource ids from com.autonavi.gxdtaojin.R into two holders, Drawable and
 * lower-case drawable, each field equal to the R.drawable field of the same name. The holders are
 * separate classes with different entries, so a caller must qualify a name with the holder that
 * declares it.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class ResourceIds4 {
    private ResourceIds4() {}
    public static final class Drawable {
        private Drawable() {}
        public static final int auto_capture_start = com.autonavi.gxdtaojin.R.drawable.auto_capture_start;
        public static final int auto_capture_stop = com.autonavi.gxdtaojin.R.drawable.auto_capture_stop;
        public static final int btn_usepic_selector = com.autonavi.gxdtaojin.R.drawable.btn_usepic_selector;
    }
    /**
     * Holds the four selector drawables; none of them is reachable through the upper-case Drawable
     * holder.
     */
    public static final class drawable {
        private drawable() {}
        public static final int btn_left_auto_time_noline_selector = com.autonavi.gxdtaojin.R.drawable.btn_left_auto_time_noline_selector;
        public static final int btn_left_auto_time_selector = com.autonavi.gxdtaojin.R.drawable.btn_left_auto_time_selector;
        public static final int btn_mid_auto_time_noline_selector = com.autonavi.gxdtaojin.R.drawable.btn_mid_auto_time_noline_selector;
        public static final int btn_mid_auto_time_selector = com.autonavi.gxdtaojin.R.drawable.btn_mid_auto_time_selector;
    }
}
