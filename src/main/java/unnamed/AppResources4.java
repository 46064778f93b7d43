/*
 * Resource aliases in the same form as AppResources3, but a separate set: a few view ids, one
 * layout and one style, each field taking R's number for the same name. Its nested classes share
 * their names with those of AppResources3, so code that imports both must qualify them.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class AppResources4 {
    /**
     * No instances are made; only the static fields are read.
     */
    private AppResources4() {}
    public static final class id {
        private id() {}
        public static final int cancelTextView = com.autonavi.gxdtaojin.R.id.cancelTextView;
        public static final int confirmTextView = com.autonavi.gxdtaojin.R.id.confirmTextView;
        public static final int customRootView = com.autonavi.gxdtaojin.R.id.customRootView;
        public static final int radioGroup = com.autonavi.gxdtaojin.R.id.radioGroup;
        public static final int scrollView = com.autonavi.gxdtaojin.R.id.scrollView;
        public static final int titleTextView = com.autonavi.gxdtaojin.R.id.titleTextView;
    }
    public static final class layout {
        private layout() {}
        public static final int dialog_fragment_options = com.autonavi.gxdtaojin.R.layout.dialog_fragment_options;
    }
    public static final class style {
        private style() {}
        public static final int DialogFragment_FullScreen = com.autonavi.gxdtaojin.R.style.DialogFragment_FullScreen;
    }
}
