/*
 * Gives the three map-control view ids and the map-operate layout id names in this package, each
 * holding the value of the same-named field in com.autonavi.gxdtaojin.R.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class AppR {
    private AppR() {}
    public static final class id {
        private id() {}
        public static final int mapLocateView = com.autonavi.gxdtaojin.R.id.mapLocateView;
        public static final int mapZoomIn = com.autonavi.gxdtaojin.R.id.mapZoomIn;
        public static final int mapZoomOut = com.autonavi.gxdtaojin.R.id.mapZoomOut;
    }
    public static final class layout {
        private layout() {}
        public static final int view_select_map_operate_views = com.autonavi.gxdtaojin.R.layout.view_select_map_operate_views;
    }
}
