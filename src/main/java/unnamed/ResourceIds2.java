/*
 * Holds integer identifier constants, grouped into nested holder classes named after resource
 * kinds such as layouts, strings, colors and styles, so other code can refer to each value by name
 * rather than by its number. Every nested class has a private constructor and only static members,
 * so none is instantiated from outside. Almost every field is a compile-time constant, which the
 * Java compiler copies into each class that reads it; a changed value therefore reaches callers
 * only once they are recompiled. The Styleables arrays tie back to Attrs: each array lists Attrs
 * values, and matching index constants give each value's position.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; it serves only as a namespace for the nested holders
 * below.
 */
public final class ResourceIds2 {
    public static final class Types {
        /**
         * The private constructor keeps this holder from being instantiated elsewhere; every
         * nested holder below repeats the same pattern.
         */
        private Types() {}
        /**
         * The only entry in this holder; being a static final int set from a literal, it is
         * inlined at each place that reads it.
         */
        public static final int type_list = 2130903062;
    }
    /**
     * Values ascend in the order the names are listed: the sixteen dtf_face_ entries run from
     * 2130968920 to 2130968935, the six hole entries from 2130969055 to 2130969060, then useXml.
     * Styleables copies these exact numbers into its arrays, so a change here has to be mirrored
     * there or the index lookups resolve to a different value.
     */
    public static final class Attrs {
        private Attrs() {}
        public static final int dtf_face_background_color = 2130968920;
        public static final int dtf_face_color_bg_width = 2130968921;
        public static final int dtf_face_end_angle = 2130968922;
        public static final int dtf_face_gradient_color_end = 2130968923;
        public static final int dtf_face_gradient_color_start = 2130968924;
        public static final int dtf_face_max = 2130968925;
        public static final int dtf_face_progress_shader = 2130968926;
        public static final int dtf_face_round_color = 2130968927;
        public static final int dtf_face_round_progress_color = 2130968928;
        public static final int dtf_face_round_width = 2130968929;
        public static final int dtf_face_start_angle = 2130968930;
        public static final int dtf_face_style = 2130968931;
        public static final int dtf_face_text_color = 2130968932;
        public static final int dtf_face_text_is_displayable = 2130968933;
        public static final int dtf_face_text_size = 2130968934;
        public static final int dtf_face_use_xml = 2130968935;
        /**
         * The six hole entries are consecutive and appear, in this order, as elements 0 to 5 of
         * Styleables.DtfCircleHoleView.
         */
        public static final int holeHCenter = 2130969055;
        public static final int holeHeight = 2130969056;
        public static final int holeLeft = 2130969057;
        public static final int holeTop = 2130969058;
        public static final int holeVCenter = 2130969059;
        public static final int holeWidth = 2130969060;
        /**
         * Numerically far from the hole entries, yet it is the last element, index 6, of
         * Styleables.DtfCircleHoleView; it is a separate value from dtf_face_use_xml, which
         * belongs to the progress-bar array.
         */
        public static final int useXml = 2130969763;
    }
    /**
     * The first nine values are consecutive and the two toyger_ entries follow after a gap, so
     * values within a holder need not be contiguous and should not be derived by offsetting from
     * another constant.
     */
    public static final class Colors {
        private Colors() {}
        public static final int dtf_toyger_circle_background = 2131099900;
        public static final int dtf_toyger_circle_gradient_color_end = 2131099901;
        public static final int dtf_toyger_circle_gradient_color_start = 2131099902;
        public static final int dtf_toyger_circle_pattern_border = 2131099903;
        public static final int dtf_toyger_circle_progress_background = 2131099904;
        public static final int dtf_toyger_circle_top_tip = 2131099905;
        public static final int dtf_toyger_message_box_color_black = 2131099906;
        public static final int dtf_toyger_message_box_color_blue = 2131099907;
        public static final int dtf_zan_main_color = 2131099908;
        public static final int toyger_btn_txt_color = 2131100172;
        public static final int toyger_circle_progress_foreground = 2131100173;
    }
    /**
     * Values run consecutively except for gaps from 2131165348 to 2131165355, from 2131165358 to
     * 2131165362, and before margin_size_60 at 2131165405.
     */
    public static final class Dimens {
        private Dimens() {}
        public static final int dtf_back_progress_height = 2131165346;
        public static final int dtf_back_progress_width = 2131165347;
        public static final int dtf_comm_action_bar_height = 2131165348;
        public static final int dtf_comm_normal_font_size = 2131165355;
        public static final int dtf_comm_normal_mid_font_size = 2131165356;
        public static final int dtf_comm_normal_small2_font_size = 2131165357;
        public static final int dtf_comm_normal_small_font_size = 2131165358;
        public static final int dtf_comm_title_font_size = 2131165362;
        public static final int dtf_container_height = 2131165363;
        public static final int dtf_container_margin_top = 2131165364;
        public static final int dtf_container_width = 2131165365;
        public static final int dtf_fab_height = 2131165366;
        public static final int dtf_fab_margin = 2131165367;
        public static final int dtf_fab_width = 2131165368;
        public static final int dtf_round_width = 2131165369;
        public static final int dtf_toyger_circle_surfaceview_height = 2131165370;
        public static final int dtf_toyger_circle_surfaceview_width = 2131165371;
        public static final int dtf_toyger_circle_tips_margin_top = 2131165372;
        public static final int dtf_toyger_loading_padding_top = 2131165373;
        public static final int dtf_toyger_toger_main_scan_frame_margin_top = 2131165374;
        public static final int margin_size_60 = 2131165405;
    }
    /**
     * The two values differ by two, not one, so neighbouring names do not imply neighbouring
     * numbers.
     */
    public static final class ShapeDrawables {
        private ShapeDrawables() {}
        public static final int dtf_alert_round_shape = 2131231110;
        public static final int dtf_toyger_exit_btn_bg = 2131231112;
    }
    /**
     * The two upper-case entries come first with the lowest values; the remaining entries follow
     * in strictly ascending numeric order.
     */
    public static final class Ids {
        private Ids() {}
        public static final int ZFACE_FILL = 2131296280;
        public static final int ZFACE_STROKE = 2131296281;
        public static final int bar_title = 2131296450;
        public static final int btn_exit = 2131296505;
        public static final int btn_toyger_audio = 2131296549;
        public static final int close_toyger_btn = 2131296670;
        public static final int close_toyger_icon = 2131296671;
        public static final int comm_alert_button_1 = 2131296674;
        public static final int comm_alert_button_2 = 2131296675;
        public static final int comm_alert_cancel = 2131296676;
        public static final int comm_alert_confirm = 2131296677;
        public static final int comm_alert_confirm1 = 2131296678;
        public static final int comm_alert_message_text = 2131296679;
        public static final int comm_alert_title_text = 2131296680;
        public static final int comm_background_shadow = 2131296681;
        public static final int face_common_tips = 2131296856;
        public static final int fl_webview_container = 2131296891;
        public static final int iOSLoadingView = 2131296993;
        public static final int iv_toyger_audio_icon = 2131297208;
        public static final int ll_container = 2131297334;
        public static final int loading_title_bar = 2131297368;
        public static final int loading_view = 2131297369;
        public static final int messageCode = 2131297494;
        public static final int message_box_overlay = 2131297496;
        public static final int ocr_take_photo_require_page = 2131297663;
        public static final int rl_eldly = 2131297898;
        public static final int scan_progress = 2131297954;
        public static final int screen_main_frame = 2131297958;
        public static final int simple_process_text = 2131298050;
        public static final int title_back = 2131298255;
        public static final int title_close = 2131298260;
        public static final int toger_main_scan_frame = 2131298294;
        public static final int toyger_camera_container = 2131298317;
        public static final int toyger_face_circle_hole_view = 2131298318;
        public static final int toyger_face_eye_loading_page = 2131298319;
        public static final int toyger_main_page = 2131298320;
        public static final int toyger_photinus_container = 2131298321;
        public static final int txt_exit = 2131298600;
        public static final int web_progress_bar = 2131298724;
    }
    /**
     * The first two values differ by four, while the last four entries are consecutive.
     */
    public static final class Layouts {
        private Layouts() {}
        public static final int dtf_activity_face_loading = 2131493051;
        public static final int dtf_activity_toyger = 2131493055;
        public static final int dtf_activity_toyger_suitable = 2131493056;
        public static final int dtf_comm_alert_layout = 2131493057;
        public static final int dtf_layout_loading = 2131493058;
    }
    /**
     * The first three values are consecutive, then the sequence jumps by five to the two dtf_face_
     * entries.
     */
    public static final class Drawables {
        private Drawables() {}
        public static final int dtf_audio_off = 2131623938;
        public static final int dtf_audio_on = 2131623939;
        public static final int dtf_back_arrow = 2131623940;
        public static final int dtf_face_black_close = 2131623945;
        public static final int dtf_face_nothing = 2131623946;
    }
    /**
     * Most entries are ordinary compile-time constants, but dtf_tantan_top_tip_text is a blank
     * final assigned in the static initializer instead.
     */
    public static final class Strings {
        /**
         * Not initialised in its declaration, so it is not a constant expression: the compiler
         * does not inline it, reading it triggers initialisation of Strings, and it cannot serve
         * as a switch case label or annotation value, unlike its siblings. Its value 2131821026
         * sits between dtf_static_message_right_yaw_liveness and dtf_topText_do_photinus, keeping
         * that run of numbers unbroken.
         */
        public static final int dtf_tantan_top_tip_text;

