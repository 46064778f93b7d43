/*
 * Gives short, grouped names to resource ids of com.autonavi.gxdtaojin.R, one nested class per
 * resource kind, each field read from the R field of the same name. The groups overlap. Drawables
 * are split over DrawableIds, Drawables and drawable, view ids over ViewIds and id, and layouts
 * over LayoutIds and layout, and several names appear in two groups. Nothing is computed, kept or
 * ordered here; code reads these fields wherever it would otherwise read R.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class ResIds {
    /**
     * The private constructor stops the outer holder from being instantiated, so only its static
     * nested classes are used; each nested class repeats the same private-constructor pattern.
     */
    private ResIds() {}
    /**
     * First of three drawable groups. DrawableIds, Drawables and drawable share no field names, so
     * each drawable is reached through exactly one of them, and callers must use the group that
     * declares it.
     */
    public static final class DrawableIds {
        private DrawableIds() {}
        /**
         * Each alias is assigned straight from the R field of the same name and so holds the same
         * id. Renaming or deleting the resource breaks this line at compile time, so the alias has
         * to change with it.
         */
        public static final int ic_location = com.autonavi.gxdtaojin.R.drawable.ic_location;
        public static final int ic_task_disable = com.autonavi.gxdtaojin.R.drawable.ic_task_disable;
        public static final int ic_task_finish = com.autonavi.gxdtaojin.R.drawable.ic_task_finish;
        public static final int ic_task_unfinish = com.autonavi.gxdtaojin.R.drawable.ic_task_unfinish;
        public static final int ic_triangle_down = com.autonavi.gxdtaojin.R.drawable.ic_triangle_down;
        public static final int ic_triangle_top = com.autonavi.gxdtaojin.R.drawable.ic_triangle_top;
        public static final int shape_stroke_1a000000_12dp = com.autonavi.gxdtaojin.R.drawable.shape_stroke_1a000000_12dp;
        public static final int shape_top_line_f000000 = com.autonavi.gxdtaojin.R.drawable.shape_top_line_f000000;
        /**
         * The left and right thumb drawables are two distinct ids. Swapping these two assignments
         * would swap the thumbs at every place that reads the aliases.
         */
        public static final int switch_answer_thumb_left = com.autonavi.gxdtaojin.R.drawable.switch_answer_thumb_left;
        public static final int switch_answer_thumb_right = com.autonavi.gxdtaojin.R.drawable.switch_answer_thumb_right;
    }
    /**
     * Second drawable group with two more R.drawable ids. Moving a field between this group and
     * DrawableIds or drawable changes only the class name callers write, not the id they get.
     */
    public static final class Drawables {
        private Drawables() {}
        public static final int shape_ffffff_12dp = com.autonavi.gxdtaojin.R.drawable.shape_ffffff_12dp;
        public static final int shape_stroke_black_alpha_10_solid_ffffff_radius_24px = com.autonavi.gxdtaojin.R.drawable.shape_stroke_black_alpha_10_solid_ffffff_radius_24px;
    }
    /**
     * Layout ids of R.layout. view_guide_tips and view_image_group are also declared in the
     * lowercase layout group. Both copies read the same R field and are therefore equal, so either
     * name may be used.
     */
    public static final class LayoutIds {
        private LayoutIds() {}
        public static final int card_input_tips = com.autonavi.gxdtaojin.R.layout.card_input_tips;
        public static final int card_photo_item = com.autonavi.gxdtaojin.R.layout.card_photo_item;
        public static final int card_photo_shoot_tips = com.autonavi.gxdtaojin.R.layout.card_photo_shoot_tips;
        public static final int dialog_image_player2 = com.autonavi.gxdtaojin.R.layout.dialog_image_player2;
        public static final int dialog_slam_capture_select = com.autonavi.gxdtaojin.R.layout.dialog_slam_capture_select;
        public static final int group_photo_shoot = com.autonavi.gxdtaojin.R.layout.group_photo_shoot;
        /**
         * page_video_record_fragment sits here, while page_video_record_list and
         * page_video_record_list_item sit in the lowercase layout group, so the video record
         * layouts are reached through two different classes.
         */
        public static final int page_video_record_fragment = com.autonavi.gxdtaojin.R.layout.page_video_record_fragment;
        public static final int view_guide_tips = com.autonavi.gxdtaojin.R.layout.view_guide_tips;
        public static final int view_image_group = com.autonavi.gxdtaojin.R.layout.view_image_group;
        public static final int view_image_group_item = com.autonavi.gxdtaojin.R.layout.view_image_group_item;
        public static final int view_input_text = com.autonavi.gxdtaojin.R.layout.view_input_text;
        public static final int view_map_body = com.autonavi.gxdtaojin.R.layout.view_map_body;
        public static final int view_map_task = com.autonavi.gxdtaojin.R.layout.view_map_task;
        public static final int view_page_entry_item = com.autonavi.gxdtaojin.R.layout.view_page_entry_item;
        public static final int view_page_entry_item2 = com.autonavi.gxdtaojin.R.layout.view_page_entry_item2;
        public static final int view_question_switch = com.autonavi.gxdtaojin.R.layout.view_question_switch;
        public static final int view_question_title = com.autonavi.gxdtaojin.R.layout.view_question_title;
        public static final int view_search_input_text = com.autonavi.gxdtaojin.R.layout.view_search_input_text;
        public static final int view_slam_entry_item = com.autonavi.gxdtaojin.R.layout.view_slam_entry_item;
        public static final int view_tag_select = com.autonavi.gxdtaojin.R.layout.view_tag_select;
        public static final int view_tag_select_column = com.autonavi.gxdtaojin.R.layout.view_tag_select_column;
    }
    /**
     * Styleable entries come in pairs, following the usual Android R.styleable convention. The
     * int[] lists the attribute ids of a custom view's attribute set, and each int named after the
     * set plus an attribute is that attribute's position in the array.
     */
    public static final class StyleableIds {
        private StyleableIds() {}
        /**
         * The assignment shares the very array object held by R.styleable.QuestionTitleView; Java
         * does not copy arrays on assignment. Writing into it would change what R itself holds, so
         * it is only to be read.
         */
        public static final int[] QuestionTitleView = com.autonavi.gxdtaojin.R.styleable.QuestionTitleView;
        /**
         * Position of the question_title attribute inside the QuestionTitleView array. It only
         * means something together with that array, for example when reading a TypedArray obtained
         * with it.
         */
        public static final int QuestionTitleView_question_title = com.autonavi.gxdtaojin.R.styleable.QuestionTitleView_question_title;
    }
    /**
     * View ids of R.id. This group shares eleven names with the lowercase id group: btn_action,
     * btn_guide_tips, icon_finish, layout_main_title, tv_description, tv_error_tips,
     * tv_finish_state, tv_guide_tips, tv_price, tv_title and widgetUuid. Each pair reads the same
     * R.id field, so both names give the same id.
     */
    public static final class ViewIds {
        private ViewIds() {}
        /**
         * The R field here is spelled with a capital L, and because Java names are case-sensitive
         * the reference has to match that spelling exactly.
         */
        public static final int Layout_record_list = com.autonavi.gxdtaojin.R.id.Layout_record_list;
        public static final int banner_indicator_shoot_tips = com.autonavi.gxdtaojin.R.id.banner_indicator_shoot_tips;
        public static final int banner_shoot_tips = com.autonavi.gxdtaojin.R.id.banner_shoot_tips;
        public static final int barrier_card = com.autonavi.gxdtaojin.R.id.barrier_card;
        public static final int bg_guide = com.autonavi.gxdtaojin.R.id.bg_guide;
        public static final int bg_video_list = com.autonavi.gxdtaojin.R.id.bg_video_list;
        public static final int btn_action = com.autonavi.gxdtaojin.R.id.btn_action;
        public static final int btn_cancel = com.autonavi.gxdtaojin.R.id.btn_cancel;
        public static final int btn_close = com.autonavi.gxdtaojin.R.id.btn_close;
        public static final int btn_floor_info = com.autonavi.gxdtaojin.R.id.btn_floor_info;
        public static final int btn_guide_tips = com.autonavi.gxdtaojin.R.id.btn_guide_tips;
        public static final int btn_indoor = com.autonavi.gxdtaojin.R.id.btn_indoor;
        public static final int btn_outdoor = com.autonavi.gxdtaojin.R.id.btn_outdoor;
        public static final int btn_select_indoor = com.autonavi.gxdtaojin.R.id.btn_select_indoor;
        public static final int btn_select_outdoor = com.autonavi.gxdtaojin.R.id.btn_select_outdoor;
        public static final int bubble_newer_tips_door = com.autonavi.gxdtaojin.R.id.bubble_newer_tips_door;
        public static final int bubble_newer_tips_floor = com.autonavi.gxdtaojin.R.id.bubble_newer_tips_floor;
        public static final int card_photo_item_1 = com.autonavi.gxdtaojin.R.id.card_photo_item_1;
        public static final int card_photo_item_2 = com.autonavi.gxdtaojin.R.id.card_photo_item_2;
        public static final int card_photo_item_3 = com.autonavi.gxdtaojin.R.id.card_photo_item_3;
        public static final int container_task_config_body = com.autonavi.gxdtaojin.R.id.container_task_config_body;
        public static final int dash_line_1 = com.autonavi.gxdtaojin.R.id.dash_line_1;
        public static final int et_answer = com.autonavi.gxdtaojin.R.id.et_answer;
        public static final int et_input = com.autonavi.gxdtaojin.R.id.et_input;
        public static final int icon_close = com.autonavi.gxdtaojin.R.id.icon_close;
        public static final int icon_entry = com.autonavi.gxdtaojin.R.id.icon_entry;
        public static final int icon_finish = com.autonavi.gxdtaojin.R.id.icon_finish;
        public static final int icon_finish_state_door = com.autonavi.gxdtaojin.R.id.icon_finish_state_door;
        public static final int icon_finish_state_floor = com.autonavi.gxdtaojin.R.id.icon_finish_state_floor;
        public static final int image_player = com.autonavi.gxdtaojin.R.id.image_player;
        public static final int img = com.autonavi.gxdtaojin.R.id.img;
        public static final int img_cover = com.autonavi.gxdtaojin.R.id.img_cover;
        public static final int indoor_notice_tv = com.autonavi.gxdtaojin.R.id.indoor_notice_tv;
        public static final int iv_operate = com.autonavi.gxdtaojin.R.id.iv_operate;
        public static final int iv_preview = com.autonavi.gxdtaojin.R.id.iv_preview;
        public static final int iv_search_icon = com.autonavi.gxdtaojin.R.id.iv_search_icon;
        public static final int layout_container = com.autonavi.gxdtaojin.R.id.layout_container;
        public static final int layout_flow = com.autonavi.gxdtaojin.R.id.layout_flow;
        public static final int layout_grid = com.autonavi.gxdtaojin.R.id.layout_grid;
        public static final int layout_guide = com.autonavi.gxdtaojin.R.id.layout_guide;
        public static final int layout_main_title = com.autonavi.gxdtaojin.R.id.layout_main_title;
        public static final int layout_sub_container = com.autonavi.gxdtaojin.R.id.layout_sub_container;
        public static final int layout_title = com.autonavi.gxdtaojin.R.id.layout_title;
        public static final int line_1 = com.autonavi.gxdtaojin.R.id.line_1;
        public static final int line_2 = com.autonavi.gxdtaojin.R.id.line_2;
        public static final int map_operate = com.autonavi.gxdtaojin.R.id.map_operate;
        public static final int map_task = com.autonavi.gxdtaojin.R.id.map_task;
        public static final int map_view_task = com.autonavi.gxdtaojin.R.id.map_view_task;
        public static final int placeholder = com.autonavi.gxdtaojin.R.id.placeholder;
        public static final int rv_image_group_images = com.autonavi.gxdtaojin.R.id.rv_image_group_images;
        public static final int search_container = com.autonavi.gxdtaojin.R.id.search_container;
        public static final int switch_answer = com.autonavi.gxdtaojin.R.id.switch_answer;
        public static final int tv_circle_tips = com.autonavi.gxdtaojin.R.id.tv_circle_tips;
        public static final int tv_close_indoor = com.autonavi.gxdtaojin.R.id.tv_close_indoor;
        public static final int tv_delete = com.autonavi.gxdtaojin.R.id.tv_delete;
        public static final int tv_description = com.autonavi.gxdtaojin.R.id.tv_description;
        public static final int tv_error_tips = com.autonavi.gxdtaojin.R.id.tv_error_tips;
        /**
         * tv_finish_state and its floor, indoor and outdoor variants are four separate ids. Each
         * one names its own view and none stands in for another.
         */
        public static final int tv_finish_state = com.autonavi.gxdtaojin.R.id.tv_finish_state;
        public static final int tv_finish_state_floor = com.autonavi.gxdtaojin.R.id.tv_finish_state_floor;
        public static final int tv_finish_state_indoor = com.autonavi.gxdtaojin.R.id.tv_finish_state_indoor;
        public static final int tv_finish_state_outdoor = com.autonavi.gxdtaojin.R.id.tv_finish_state_outdoor;
        public static final int tv_floor_info = com.autonavi.gxdtaojin.R.id.tv_floor_info;
        public static final int tv_floor_info_des = com.autonavi.gxdtaojin.R.id.tv_floor_info_des;
        public static final int tv_guide_tips = com.autonavi.gxdtaojin.R.id.tv_guide_tips;
        public static final int tv_info_door = com.autonavi.gxdtaojin.R.id.tv_info_door;
        public static final int tv_info_indoor = com.autonavi.gxdtaojin.R.id.tv_info_indoor;
        public static final int tv_info_outdoor = com.autonavi.gxdtaojin.R.id.tv_info_outdoor;
        public static final int tv_operate = com.autonavi.gxdtaojin.R.id.tv_operate;
        public static final int tv_photo_description = com.autonavi.gxdtaojin.R.id.tv_photo_description;
        public static final int tv_price = com.autonavi.gxdtaojin.R.id.tv_price;
        public static final int tv_question_title = com.autonavi.gxdtaojin.R.id.tv_question_title;
        public static final int tv_search_action = com.autonavi.gxdtaojin.R.id.tv_search_action;
        public static final int tv_tag1 = com.autonavi.gxdtaojin.R.id.tv_tag1;
        public static final int tv_tips = com.autonavi.gxdtaojin.R.id.tv_tips;
        public static final int tv_tips_door = com.autonavi.gxdtaojin.R.id.tv_tips_door;
        public static final int tv_title = com.autonavi.gxdtaojin.R.id.tv_title;
        public static final int tv_tv_question_description = com.autonavi.gxdtaojin.R.id.tv_tv_question_description;
        public static final int tv_video_count = com.autonavi.gxdtaojin.R.id.tv_video_count;
        public static final int view_base_line = com.autonavi.gxdtaojin.R.id.view_base_line;
        public static final int view_bg = com.autonavi.gxdtaojin.R.id.view_bg;
        public static final int view_guide_sub_title = com.autonavi.gxdtaojin.R.id.view_guide_sub_title;
        public static final int view_guide_title = com.autonavi.gxdtaojin.R.id.view_guide_title;
        public static final int view_question = com.autonavi.gxdtaojin.R.id.view_question;
        public static final int view_tag_select = com.autonavi.gxdtaojin.R.id.view_tag_select;
        /**
         * The camelCase widget names copy R fields that are spelled that way. widgetUuid is
         * repeated in the lowercase id group with the same value.
         */
        public static final int widgetDescription = com.autonavi.gxdtaojin.R.id.widgetDescription;
        public static final int widgetFieldName = com.autonavi.gxdtaojin.R.id.widgetFieldName;
        public static final int widgetGuideAnchor = com.autonavi.gxdtaojin.R.id.widgetGuideAnchor;
        public static final int widgetName = com.autonavi.gxdtaojin.R.id.widgetName;
        public static final int widgetUuid = com.autonavi.gxdtaojin.R.id.widgetUuid;
    }
    /**
     * Lowercase drawable group with three more R.drawable ids. A file that imports both this class
     * and R.drawable by simple name gets a clash and must qualify one of them.
     */
    public static final class drawable {
        private drawable() {}
        public static final int shape_8000000_18dp = com.autonavi.gxdtaojin.R.drawable.shape_8000000_18dp;
        public static final int shape_f1a66ff_18dp = com.autonavi.gxdtaojin.R.drawable.shape_f1a66ff_18dp;
        public static final int slam_part_cover = com.autonavi.gxdtaojin.R.drawable.slam_part_cover;
    }
    /**
     * Second group of R.id aliases. Its entries that repeat ViewIds names hold the same ids as
     * there, while names such as btn_add_new_floor, card_cover or tv_description_2 exist only in
     * this group.
     */
    public static final class id {
        private id() {}
        public static final int btn_action = com.autonavi.gxdtaojin.R.id.btn_action;
        public static final int btn_add_new_floor = com.autonavi.gxdtaojin.R.id.btn_add_new_floor;
        public static final int btn_delete = com.autonavi.gxdtaojin.R.id.btn_delete;
        public static final int btn_guide_tips = com.autonavi.gxdtaojin.R.id.btn_guide_tips;
        public static final int card_cover = com.autonavi.gxdtaojin.R.id.card_cover;
        public static final int divider_view = com.autonavi.gxdtaojin.R.id.divider_view;
        public static final int floor_name_tv = com.autonavi.gxdtaojin.R.id.floor_name_tv;
        public static final int fragment_record = com.autonavi.gxdtaojin.R.id.fragment_record;
        public static final int icon_finish = com.autonavi.gxdtaojin.R.id.icon_finish;
        public static final int iv_cover = com.autonavi.gxdtaojin.R.id.iv_cover;
        public static final int layout_card1 = com.autonavi.gxdtaojin.R.id.layout_card1;
        public static final int layout_floor_list = com.autonavi.gxdtaojin.R.id.layout_floor_list;
        public static final int layout_main_title = com.autonavi.gxdtaojin.R.id.layout_main_title;
        public static final int layout_swipe = com.autonavi.gxdtaojin.R.id.layout_swipe;
        public static final int line_divider = com.autonavi.gxdtaojin.R.id.line_divider;
        public static final int navigation_info_tv = com.autonavi.gxdtaojin.R.id.navigation_info_tv;
        public static final int navigation_label_tv = com.autonavi.gxdtaojin.R.id.navigation_label_tv;
        public static final int new_floor_delete_tv = com.autonavi.gxdtaojin.R.id.new_floor_delete_tv;
        public static final int predict_income_tv = com.autonavi.gxdtaojin.R.id.predict_income_tv;
        public static final int root_view = com.autonavi.gxdtaojin.R.id.root_view;
        public static final int shop_info_group = com.autonavi.gxdtaojin.R.id.shop_info_group;
        public static final int shop_info_tv = com.autonavi.gxdtaojin.R.id.shop_info_tv;
        public static final int shop_label_tv = com.autonavi.gxdtaojin.R.id.shop_label_tv;
        public static final int status_tv = com.autonavi.gxdtaojin.R.id.status_tv;
        public static final int tv_btn_1 = com.autonavi.gxdtaojin.R.id.tv_btn_1;
        public static final int tv_btn_2 = com.autonavi.gxdtaojin.R.id.tv_btn_2;
        public static final int tv_description = com.autonavi.gxdtaojin.R.id.tv_description;
        public static final int tv_description_2 = com.autonavi.gxdtaojin.R.id.tv_description_2;
        public static final int tv_error_tips = com.autonavi.gxdtaojin.R.id.tv_error_tips;
        public static final int tv_error_tips_direction = com.autonavi.gxdtaojin.R.id.tv_error_tips_direction;
        public static final int tv_finish_state = com.autonavi.gxdtaojin.R.id.tv_finish_state;
        public static final int tv_finish_state_2 = com.autonavi.gxdtaojin.R.id.tv_finish_state_2;
        public static final int tv_guide_tips = com.autonavi.gxdtaojin.R.id.tv_guide_tips;
        public static final int tv_price = com.autonavi.gxdtaojin.R.id.tv_price;
        public static final int tv_title = com.autonavi.gxdtaojin.R.id.tv_title;
        public static final int tv_video_duration = com.autonavi.gxdtaojin.R.id.tv_video_duration;
        public static final int tv_video_time = com.autonavi.gxdtaojin.R.id.tv_video_time;
        public static final int view_divide_line = com.autonavi.gxdtaojin.R.id.view_divide_line;
        /**
         * widgetUuid closes the overlap with ViewIds; changing its R reference in only one group
         * would make the two names stop agreeing.
         */
        public static final int widgetUuid = com.autonavi.gxdtaojin.R.id.widgetUuid;
    }
    /**
     * Lowercase layout group. view_guide_tips and view_image_group repeat LayoutIds entries and
     * read the same R.layout fields, so a change to either layout resource shows through both
     * names.
     */
    public static final class layout {
        private layout() {}
        public static final int page_video_record_list = com.autonavi.gxdtaojin.R.layout.page_video_record_list;
        public static final int page_video_record_list_item = com.autonavi.gxdtaojin.R.layout.page_video_record_list_item;
        public static final int view_button_group = com.autonavi.gxdtaojin.R.layout.view_button_group;
        public static final int view_floor_item = com.autonavi.gxdtaojin.R.layout.view_floor_item;
        public static final int view_floor_list = com.autonavi.gxdtaojin.R.layout.view_floor_list;
        public static final int view_floor_list_item = com.autonavi.gxdtaojin.R.layout.view_floor_list_item;
        public static final int view_guide_tips = com.autonavi.gxdtaojin.R.layout.view_guide_tips;
        public static final int view_image_group = com.autonavi.gxdtaojin.R.layout.view_image_group;
    }
}
