/*
 * Gives the rest of the code short names for resource numbers of com.autonavi.gxdtaojin.R. Each
 * nested class mirrors one R inner class (drawable, id, layout, color, string, style), and each
 * field takes the number R holds for the same name, so no value is computed here. Two pairs of
 * nested classes differ only in case: Id beside id, and Layout beside layout. The lower-case ones
 * repeat a subset of the same R fields, so code may use either class and get the same number.
 * Nothing is ever instantiated, and every read is a static field access.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class AppResources3 {
    /**
     * Private, so the outer class serves only as a namespace; every member is static.
     */
    private AppResources3() {}
    /**
     * Drawable resource numbers from R.drawable. They are ints to pass to calls that take a
     * drawable resource id, not Drawable objects, and must be resolved through the resources
     * before they can be drawn.
     */
    public static final class Drawable {
        /**
         * Each nested class also has a private constructor, so none of them can be turned into
         * objects; they only group fields.
         */
        private Drawable() {}
        public static final int shape_eeeeee_40px = com.autonavi.gxdtaojin.R.drawable.shape_eeeeee_40px;
        public static final int shape_fd9800_ffc000_lr_40px = com.autonavi.gxdtaojin.R.drawable.shape_fd9800_ffc000_lr_40px;
    }
    /**
     * View ids from R.id, the numbers passed to findViewById and similar lookups. An id finds a
     * view only inside a layout that declares it, so the same number looked up in a different
     * inflated layout gives null.
     */
    public static final class Id {
        private Id() {}
        /**
         * addressTextView and address_tv are two separate names in R.id, so they carry two
         * different numbers. Code must use the one that the inflated layout actually declares;
         * swapping them makes the lookup return null.
         */
        public static final int addressTextView = com.autonavi.gxdtaojin.R.id.addressTextView;
        public static final int address_tv = com.autonavi.gxdtaojin.R.id.address_tv;
        public static final int auditStatusTextView = com.autonavi.gxdtaojin.R.id.auditStatusTextView;
        public static final int backImageView = com.autonavi.gxdtaojin.R.id.backImageView;
        public static final int backgroundView = com.autonavi.gxdtaojin.R.id.backgroundView;
        public static final int btn_go_map_guide = com.autonavi.gxdtaojin.R.id.btn_go_map_guide;
        public static final int btn_ll = com.autonavi.gxdtaojin.R.id.btn_ll;
        public static final int buildingTextView = com.autonavi.gxdtaojin.R.id.buildingTextView;
        public static final int cancel_btn = com.autonavi.gxdtaojin.R.id.cancel_btn;
        public static final int checkBox = com.autonavi.gxdtaojin.R.id.checkBox;
        public static final int deleteButton = com.autonavi.gxdtaojin.R.id.deleteButton;
        public static final int detailTextView = com.autonavi.gxdtaojin.R.id.detailTextView;
        public static final int detail_info_cl = com.autonavi.gxdtaojin.R.id.detail_info_cl;
        public static final int detail_view = com.autonavi.gxdtaojin.R.id.detail_view;
        public static final int distance_tv = com.autonavi.gxdtaojin.R.id.distance_tv;
        public static final int divider_view = com.autonavi.gxdtaojin.R.id.divider_view;
        public static final int empty_place_holder = com.autonavi.gxdtaojin.R.id.empty_place_holder;
        public static final int end_alert = com.autonavi.gxdtaojin.R.id.end_alert;
        public static final int errorInfoIcon = com.autonavi.gxdtaojin.R.id.errorInfoIcon;
        public static final int errorInfoTextView = com.autonavi.gxdtaojin.R.id.errorInfoTextView;
        public static final int feedback_end_btn = com.autonavi.gxdtaojin.R.id.feedback_end_btn;
        public static final int header_introduction = com.autonavi.gxdtaojin.R.id.header_introduction;
        public static final int helpImageView = com.autonavi.gxdtaojin.R.id.helpImageView;
        public static final int inspectPicBtn = com.autonavi.gxdtaojin.R.id.inspectPicBtn;
        public static final int item_tab_icon = com.autonavi.gxdtaojin.R.id.item_tab_icon;
        public static final int item_tab_title = com.autonavi.gxdtaojin.R.id.item_tab_title;
        public static final int left_button = com.autonavi.gxdtaojin.R.id.left_button;
        public static final int mRecordTips = com.autonavi.gxdtaojin.R.id.mRecordTips;
        public static final int mTabLayout = com.autonavi.gxdtaojin.R.id.mTabLayout;
        public static final int mToolbar = com.autonavi.gxdtaojin.R.id.mToolbar;
        public static final int mViewPager = com.autonavi.gxdtaojin.R.id.mViewPager;
        public static final int mViewPagerLayout = com.autonavi.gxdtaojin.R.id.mViewPagerLayout;
        public static final int mapContainer = com.autonavi.gxdtaojin.R.id.mapContainer;
        public static final int mapLocateView = com.autonavi.gxdtaojin.R.id.mapLocateView;
        public static final int mapZoomIn = com.autonavi.gxdtaojin.R.id.mapZoomIn;
        public static final int mapZoomOut = com.autonavi.gxdtaojin.R.id.mapZoomOut;
        public static final int marker_num_tv = com.autonavi.gxdtaojin.R.id.marker_num_tv;
        public static final int marker_type_icon = com.autonavi.gxdtaojin.R.id.marker_type_icon;
        public static final int name_tv = com.autonavi.gxdtaojin.R.id.name_tv;
        public static final int picNumTv = com.autonavi.gxdtaojin.R.id.picNumTv;
        public static final int predict_income_tv = com.autonavi.gxdtaojin.R.id.predict_income_tv;
        public static final int predict_shop_num_tv = com.autonavi.gxdtaojin.R.id.predict_shop_num_tv;
        public static final int priceTextView = com.autonavi.gxdtaojin.R.id.priceTextView;
        /**
         * progressTextView here and progress_tv below are likewise distinct R.id entries with
         * distinct values, even though they read alike.
         */
        public static final int progressTextView = com.autonavi.gxdtaojin.R.id.progressTextView;
        public static final int progress_tv = com.autonavi.gxdtaojin.R.id.progress_tv;
        public static final int radio_un_entrance = com.autonavi.gxdtaojin.R.id.radio_un_entrance;
        public static final int radio_un_existence = com.autonavi.gxdtaojin.R.id.radio_un_existence;
        public static final int radio_un_poi = com.autonavi.gxdtaojin.R.id.radio_un_poi;
        public static final int regionInfoView = com.autonavi.gxdtaojin.R.id.regionInfoView;
        public static final int rgOption = com.autonavi.gxdtaojin.R.id.rgOption;
        public static final int right_arrow_iv = com.autonavi.gxdtaojin.R.id.right_arrow_iv;
        public static final int right_button = com.autonavi.gxdtaojin.R.id.right_button;
        public static final int shop_price_tv = com.autonavi.gxdtaojin.R.id.shop_price_tv;
        public static final int submitButton = com.autonavi.gxdtaojin.R.id.submitButton;
        public static final int submitTimeTextView = com.autonavi.gxdtaojin.R.id.submitTimeTextView;
        public static final int task_address_text_view = com.autonavi.gxdtaojin.R.id.task_address_text_view;
        public static final int task_name_text_view = com.autonavi.gxdtaojin.R.id.task_name_text_view;
        public static final int timeTextView = com.autonavi.gxdtaojin.R.id.timeTextView;
        /**
         * tipsTv and tips_tv are distinct ids, as are mToolbar and toolBar above; for each such
         * pair, the layout being searched decides which one resolves to a view.
         */
        public static final int tipsTv = com.autonavi.gxdtaojin.R.id.tipsTv;
        public static final int tips_tv = com.autonavi.gxdtaojin.R.id.tips_tv;
        public static final int toolBar = com.autonavi.gxdtaojin.R.id.toolBar;
        public static final int tool_bar_bottom_guide_line = com.autonavi.gxdtaojin.R.id.tool_bar_bottom_guide_line;
        public static final int toolbar_title = com.autonavi.gxdtaojin.R.id.toolbar_title;
        public static final int tv_help_guide = com.autonavi.gxdtaojin.R.id.tv_help_guide;
        public static final int view1 = com.autonavi.gxdtaojin.R.id.view1;
        public static final int view2 = com.autonavi.gxdtaojin.R.id.view2;
    }
    /**
     * Layout resource numbers from R.layout, the values given to inflate or setContentView. Each
     * alias points at the layout of the same name, so renaming a layout in R means changing the
     * right-hand side here.
     */
    public static final class Layout {
        private Layout() {}
        public static final int activity_region_detail = com.autonavi.gxdtaojin.R.layout.activity_region_detail;
        public static final int activity_region_pack_record = com.autonavi.gxdtaojin.R.layout.activity_region_pack_record;
        public static final int fragment_end_region_poi = com.autonavi.gxdtaojin.R.layout.fragment_end_region_poi;
        public static final int item_aoi_tab_layout = com.autonavi.gxdtaojin.R.layout.item_aoi_tab_layout;
        /**
         * Three unrelated list-item layouts with one number each; code that picks among them must
         * pass the matching constant to inflate, since the values carry no order or meaning beyond
         * identity.
         */
        public static final int item_view_region_record_audit_result_list = com.autonavi.gxdtaojin.R.layout.item_view_region_record_audit_result_list;
        public static final int item_view_region_record_wait_audit_list = com.autonavi.gxdtaojin.R.layout.item_view_region_record_wait_audit_list;
        public static final int item_view_region_record_wait_submit_list = com.autonavi.gxdtaojin.R.layout.item_view_region_record_wait_submit_list;
        public static final int layout_region_tool_bar = com.autonavi.gxdtaojin.R.layout.layout_region_tool_bar;
        public static final int point_marker_region_layout = com.autonavi.gxdtaojin.R.layout.point_marker_region_layout;
        public static final int pop_aoi_guide_layout = com.autonavi.gxdtaojin.R.layout.pop_aoi_guide_layout;
        public static final int region_package_work = com.autonavi.gxdtaojin.R.layout.region_package_work;
        public static final int region_work_info = com.autonavi.gxdtaojin.R.layout.region_work_info;
        public static final int view_aoi_record_bottom_delete = com.autonavi.gxdtaojin.R.layout.view_aoi_record_bottom_delete;
        public static final int view_region_detail = com.autonavi.gxdtaojin.R.layout.view_region_detail;
        public static final int view_region_map_operate_buttons = com.autonavi.gxdtaojin.R.layout.view_region_map_operate_buttons;
    }
    /**
     * These are colour resource numbers, not colour values. They must be turned into ARGB through
     * the resources (for example getColor) before painting; passing them straight to a setter that
     * expects a colour draws a wrong colour.
     */
    public static final class color {
        private color() {}
        public static final int black_alpha_87 = com.autonavi.gxdtaojin.R.color.black_alpha_87;
        public static final int black_alpha_90 = com.autonavi.gxdtaojin.R.color.black_alpha_90;
        public static final int color_FF5E33 = com.autonavi.gxdtaojin.R.color.color_FF5E33;
    }
    /**
     * Lower-case counterpart of Id. Every field here also appears in Id, read from the same R.id
     * field, so AppResources3.id.x equals AppResources3.Id.x for each such x. Adding a view id to
     * one class does not add it to the other.
     */
    public static final class id {
        private id() {}
        public static final int address_tv = com.autonavi.gxdtaojin.R.id.address_tv;
        public static final int auditStatusTextView = com.autonavi.gxdtaojin.R.id.auditStatusTextView;
        public static final int btn_go_map_guide = com.autonavi.gxdtaojin.R.id.btn_go_map_guide;
        public static final int buildingTextView = com.autonavi.gxdtaojin.R.id.buildingTextView;
        public static final int detailTextView = com.autonavi.gxdtaojin.R.id.detailTextView;
        public static final int detail_view = com.autonavi.gxdtaojin.R.id.detail_view;
        public static final int distance_tv = com.autonavi.gxdtaojin.R.id.distance_tv;
        public static final int left_button = com.autonavi.gxdtaojin.R.id.left_button;
        public static final int mapContainer = com.autonavi.gxdtaojin.R.id.mapContainer;
        public static final int mapLocateView = com.autonavi.gxdtaojin.R.id.mapLocateView;
        public static final int mapZoomIn = com.autonavi.gxdtaojin.R.id.mapZoomIn;
        public static final int mapZoomOut = com.autonavi.gxdtaojin.R.id.mapZoomOut;
        public static final int name_tv = com.autonavi.gxdtaojin.R.id.name_tv;
        public static final int predict_income_tv = com.autonavi.gxdtaojin.R.id.predict_income_tv;
        public static final int predict_shop_num_tv = com.autonavi.gxdtaojin.R.id.predict_shop_num_tv;
        public static final int priceTextView = com.autonavi.gxdtaojin.R.id.priceTextView;
        public static final int progress_tv = com.autonavi.gxdtaojin.R.id.progress_tv;
        public static final int right_button = com.autonavi.gxdtaojin.R.id.right_button;
        public static final int shop_price_tv = com.autonavi.gxdtaojin.R.id.shop_price_tv;
        public static final int submitTimeTextView = com.autonavi.gxdtaojin.R.id.submitTimeTextView;
        public static final int tips_tv = com.autonavi.gxdtaojin.R.id.tips_tv;
        public static final int toolBar = com.autonavi.gxdtaojin.R.id.toolBar;
    }
    /**
     * Lower-case counterpart of Layout. Each of its fields also exists in Layout with the same
     * R.layout source, so both give the same number; Layout holds more entries than this class.
     */
    public static final class layout {
        private layout() {}
        public static final int activity_region_detail = com.autonavi.gxdtaojin.R.layout.activity_region_detail;
        public static final int item_view_region_record_audit_result_list = com.autonavi.gxdtaojin.R.layout.item_view_region_record_audit_result_list;
        public static final int item_view_region_record_wait_audit_list = com.autonavi.gxdtaojin.R.layout.item_view_region_record_wait_audit_list;
        public static final int view_region_detail = com.autonavi.gxdtaojin.R.layout.view_region_detail;
        public static final int view_region_map_operate_buttons = com.autonavi.gxdtaojin.R.layout.view_region_map_operate_buttons;
    }
    /**
     * A string resource number. The text itself comes from the resources for the current locale,
     * through getString or a setter overload that takes a resource id.
     */
    public static final class string {
        private string() {}
        public static final int region_detail_confirm = com.autonavi.gxdtaojin.R.string.region_detail_confirm;
    }
    /**
     * A style resource number from R.style, for calls that take a theme or style id rather than a
     * style object.
     */
    public static final class style {
        private style() {}
        public static final int custom_chry_dlg = com.autonavi.gxdtaojin.R.style.custom_chry_dlg;
    }
}