        static {
            // Runs once when Strings is initialised, before any outside code can observe the
            // field.
            dtf_tantan_top_tip_text = 2131821026;
        }

        private Strings() {}
        public static final int dtf_action_next_step = 2131820943;
        public static final int dtf_bad_brightness = 2131820944;
        public static final int dtf_bad_eye_openness = 2131820945;
        public static final int dtf_bad_pitch = 2131820946;
        public static final int dtf_bad_quality = 2131820947;
        public static final int dtf_bad_yaw = 2131820948;
        public static final int dtf_blink_openness = 2131820949;
        public static final int dtf_distance_too_close = 2131820950;
        public static final int dtf_distance_too_far = 2131820951;
        public static final int dtf_face_comm_tips_text = 2131820952;
        public static final int dtf_face_init_text = 2131820953;
        public static final int dtf_face_message_box_title_failed = 2131820954;
        public static final int dtf_face_name = 2131820955;
        public static final int dtf_face_not_in_center = 2131820956;
        public static final int dtf_face_photinus_comm_tips_text = 2131820957;
        public static final int dtf_face_processing = 2131820958;
        public static final int dtf_face_too_more = 2131820959;
        public static final int dtf_is_blur = 2131820960;
        public static final int dtf_is_moving = 2131820961;
        public static final int dtf_left_yaw_guide = 2131820962;
        public static final int dtf_message_box_btn_cancel_tip = 2131820963;
        public static final int dtf_message_box_btn_confirm = 2131820964;
        public static final int dtf_message_box_btn_exit = 2131820965;
        public static final int dtf_message_box_btn_i_know = 2131820966;
        public static final int dtf_message_box_btn_ok_tip = 2131820967;
        public static final int dtf_message_box_btn_retry = 2131820968;
        public static final int dtf_message_box_btn_retry_exit = 2131820969;
        public static final int dtf_message_box_btn_retry_ok = 2131820970;
        public static final int dtf_message_box_message_btn_retry_ok_time_out = 2131820971;
        public static final int dtf_message_box_message_exit_tip = 2131820972;
        public static final int dtf_message_box_message_network = 2131820973;
        public static final int dtf_message_box_message_not_support = 2131820974;
        public static final int dtf_message_box_message_operation_fail = 2131820975;
        public static final int dtf_message_box_message_operation_time_out = 2131820976;
        public static final int dtf_message_box_message_reopen = 2131820977;
        public static final int dtf_message_box_message_retry_face_scan = 2131820978;
        public static final int dtf_message_box_message_retry_face_scan_time_out = 2131820979;
        public static final int dtf_message_box_message_sys_error = 2131820980;
        public static final int dtf_message_box_message_verify = 2131820981;
        public static final int dtf_message_box_title_camera_open_fial = 2131820982;
        public static final int dtf_message_box_title_exit_tip = 2131820983;
        public static final int dtf_message_box_title_network = 2131820984;
        public static final int dtf_message_box_title_not_support = 2131820985;
        public static final int dtf_message_box_title_operation_fail = 2131820986;
        public static final int dtf_message_box_title_operation_time_out = 2131820987;
        public static final int dtf_message_box_title_retry_face_scan = 2131820988;
        public static final int dtf_message_box_title_retry_face_scan_time_out = 2131820989;
        public static final int dtf_message_box_title_sys_error = 2131820990;
        public static final int dtf_message_box_title_verify = 2131820991;
        public static final int dtf_multi_lan_download_url = 2131820992;
        /**
         * The next entry jumps from 2131820993 to 2131821022, a gap of 29, so this holder is not a
         * complete run of numbers.
         */
        public static final int dtf_no_face = 2131820993;
        public static final int dtf_right_yaw_guide = 2131821022;
        public static final int dtf_stack_time = 2131821023;
        public static final int dtf_static_message_left_yaw_liveness = 2131821024;
        public static final int dtf_static_message_right_yaw_liveness = 2131821025;
        public static final int dtf_topText_do_photinus = 2131821027;
        public static final int dtf_wish_dlg_exit = 2131821028;
        public static final int dtf_wish_dlg_exit_cancel = 2131821029;
        public static final int dtf_wish_dlg_exit_msg = 2131821030;
        public static final int dtf_wish_dlg_exit_title = 2131821031;
        public static final int dtf_wish_message_box_message_permission_not_granted = 2131821032;
        public static final int dtf_wish_message_box_message_screen_not_support = 2131821033;
        public static final int dtf_wish_message_box_message_space_not_enough = 2131821034;
        public static final int dtf_wish_message_box_message_system_not_support = 2131821035;
        public static final int dtf_wish_message_box_title_failed = 2131821036;
        public static final int dtf_wish_message_box_title_sys_not_support = 2131821037;
        /**
         * The only entry here without the dtf_ prefix, and the highest value in this holder.
         */
        public static final int face_guide_url = 2131821066;
    }
    /**
     * The two values are consecutive.
     */
    public static final class Styles {
        private Styles() {}
        public static final int DtfToygerAppTheme = 2131886335;
        public static final int DtfToygerLoadingAppTheme = 2131886336;
    }
    /**
     * Each int array lists values from Attrs, and the int constants after it are positions in that
     * array, named array name, underscore, attribute name. A lookup pairs an array with one of its
     * positions, so element order must always match the index constants.
     */
    public static final class Styleables {
        private Styleables() {}
        /**
         * The seven elements equal Attrs.holeHCenter through Attrs.holeWidth and then
         * Attrs.useXml; for example DtfCircleHoleView_holeTop is 3, and element 3 is 2130969058,
         * which is Attrs.holeTop.
         */
        public static final int[] DtfCircleHoleView = {2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969763};
        public static final int DtfCircleHoleView_holeHCenter = 0;
        public static final int DtfCircleHoleView_holeHeight = 1;
        public static final int DtfCircleHoleView_holeLeft = 2;
        public static final int DtfCircleHoleView_holeTop = 3;
        public static final int DtfCircleHoleView_holeVCenter = 4;
        public static final int DtfCircleHoleView_holeWidth = 5;
        /**
         * 6 is the final index of this seven-element array.
         */
        public static final int DtfCircleHoleView_useXml = 6;
        /**
         * The sixteen elements equal the dtf_face_ entries of Attrs in their listed order; for
         * example index 9, named for dtf_face_round_width, selects 2130968929, which is
         * Attrs.dtf_face_round_width.
         */
        public static final int[] dtf_face_round_progressBar = {2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935};
        public static final int dtf_face_round_progressBar_dtf_face_background_color = 0;
        public static final int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
        public static final int dtf_face_round_progressBar_dtf_face_end_angle = 2;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
        public static final int dtf_face_round_progressBar_dtf_face_max = 5;
        public static final int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
        public static final int dtf_face_round_progressBar_dtf_face_round_color = 7;
        public static final int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
        public static final int dtf_face_round_progressBar_dtf_face_round_width = 9;
        public static final int dtf_face_round_progressBar_dtf_face_start_angle = 10;
        public static final int dtf_face_round_progressBar_dtf_face_style = 11;
        public static final int dtf_face_round_progressBar_dtf_face_text_color = 12;
        public static final int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
        public static final int dtf_face_round_progressBar_dtf_face_text_size = 14;
        /**
         * The last index is 15, one less than the array length of 16, so the indices cover every
         * element exactly once.
         */
        public static final int dtf_face_round_progressBar_dtf_face_use_xml = 15;
    }
}
