/*
 * Mirrors a chosen set of Android resource ids from com.autonavi.gxdtaojin.R as constants grouped
 * by resource type, so other code can refer to them through ResourceIds3 instead of R. Every field
 * is assigned straight from the R field of the same name and type, so within one build each alias
 * always equals its R value and nothing here is computed or stored at run time beyond that copy.
 * Upper- and lower-case holders for the same type (Color and color, Id and id, Layout and layout)
 * are separate classes with different contents, and several names appear in both and resolve to
 * the same number. The styleable holder exposes attribute arrays together with their index
 * constants for reading custom view attributes.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class ResourceIds3 {
    /**
     * The private constructor keeps ResourceIds3 from being instantiated; the class only groups
     * the nested holders, and each holder has its own private constructor for the same reason.
     */
    private ResourceIds3() {}
    /**
     * Holds a single color alias; the lower-case color class further down is a different holder
     * because Java names are case-sensitive, so a caller must qualify a name with the holder that
     * actually declares it or the reference does not compile.
     */
    public static final class Color {
        private Color() {}
        /**
         * This int is a color resource id, not an ARGB value, so it has to be resolved first, for
         * example through ContextCompat.getColor or Resources.getColor, before it can be used as a
         * paint or text color.
         */
        public static final int color_59cfa1 = com.autonavi.gxdtaojin.R.color.color_59cfa1;
    }
    /**
     * Drawable and Drawable2 both read from R.drawable; the split only decides which holder name a
     * caller writes and changes no value.
     */
    public static final class Drawable {
        private Drawable() {}
        /**
         * Like every entry here this is only an identifier; a view setter such as
         * setImageResource, or Resources, turns it into a drawable when the id is used.
         */
        public static final int ic_image_default = com.autonavi.gxdtaojin.R.drawable.ic_image_default;
    }
    public static final class Drawable2 {
        private Drawable2() {}
        public static final int icon_map_arrow = com.autonavi.gxdtaojin.R.drawable.icon_map_arrow;
        public static final int shape_ffff5e33_4dp = com.autonavi.gxdtaojin.R.drawable.shape_ffff5e33_4dp;
    }
    /**
     * View ids for findViewById lookups; fourteen of these names, btn_ok, btn_shoot,
     * btn_shoot_start, btn_shoot_stop, iv_circle_check_tips, iv_lap_check_tips, layout_action,
     * map_slam, mask_iv, right_item_iv, texture_view, tv_fps, tv_video_duration and tv_vins, are
     * also declared in the lower-case id holder and read the same R.id field, so either alias
     * finds the same view.
     */
    public static final class Id {
        private Id() {}
        /**
         * An id only locates a view inside a hierarchy that declares it; findViewById returns null
         * when the inflated layout lacks the id, so the matching layout must be inflated before
         * any of these aliases is looked up.
         */
        public static final int bar_slam_collect = com.autonavi.gxdtaojin.R.id.bar_slam_collect;
        /**
         * When R.id.btn_ok is a compile-time constant this field is one too, and it can then serve
         * as a case label in a switch over clicked view ids; when the R field is not final, the
         * alias is not a constant expression and only if/else comparisons compile.
         */
        public static final int btn_ok = com.autonavi.gxdtaojin.R.id.btn_ok;
        public static final int btn_record_loading = com.autonavi.gxdtaojin.R.id.btn_record_loading;
        public static final int btn_record_retry = com.autonavi.gxdtaojin.R.id.btn_record_retry;
        public static final int btn_shoot = com.autonavi.gxdtaojin.R.id.btn_shoot;
        public static final int btn_shoot_start = com.autonavi.gxdtaojin.R.id.btn_shoot_start;
        public static final int btn_shoot_stop = com.autonavi.gxdtaojin.R.id.btn_shoot_stop;
        public static final int check_item_devices = com.autonavi.gxdtaojin.R.id.check_item_devices;
        public static final int check_item_download = com.autonavi.gxdtaojin.R.id.check_item_download;
        public static final int check_item_slam = com.autonavi.gxdtaojin.R.id.check_item_slam;
        public static final int image_player = com.autonavi.gxdtaojin.R.id.image_player;
        public static final int iv_back = com.autonavi.gxdtaojin.R.id.iv_back;
        public static final int iv_circle_check_tips = com.autonavi.gxdtaojin.R.id.iv_circle_check_tips;
        public static final int iv_confirm = com.autonavi.gxdtaojin.R.id.iv_confirm;
        public static final int iv_lap_check_tips = com.autonavi.gxdtaojin.R.id.iv_lap_check_tips;
        public static final int iv_qr_download = com.autonavi.gxdtaojin.R.id.iv_qr_download;
        public static final int iv_step2_photo = com.autonavi.gxdtaojin.R.id.iv_step2_photo;
        public static final int layout_action = com.autonavi.gxdtaojin.R.id.layout_action;
        public static final int layout_action_divider = com.autonavi.gxdtaojin.R.id.layout_action_divider;
        public static final int layout_check_content = com.autonavi.gxdtaojin.R.id.layout_check_content;
        public static final int layout_check_record_list = com.autonavi.gxdtaojin.R.id.layout_check_record_list;
        public static final int layout_indicate_tips = com.autonavi.gxdtaojin.R.id.layout_indicate_tips;
        public static final int layout_step1 = com.autonavi.gxdtaojin.R.id.layout_step1;
        public static final int layout_step2 = com.autonavi.gxdtaojin.R.id.layout_step2;
        public static final int layout_step3 = com.autonavi.gxdtaojin.R.id.layout_step3;
        public static final int left_recycler_view = com.autonavi.gxdtaojin.R.id.left_recycler_view;
        public static final int map_slam = com.autonavi.gxdtaojin.R.id.map_slam;
        public static final int mask_iv = com.autonavi.gxdtaojin.R.id.mask_iv;
        public static final int right_item_iv = com.autonavi.gxdtaojin.R.id.right_item_iv;
        public static final int right_recycler_view = com.autonavi.gxdtaojin.R.id.right_recycler_view;
        public static final int rv_select_path = com.autonavi.gxdtaojin.R.id.rv_select_path;
        public static final int switch_all = com.autonavi.gxdtaojin.R.id.switch_all;
        public static final int texture_view = com.autonavi.gxdtaojin.R.id.texture_view;
        public static final int title_bar = com.autonavi.gxdtaojin.R.id.title_bar;
        public static final int tv_check_again = com.autonavi.gxdtaojin.R.id.tv_check_again;
        public static final int tv_check_record_tips = com.autonavi.gxdtaojin.R.id.tv_check_record_tips;
        public static final int tv_check_tips = com.autonavi.gxdtaojin.R.id.tv_check_tips;
        public static final int tv_fps = com.autonavi.gxdtaojin.R.id.tv_fps;
        public static final int tv_indicate_tips = com.autonavi.gxdtaojin.R.id.tv_indicate_tips;
        public static final int tv_other_task = com.autonavi.gxdtaojin.R.id.tv_other_task;
        public static final int tv_step1_tips = com.autonavi.gxdtaojin.R.id.tv_step1_tips;
        public static final int tv_step2_tips = com.autonavi.gxdtaojin.R.id.tv_step2_tips;
        public static final int tv_step2_warn = com.autonavi.gxdtaojin.R.id.tv_step2_warn;
        public static final int tv_step3_tips = com.autonavi.gxdtaojin.R.id.tv_step3_tips;
        public static final int tv_step3_warn = com.autonavi.gxdtaojin.R.id.tv_step3_warn;
        public static final int tv_video_duration = com.autonavi.gxdtaojin.R.id.tv_video_duration;
        public static final int tv_vins = com.autonavi.gxdtaojin.R.id.tv_vins;
        /**
         * Id.view_check_header is an R.id value, while layout.view_check_header below is an
         * R.layout value; they share a name but belong to different resource types, so the view id
         * goes to findViewById and the layout id goes to inflate, and swapping them loads the
         * wrong resource or none.
         */
        public static final int view_check_header = com.autonavi.gxdtaojin.R.id.view_check_header;
        /**
         * The view_indicate ids cover eight row and column pairs, every pair from 0_0 to 2_2
         * except 1_1; code that walks over them has to list these eight names, since this holder
         * declares no alias for 1_1.
         */
        public static final int view_indicate_0_0 = com.autonavi.gxdtaojin.R.id.view_indicate_0_0;
        public static final int view_indicate_0_1 = com.autonavi.gxdtaojin.R.id.view_indicate_0_1;
        public static final int view_indicate_0_2 = com.autonavi.gxdtaojin.R.id.view_indicate_0_2;
        public static final int view_indicate_1_0 = com.autonavi.gxdtaojin.R.id.view_indicate_1_0;
        public static final int view_indicate_1_2 = com.autonavi.gxdtaojin.R.id.view_indicate_1_2;
        public static final int view_indicate_2_0 = com.autonavi.gxdtaojin.R.id.view_indicate_2_0;
        public static final int view_indicate_2_1 = com.autonavi.gxdtaojin.R.id.view_indicate_2_1;
        public static final int view_indicate_2_2 = com.autonavi.gxdtaojin.R.id.view_indicate_2_2;
        public static final int view_spacer = com.autonavi.gxdtaojin.R.id.view_spacer;
    }
    /**
     * Layout ids for setContentView or LayoutInflater.inflate; item_right_recycler_view is also
     * declared in the lower-case layout holder and both read R.layout.item_right_recycler_view, so
     * the two aliases are interchangeable.
     */
    public static final class Layout {
        private Layout() {}
        public static final int activity_cover_image_select = com.autonavi.gxdtaojin.R.layout.activity_cover_image_select;
        public static final int activity_debug_slam_capture = com.autonavi.gxdtaojin.R.layout.activity_debug_slam_capture;
        public static final int activity_slam_check = com.autonavi.gxdtaojin.R.layout.activity_slam_check;
        public static final int activity_slam_collect = com.autonavi.gxdtaojin.R.layout.activity_slam_collect;
        public static final int activity_slam_collect_capture = com.autonavi.gxdtaojin.R.layout.activity_slam_collect_capture;
        public static final int activity_slam_setting = com.autonavi.gxdtaojin.R.layout.activity_slam_setting;
        public static final int item_right_recycler_view = com.autonavi.gxdtaojin.R.layout.item_right_recycler_view;
        public static final int view_select_image = com.autonavi.gxdtaojin.R.layout.view_select_image;
    }
    /**
     * A second color holder, separate from Color above; black and white_46 are declared only here,
     * so ResourceIds3.Color.black does not compile and callers must write
     * ResourceIds3.color.black.
     */
    public static final class color {
        private color() {}
        public static final int black = com.autonavi.gxdtaojin.R.color.black;
        public static final int white_46 = com.autonavi.gxdtaojin.R.color.white_46;
    }
    /**
     * The lower-case id holder; apart from the fourteen names shared with Id, its entries exist
     * only here, so a name such as btn_cancel is reachable as ResourceIds3.id.btn_cancel but not
     * as ResourceIds3.Id.btn_cancel.
     */
    public static final class id {
        private id() {}
        public static final int btn_cancel = com.autonavi.gxdtaojin.R.id.btn_cancel;
        public static final int btn_close = com.autonavi.gxdtaojin.R.id.btn_close;
        public static final int btn_close_icon = com.autonavi.gxdtaojin.R.id.btn_close_icon;
        public static final int btn_confirm = com.autonavi.gxdtaojin.R.id.btn_confirm;
        public static final int btn_extrinsics = com.autonavi.gxdtaojin.R.id.btn_extrinsics;
        public static final int btn_light_switch = com.autonavi.gxdtaojin.R.id.btn_light_switch;
        /**
         * Same R.id.btn_ok field as Id.btn_ok, so both aliases hold the same number and a click
         * handler may compare against either one.
         */
        public static final int btn_ok = com.autonavi.gxdtaojin.R.id.btn_ok;
        public static final int btn_retry = com.autonavi.gxdtaojin.R.id.btn_retry;
        public static final int btn_share = com.autonavi.gxdtaojin.R.id.btn_share;
        public static final int btn_shoot = com.autonavi.gxdtaojin.R.id.btn_shoot;
        public static final int btn_shoot_start = com.autonavi.gxdtaojin.R.id.btn_shoot_start;
        public static final int btn_shoot_stop = com.autonavi.gxdtaojin.R.id.btn_shoot_stop;
        public static final int btn_start_circle_check = com.autonavi.gxdtaojin.R.id.btn_start_circle_check;
        public static final int btn_start_new_building_task = com.autonavi.gxdtaojin.R.id.btn_start_new_building_task;
        public static final int btn_start_relocate = com.autonavi.gxdtaojin.R.id.btn_start_relocate;
        public static final int check_state_msg = com.autonavi.gxdtaojin.R.id.check_state_msg;
        public static final int check_state_text = com.autonavi.gxdtaojin.R.id.check_state_text;
        public static final int checkbox_path_select = com.autonavi.gxdtaojin.R.id.checkbox_path_select;
        public static final int content_tv = com.autonavi.gxdtaojin.R.id.content_tv;
        public static final int dash_line = com.autonavi.gxdtaojin.R.id.dash_line;
        public static final int group_viewing_frame = com.autonavi.gxdtaojin.R.id.group_viewing_frame;
        public static final int icon_lap_check_tips = com.autonavi.gxdtaojin.R.id.icon_lap_check_tips;
        public static final int icon_submit_state = com.autonavi.gxdtaojin.R.id.icon_submit_state;
        public static final int icon_submit_time = com.autonavi.gxdtaojin.R.id.icon_submit_time;
        public static final int image1 = com.autonavi.gxdtaojin.R.id.image1;
        public static final int iv_check_state = com.autonavi.gxdtaojin.R.id.iv_check_state;
        public static final int iv_circle_check_tips = com.autonavi.gxdtaojin.R.id.iv_circle_check_tips;
        public static final int iv_cover = com.autonavi.gxdtaojin.R.id.iv_cover;
        public static final int iv_display = com.autonavi.gxdtaojin.R.id.iv_display;
        public static final int iv_display_image = com.autonavi.gxdtaojin.R.id.iv_display_image;
        public static final int iv_lap_check_tips = com.autonavi.gxdtaojin.R.id.iv_lap_check_tips;
        public static final int iv_relocate_image = com.autonavi.gxdtaojin.R.id.iv_relocate_image;
        public static final int iv_seek_end_point = com.autonavi.gxdtaojin.R.id.iv_seek_end_point;
        public static final int iv_seek_start_point = com.autonavi.gxdtaojin.R.id.iv_seek_start_point;
        public static final int iv_select = com.autonavi.gxdtaojin.R.id.iv_select;
        public static final int iv_viewing_frame_bottom = com.autonavi.gxdtaojin.R.id.iv_viewing_frame_bottom;
        public static final int iv_viewing_frame_scan = com.autonavi.gxdtaojin.R.id.iv_viewing_frame_scan;
        public static final int iv_viewing_frame_top = com.autonavi.gxdtaojin.R.id.iv_viewing_frame_top;
        public static final int label_end_point = com.autonavi.gxdtaojin.R.id.label_end_point;
        public static final int label_start_point = com.autonavi.gxdtaojin.R.id.label_start_point;
        public static final int layout_action = com.autonavi.gxdtaojin.R.id.layout_action;
        public static final int layout_display_image = com.autonavi.gxdtaojin.R.id.layout_display_image;
        public static final int layout_exposure = com.autonavi.gxdtaojin.R.id.layout_exposure;
        public static final int layout_lap_check_tips = com.autonavi.gxdtaojin.R.id.layout_lap_check_tips;
        /**
         * Like the view_indicate ids in Id, the line_guide ids cover the eight pairs from 0_0 to
         * 2_2 other than 1_1.
         */
        public static final int line_guide_0_0 = com.autonavi.gxdtaojin.R.id.line_guide_0_0;
        public static final int line_guide_0_1 = com.autonavi.gxdtaojin.R.id.line_guide_0_1;
        public static final int line_guide_0_2 = com.autonavi.gxdtaojin.R.id.line_guide_0_2;
        public static final int line_guide_1_0 = com.autonavi.gxdtaojin.R.id.line_guide_1_0;
        public static final int line_guide_1_2 = com.autonavi.gxdtaojin.R.id.line_guide_1_2;
        public static final int line_guide_2_0 = com.autonavi.gxdtaojin.R.id.line_guide_2_0;
        public static final int line_guide_2_1 = com.autonavi.gxdtaojin.R.id.line_guide_2_1;
        public static final int line_guide_2_2 = com.autonavi.gxdtaojin.R.id.line_guide_2_2;
        public static final int map_slam = com.autonavi.gxdtaojin.R.id.map_slam;
        public static final int mask_iv = com.autonavi.gxdtaojin.R.id.mask_iv;
        public static final int progress_check_state = com.autonavi.gxdtaojin.R.id.progress_check_state;
        public static final int relocate_image_view = com.autonavi.gxdtaojin.R.id.relocate_image_view;
        public static final int right_item_iv = com.autonavi.gxdtaojin.R.id.right_item_iv;
        public static final int rv_seek_video = com.autonavi.gxdtaojin.R.id.rv_seek_video;
        public static final int scrollView = com.autonavi.gxdtaojin.R.id.scrollView;
        public static final int scroll_banner = com.autonavi.gxdtaojin.R.id.scroll_banner;
        public static final int seek_bar_exposure = com.autonavi.gxdtaojin.R.id.seek_bar_exposure;
        public static final int select_image_view = com.autonavi.gxdtaojin.R.id.select_image_view;
        /**
         * Shares R.id.texture_view with Id.texture_view; a lookup through either holder returns
         * the same view from the same layout.
         */
        public static final int texture_view = com.autonavi.gxdtaojin.R.id.texture_view;
        public static final int tv_audit_msg = com.autonavi.gxdtaojin.R.id.tv_audit_msg;
        public static final int tv_audit_time = com.autonavi.gxdtaojin.R.id.tv_audit_time;
        public static final int tv_bubble_seek_progress = com.autonavi.gxdtaojin.R.id.tv_bubble_seek_progress;
        public static final int tv_cancel = com.autonavi.gxdtaojin.R.id.tv_cancel;
        public static final int tv_cancel_selected = com.autonavi.gxdtaojin.R.id.tv_cancel_selected;
        public static final int tv_check_content_state = com.autonavi.gxdtaojin.R.id.tv_check_content_state;
        public static final int tv_check_content_sub_title = com.autonavi.gxdtaojin.R.id.tv_check_content_sub_title;
        public static final int tv_check_content_title = com.autonavi.gxdtaojin.R.id.tv_check_content_title;
        public static final int tv_check_state_progress = com.autonavi.gxdtaojin.R.id.tv_check_state_progress;
        public static final int tv_check_state_progress_unit = com.autonavi.gxdtaojin.R.id.tv_check_state_progress_unit;
        public static final int tv_confirm = com.autonavi.gxdtaojin.R.id.tv_confirm;
        public static final int tv_confirm_selected = com.autonavi.gxdtaojin.R.id.tv_confirm_selected;
        public static final int tv_content = com.autonavi.gxdtaojin.R.id.tv_content;
        public static final int tv_fps = com.autonavi.gxdtaojin.R.id.tv_fps;
        public static final int tv_indicate_text = com.autonavi.gxdtaojin.R.id.tv_indicate_text;
        public static final int tv_money = com.autonavi.gxdtaojin.R.id.tv_money;
        public static final int tv_money_info = com.autonavi.gxdtaojin.R.id.tv_money_info;
        public static final int tv_msg_title = com.autonavi.gxdtaojin.R.id.tv_msg_title;
        public static final int tv_no_check = com.autonavi.gxdtaojin.R.id.tv_no_check;
        public static final int tv_ok = com.autonavi.gxdtaojin.R.id.tv_ok;
        public static final int tv_operate_info = com.autonavi.gxdtaojin.R.id.tv_operate_info;
        public static final int tv_record_item_date = com.autonavi.gxdtaojin.R.id.tv_record_item_date;
        public static final int tv_record_item_invalid = com.autonavi.gxdtaojin.R.id.tv_record_item_invalid;
        public static final int tv_record_item_msg = com.autonavi.gxdtaojin.R.id.tv_record_item_msg;
        public static final int tv_record_item_success = com.autonavi.gxdtaojin.R.id.tv_record_item_success;
        public static final int tv_scan_tips_init = com.autonavi.gxdtaojin.R.id.tv_scan_tips_init;
        public static final int tv_scan_tips_relocate = com.autonavi.gxdtaojin.R.id.tv_scan_tips_relocate;
        public static final int tv_show_recognition_progress = com.autonavi.gxdtaojin.R.id.tv_show_recognition_progress;
        public static final int tv_slam_tips = com.autonavi.gxdtaojin.R.id.tv_slam_tips;
        public static final int tv_start_check = com.autonavi.gxdtaojin.R.id.tv_start_check;
        public static final int tv_state_title = com.autonavi.gxdtaojin.R.id.tv_state_title;
        public static final int tv_submit_time = com.autonavi.gxdtaojin.R.id.tv_submit_time;
        public static final int tv_submit_time_title = com.autonavi.gxdtaojin.R.id.tv_submit_time_title;
        public static final int tv_title = com.autonavi.gxdtaojin.R.id.tv_title;
        public static final int tv_version = com.autonavi.gxdtaojin.R.id.tv_version;
        public static final int tv_video_duration = com.autonavi.gxdtaojin.R.id.tv_video_duration;
        public static final int tv_vins = com.autonavi.gxdtaojin.R.id.tv_vins;
        public static final int tv_wait_confirm = com.autonavi.gxdtaojin.R.id.tv_wait_confirm;
        public static final int view_divide_line = com.autonavi.gxdtaojin.R.id.view_divide_line;
        public static final int view_divide_line_vertical = com.autonavi.gxdtaojin.R.id.view_divide_line_vertical;
        public static final int view_line = com.autonavi.gxdtaojin.R.id.view_line;
        public static final int view_relocate_state = com.autonavi.gxdtaojin.R.id.view_relocate_state;
        public static final int view_split_line = com.autonavi.gxdtaojin.R.id.view_split_line;
        public static final int view_tip_orientation = com.autonavi.gxdtaojin.R.id.view_tip_orientation;
    }
    /**
     * The lower-case layout holder; its names are distinct from the upper-case Layout entries
     * except item_right_recycler_view, so which holder a caller names depends on the layout
     * wanted.
     */
    public static final class layout {
        private layout() {}
        public static final int activity_video_phone_land = com.autonavi.gxdtaojin.R.layout.activity_video_phone_land;
        public static final int dialog_collect_param = com.autonavi.gxdtaojin.R.layout.dialog_collect_param;
        public static final int dialog_collect_param_history = com.autonavi.gxdtaojin.R.layout.dialog_collect_param_history;
        public static final int dialog_collect_param_unsatisfied = com.autonavi.gxdtaojin.R.layout.dialog_collect_param_unsatisfied;
        public static final int dialog_device_check = com.autonavi.gxdtaojin.R.layout.dialog_device_check;
        public static final int dialog_device_un_valid_tips = com.autonavi.gxdtaojin.R.layout.dialog_device_un_valid_tips;
        public static final int dialog_display_image = com.autonavi.gxdtaojin.R.layout.dialog_display_image;
        public static final int dialog_guide_shoot = com.autonavi.gxdtaojin.R.layout.dialog_guide_shoot;
        public static final int dialog_tips_param_collect = com.autonavi.gxdtaojin.R.layout.dialog_tips_param_collect;
        public static final int dialog_tips_relocate_skip = com.autonavi.gxdtaojin.R.layout.dialog_tips_relocate_skip;
        public static final int dialog_tips_verify_image = com.autonavi.gxdtaojin.R.layout.dialog_tips_verify_image;
        public static final int item_check_record = com.autonavi.gxdtaojin.R.layout.item_check_record;
        public static final int item_image_seek_bar = com.autonavi.gxdtaojin.R.layout.item_image_seek_bar;
        public static final int item_left_recycler_view = com.autonavi.gxdtaojin.R.layout.item_left_recycler_view;
        public static final int item_right_recycler_view = com.autonavi.gxdtaojin.R.layout.item_right_recycler_view;
        public static final int item_select_path = com.autonavi.gxdtaojin.R.layout.item_select_path;
        public static final int item_slam_path_select = com.autonavi.gxdtaojin.R.layout.item_slam_path_select;
        /**
         * A layout id, to be inflated; the view id with the same name lives in Id and is for
         * findViewById once this layout is in the hierarchy.
         */
        public static final int view_check_header = com.autonavi.gxdtaojin.R.layout.view_check_header;
        public static final int view_finder_view = com.autonavi.gxdtaojin.R.layout.view_finder_view;
        public static final int view_image_player_auto = com.autonavi.gxdtaojin.R.layout.view_image_player_auto;
        public static final int view_indicate_shoot = com.autonavi.gxdtaojin.R.layout.view_indicate_shoot;
        public static final int view_item_check_content = com.autonavi.gxdtaojin.R.layout.view_item_check_content;
        public static final int view_relocate_state = com.autonavi.gxdtaojin.R.layout.view_relocate_state;
    }
    /**
     * Attribute arrays with their index constants; a custom view passes an array to
     * Context.obtainStyledAttributes, reads values from the returned TypedArray at the matching
     * index constants, and must call recycle on the TypedArray once it is done reading.
     */
    public static final class styleable {
        private styleable() {}
        /**
         * Assigning an array copies only the reference, so this field and
         * R.styleable.CheckContentItemView are the same array object; writing into its elements
         * would change what every obtainStyledAttributes call made with either name sees.
         */
        public static final int[] CheckContentItemView = com.autonavi.gxdtaojin.R.styleable.CheckContentItemView;
        /**
         * The index is a position in the CheckContentItemView array and is meaningful only in a
         * TypedArray obtained with that array; for example after obtainStyledAttributes(attrs,
         * CheckContentItemView), getString(CheckContentItemView_subTitle) reads the subTitle
         * attribute, while the same number used with another array reads whatever attribute sits
         * at that position there.
         */
        public static final int CheckContentItemView_subTitle = com.autonavi.gxdtaojin.R.styleable.CheckContentItemView_subTitle;
        public static final int CheckContentItemView_title = com.autonavi.gxdtaojin.R.styleable.CheckContentItemView_title;
        /**
         * ShootIndicateView comes with two index constants, indicateLinePosition and indicateText,
         * and both apply only to a TypedArray built from this array.
         */
        public static final int[] ShootIndicateView = com.autonavi.gxdtaojin.R.styleable.ShootIndicateView;
        public static final int ShootIndicateView_indicateLinePosition = com.autonavi.gxdtaojin.R.styleable.ShootIndicateView_indicateLinePosition;
        public static final int ShootIndicateView_indicateText = com.autonavi.gxdtaojin.R.styleable.ShootIndicateView_indicateText;
        /**
         * SlamCaptureProgressBar comes with six index constants, each a position in this array;
         * values read through them come back as defaults from the TypedArray getters when the
         * layout does not set the attribute.
         */
        public static final int[] SlamCaptureProgressBar = com.autonavi.gxdtaojin.R.styleable.SlamCaptureProgressBar;
        public static final int SlamCaptureProgressBar_maxProgress = com.autonavi.gxdtaojin.R.styleable.SlamCaptureProgressBar_maxProgress;
        public static final int SlamCaptureProgressBar_progress = com.autonavi.gxdtaojin.R.styleable.SlamCaptureProgressBar_progress;
        public static final int SlamCaptureProgressBar_progressbarBackgroundColor = com.autonavi.gxdtaojin.R.styleable.SlamCaptureProgressBar_progressbarBackgroundColor;
        public static final int SlamCaptureProgressBar_progressbarColor = com.autonavi.gxdtaojin.R.styleable.SlamCaptureProgressBar_progressbarColor;
        public static final int SlamCaptureProgressBar_radius = com.autonavi.gxdtaojin.R.styleable.SlamCaptureProgressBar_radius;
        public static final int SlamCaptureProgressBar_strokeWidth = com.autonavi.gxdtaojin.R.styleable.SlamCaptureProgressBar_strokeWidth;
    }
}
