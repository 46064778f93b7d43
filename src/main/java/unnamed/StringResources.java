/*
 * Nested holder classes that copy resource ids from the app's R class into constants grouped as R
 * groups them: permission strings, animations, colours, drawables, view ids, layouts, other
 * strings, styles and one styleable. Each constant equals the R field of the same name, so code
 * that uses these names resolves to the same resources as R. A resource that is renamed needs only
 * its line here changed. Every holder has a private constructor, so none can be instantiated.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class StringResources {
    /**
     * The outer class only groups the holders and is never instantiated.
     */
    private StringResources() {}
    /**
     * String ids of the permission texts. Names ending in _message, _hint or _fail_hint are
     * variants of a permission's basic text, and choosing among them is left to the caller.
     */
    public static final class CommonStrings {
        private CommonStrings() {}
        public static final int common_permission_access_media_location = com.autonavi.gxdtaojin.R.string.common_permission_access_media_location;
        /**
         * The api29 and api30 names are two separate strings, and picking one by system level is
         * left to the code that uses them.
         */
        public static final int common_permission_activity_recognition_api29 = com.autonavi.gxdtaojin.R.string.common_permission_activity_recognition_api29;
        public static final int common_permission_activity_recognition_api30 = com.autonavi.gxdtaojin.R.string.common_permission_activity_recognition_api30;
        public static final int common_permission_alarms_reminders = com.autonavi.gxdtaojin.R.string.common_permission_alarms_reminders;
        public static final int common_permission_all_file_access = com.autonavi.gxdtaojin.R.string.common_permission_all_file_access;
        public static final int common_permission_allow_notifications = com.autonavi.gxdtaojin.R.string.common_permission_allow_notifications;
        public static final int common_permission_allow_notifications_access = com.autonavi.gxdtaojin.R.string.common_permission_allow_notifications_access;
        public static final int common_permission_apps_with_usage_access = com.autonavi.gxdtaojin.R.string.common_permission_apps_with_usage_access;
        /**
         * The label id for the default background option, kept beside the background location and
         * sensor strings.
         */
        public static final int common_permission_background_default_option_label = com.autonavi.gxdtaojin.R.string.common_permission_background_default_option_label;
        public static final int common_permission_body_sensors = com.autonavi.gxdtaojin.R.string.common_permission_body_sensors;
        /**
         * The background variant of body sensors is its own string, just as location_background is
         * for location.
         */
        public static final int common_permission_body_sensors_background = com.autonavi.gxdtaojin.R.string.common_permission_body_sensors_background;
        public static final int common_permission_calendar = com.autonavi.gxdtaojin.R.string.common_permission_calendar;
        public static final int common_permission_call_logs = com.autonavi.gxdtaojin.R.string.common_permission_call_logs;
        public static final int common_permission_camera = com.autonavi.gxdtaojin.R.string.common_permission_camera;
        public static final int common_permission_camera_message = com.autonavi.gxdtaojin.R.string.common_permission_camera_message;
        public static final int common_permission_contacts = com.autonavi.gxdtaojin.R.string.common_permission_contacts;
        public static final int common_permission_display_over_other_apps = com.autonavi.gxdtaojin.R.string.common_permission_display_over_other_apps;
        public static final int common_permission_do_not_disturb_access = com.autonavi.gxdtaojin.R.string.common_permission_do_not_disturb_access;
        public static final int common_permission_get_installed_apps = com.autonavi.gxdtaojin.R.string.common_permission_get_installed_apps;
        public static final int common_permission_ignore_battery_optimize = com.autonavi.gxdtaojin.R.string.common_permission_ignore_battery_optimize;
        public static final int common_permission_image_and_video = com.autonavi.gxdtaojin.R.string.common_permission_image_and_video;
        public static final int common_permission_install_unknown_apps = com.autonavi.gxdtaojin.R.string.common_permission_install_unknown_apps;
        public static final int common_permission_location = com.autonavi.gxdtaojin.R.string.common_permission_location;
        /**
         * location, location_background and location_message are three distinct ids, and mixing
         * them up shows the wrong text.
         */
        public static final int common_permission_location_background = com.autonavi.gxdtaojin.R.string.common_permission_location_background;
        public static final int common_permission_location_message = com.autonavi.gxdtaojin.R.string.common_permission_location_message;
        /**
         * The manual_assign_fail hints come in three forms: a general one and one each for
         * background location and background sensors.
         */
        public static final int common_permission_manual_assign_fail_background_location_hint = com.autonavi.gxdtaojin.R.string.common_permission_manual_assign_fail_background_location_hint;
        public static final int common_permission_manual_assign_fail_background_sensors_hint = com.autonavi.gxdtaojin.R.string.common_permission_manual_assign_fail_background_sensors_hint;
        public static final int common_permission_manual_assign_fail_hint = com.autonavi.gxdtaojin.R.string.common_permission_manual_assign_fail_hint;
        /**
         * The manual fail hint is a separate id from the manual assign fail hints above.
         */
        public static final int common_permission_manual_fail_hint = com.autonavi.gxdtaojin.R.string.common_permission_manual_fail_hint;
        /**
         * The media location fail hint goes with common_permission_access_media_location above.
         */
        public static final int common_permission_media_location_hint_fail = com.autonavi.gxdtaojin.R.string.common_permission_media_location_hint_fail;
        public static final int common_permission_microphone = com.autonavi.gxdtaojin.R.string.common_permission_microphone;
        public static final int common_permission_modify_system_settings = com.autonavi.gxdtaojin.R.string.common_permission_modify_system_settings;
        public static final int common_permission_music_and_audio = com.autonavi.gxdtaojin.R.string.common_permission_music_and_audio;
        public static final int common_permission_nearby_devices = com.autonavi.gxdtaojin.R.string.common_permission_nearby_devices;
        public static final int common_permission_phone = com.autonavi.gxdtaojin.R.string.common_permission_phone;
        public static final int common_permission_picture_in_picture = com.autonavi.gxdtaojin.R.string.common_permission_picture_in_picture;
        public static final int common_permission_post_notifications = com.autonavi.gxdtaojin.R.string.common_permission_post_notifications;
        public static final int common_permission_sms = com.autonavi.gxdtaojin.R.string.common_permission_sms;
        /**
         * storage and storage_message are separate ids, like the camera and location pairs.
         */
        public static final int common_permission_storage = com.autonavi.gxdtaojin.R.string.common_permission_storage;
        public static final int common_permission_storage_message = com.autonavi.gxdtaojin.R.string.common_permission_storage_message;
        /**
         * The fallback text id, for a permission none of the other names covers.
         */
        public static final int common_permission_unknown = com.autonavi.gxdtaojin.R.string.common_permission_unknown;
        public static final int common_permission_vpn = com.autonavi.gxdtaojin.R.string.common_permission_vpn;
    }
    /**
     * Animation ids that can be passed wherever the platform takes an animation resource, such as
     * window or fragment transitions.
     */
    public static final class anim {
        private anim() {}
        public static final int slide_in_bottom = com.autonavi.gxdtaojin.R.anim.slide_in_bottom;
        public static final int slide_out_top = com.autonavi.gxdtaojin.R.anim.slide_out_top;
    }
    /**
     * Colour resource ids, not colour values. They must be resolved through the resources before
     * they are used as a colour.
     */
    public static final class color {
        private color() {}
        public static final int black = com.autonavi.gxdtaojin.R.color.black;
        /**
         * The two hex-named colours keep their names as they stand; a name says nothing about the
         * colour's current value in resources.
         */
        public static final int color_027AFF = com.autonavi.gxdtaojin.R.color.color_027AFF;
        public static final int color_6A6A6A = com.autonavi.gxdtaojin.R.color.color_6A6A6A;
        public static final int white = com.autonavi.gxdtaojin.R.color.white;
    }
    /**
     * Drawable ids, including the selector for a single-button dialog.
     */
    public static final class drawable {
        private drawable() {}
        /**
         * Selector drawables pick their look by view state, so this one must be set as a
         * background or image and not resolved to a single colour.
         */
        public static final int common_dialog_one_btn_selector = com.autonavi.gxdtaojin.R.drawable.common_dialog_one_btn_selector;
        public static final int ic_location = com.autonavi.gxdtaojin.R.drawable.ic_location;
        public static final int progress_200 = com.autonavi.gxdtaojin.R.drawable.progress_200;
    }
    /**
     * View ids for findViewById within inflated layouts. The _infodialog ids, the dialog title,
     * message and button ids, the loading ids and the permission description ids each belong to
     * their own layout group.
     */
    public static final class id {
        private id() {}
        public static final int btn = com.autonavi.gxdtaojin.R.id.btn;
        /**
         * The infodialog ids form one group: confirm and force buttons, close frame, title and
         * content.
         */
        public static final int btn_confirm_infodialog = com.autonavi.gxdtaojin.R.id.btn_confirm_infodialog;
        /**
         * The left and right dialog buttons and the divider lines between title, message and
         * buttons belong to the common custom dialog.
         */
        public static final int btn_dialog_left = com.autonavi.gxdtaojin.R.id.btn_dialog_left;
        public static final int btn_dialog_right = com.autonavi.gxdtaojin.R.id.btn_dialog_right;
        public static final int btn_forcerm_infodialog = com.autonavi.gxdtaojin.R.id.btn_forcerm_infodialog;
        public static final int container = com.autonavi.gxdtaojin.R.id.container;
        public static final int fl_close = com.autonavi.gxdtaojin.R.id.fl_close;
        public static final int fl_close_infodialog = com.autonavi.gxdtaojin.R.id.fl_close_infodialog;
        /**
         * The loading-view ids: icon, cancel image, message text and one more image.
         */
        public static final int icon_loading = com.autonavi.gxdtaojin.R.id.icon_loading;
        public static final int iv_loading_cancel = com.autonavi.gxdtaojin.R.id.iv_loading_cancel;
        public static final int iv_loading_chry = com.autonavi.gxdtaojin.R.id.iv_loading_chry;
        public static final int iv_message = com.autonavi.gxdtaojin.R.id.iv_message;
        public static final int iv_right_icon = com.autonavi.gxdtaojin.R.id.iv_right_icon;
        public static final int layout_dialog_button = com.autonavi.gxdtaojin.R.id.layout_dialog_button;
        public static final int line_dialog_between_message_button = com.autonavi.gxdtaojin.R.id.line_dialog_between_message_button;
        public static final int line_dialog_between_title_message = com.autonavi.gxdtaojin.R.id.line_dialog_between_title_message;
        public static final int line_dialog_between_twobutton = com.autonavi.gxdtaojin.R.id.line_dialog_between_twobutton;
        public static final int tvTake = com.autonavi.gxdtaojin.R.id.tvTake;
        public static final int tv_content_infodialog = com.autonavi.gxdtaojin.R.id.tv_content_infodialog;
        public static final int tv_dialog_message = com.autonavi.gxdtaojin.R.id.tv_dialog_message;
        public static final int tv_dialog_title = com.autonavi.gxdtaojin.R.id.tv_dialog_title;
        public static final int tv_loading_msg = com.autonavi.gxdtaojin.R.id.tv_loading_msg;
        public static final int tv_message = com.autonavi.gxdtaojin.R.id.tv_message;
        /**
         * The title and message ids of the permission description popup.
         */
        public static final int tv_permission_description_message = com.autonavi.gxdtaojin.R.id.tv_permission_description_message;
        public static final int tv_permission_description_title = com.autonavi.gxdtaojin.R.id.tv_permission_description_title;
        public static final int tv_right = com.autonavi.gxdtaojin.R.id.tv_right;
        public static final int tv_title = com.autonavi.gxdtaojin.R.id.tv_title;
        public static final int tv_title_infodialog = com.autonavi.gxdtaojin.R.id.tv_title_infodialog;
        /**
         * A ViewFlipper id; its children are switched by index rather than by id.
         */
        public static final int viewFlipper = com.autonavi.gxdtaojin.R.id.viewFlipper;
        public static final int view_back = com.autonavi.gxdtaojin.R.id.view_back;
    }
    /**
     * Layout ids for inflating screens, dialogs, popups and the top bar.
     */
    public static final class layout {
        private layout() {}
        /**
         * A container layout for hosting a fragment, which uses the container id above.
         */
        public static final int activity_fragment_container = com.autonavi.gxdtaojin.R.layout.activity_fragment_container;
        public static final int dialog_common_custom = com.autonavi.gxdtaojin.R.layout.dialog_common_custom;
        public static final int dialog_common_loading = com.autonavi.gxdtaojin.R.layout.dialog_common_loading;
        /**
         * The dialog layouts here go with the dialog ids and styles in the other holders.
         */
        public static final int dialog_hazy_window = com.autonavi.gxdtaojin.R.layout.dialog_hazy_window;
        public static final int dialog_info_areaworking = com.autonavi.gxdtaojin.R.layout.dialog_info_areaworking;
        public static final int dialog_loading_view = com.autonavi.gxdtaojin.R.layout.dialog_loading_view;
        /**
         * layout_marquee_textview and view_top_bar are small reusable pieces rather than whole
         * screens.
         */
        public static final int layout_marquee_textview = com.autonavi.gxdtaojin.R.layout.layout_marquee_textview;
        /**
         * Permission popup layout, which holds the two tv_permission_description ids.
         */
        public static final int permission_description_popup = com.autonavi.gxdtaojin.R.layout.permission_description_popup;
        public static final int view_top_bar = com.autonavi.gxdtaojin.R.layout.view_top_bar;
    }
    /**
     * The button texts of the reward area working dialog: confirm, invalidate and take.
     */
    public static final class string {
        private string() {}
        /**
         * These pair with dialog_info_areaworking among the layouts and with the tvTake and
         * infodialog button ids.
         */
        public static final int reward_area_working_dialog_confirm = com.autonavi.gxdtaojin.R.string.reward_area_working_dialog_confirm;
        public static final int reward_area_working_dialog_invalidate = com.autonavi.gxdtaojin.R.string.reward_area_working_dialog_invalidate;
        public static final int reward_area_working_dialog_take = com.autonavi.gxdtaojin.R.string.reward_area_working_dialog_take;
    }
    /**
     * Style ids passed as the theme when a dialog is built, one for the loading dialog and one for
     * the custom dialogs.
     */
    public static final class style {
        private style() {}
        public static final int CommonLoadingDialog = com.autonavi.gxdtaojin.R.style.CommonLoadingDialog;
        public static final int CustomDialog = com.autonavi.gxdtaojin.R.style.CustomDialog;
    }
    /**
     * Attribute ids and indexes for the TopBarView custom view.
     */
    public static final class styleable {
        private styleable() {}
        /**
         * The only array-typed field. It refers to the same array object as R rather than a copy,
         * and is the attribute set given to obtainStyledAttributes.
         */
        public static final int[] TopBarView = com.autonavi.gxdtaojin.R.styleable.TopBarView;
        /**
         * Indexes into the TypedArray that TopBarView returns, so TopBarView_title reads the title
         * attribute and TopBarView_right_text reads the right-hand text.
         */
        public static final int TopBarView_right_text = com.autonavi.gxdtaojin.R.styleable.TopBarView_right_text;
        public static final int TopBarView_title = com.autonavi.gxdtaojin.R.styleable.TopBarView_title;
    }
}
