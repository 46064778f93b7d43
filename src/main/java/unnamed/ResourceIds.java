/*
 * Gives grouped aliases for ids of com.autonavi.gxdtaojin.R: drawables, colors, view ids, layouts
 * and the attributes of two custom views. Each nested class covers one resource kind, and each
 * field reads the R field of the same name. Nothing is computed or stored beyond these values, and
 * no member depends on another or on any call order.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class ResourceIds {
    /**
     * The private constructor keeps this holder from being instantiated; every nested class
     * repeats the pattern, and callers only read their static fields.
     */
    private ResourceIds() {}
    /**
     * Drawable and drawable are two separate nested classes, because Java names are
     * case-sensitive. The map arrow and the ffff5e33 shape exist only here, and the two back-arrow
     * icons only in drawable, so the class has to be picked by the field wanted.
     */
    public static final class Drawable {
        private Drawable() {}
        public static final int icon_map_arrow = com.autonavi.gxdtaojin.R.drawable.icon_map_arrow;
        public static final int shape_ffff5e33_4dp = com.autonavi.gxdtaojin.R.drawable.shape_ffff5e33_4dp;
    }
    /**
     * These are color resource ids, not color values. Turning one into an ARGB int takes a lookup
     * through a Context or Resources.
     */
    public static final class color {
        private color() {}
        public static final int md_black_disable = com.autonavi.gxdtaojin.R.color.md_black_disable;
        public static final int md_black_normal_text = com.autonavi.gxdtaojin.R.color.md_black_normal_text;
        public static final int md_black_secondary_text = com.autonavi.gxdtaojin.R.color.md_black_secondary_text;
    }
    public static final class drawable {
        private drawable() {}
        /**
         * The black and white back arrows are separate drawable resources, so each has its own id
         * and its own alias.
         */
        public static final int ic_arrow_back_black_24dp = com.autonavi.gxdtaojin.R.drawable.ic_arrow_back_black_24dp;
        public static final int ic_arrow_back_white_24dp = com.autonavi.gxdtaojin.R.drawable.ic_arrow_back_white_24dp;
    }
    /**
     * View ids of R.id. The names mix snake_case and camelCase (bottomSheetRecyclerView,
     * clearImageView, closeImageView, sheetItemTv, sheetTitleTv) exactly as the resources are
     * spelled in R, and each alias has to keep that spelling.
     */
    public static final class id {
        private id() {}
        public static final int back_image_view = com.autonavi.gxdtaojin.R.id.back_image_view;
        public static final int bottomSheetRecyclerView = com.autonavi.gxdtaojin.R.id.bottomSheetRecyclerView;
        public static final int bottom_divider_view = com.autonavi.gxdtaojin.R.id.bottom_divider_view;
        public static final int char_count_text_view = com.autonavi.gxdtaojin.R.id.char_count_text_view;
        public static final int clearImageView = com.autonavi.gxdtaojin.R.id.clearImageView;
        public static final int closeImageView = com.autonavi.gxdtaojin.R.id.closeImageView;
        public static final int edit_text = com.autonavi.gxdtaojin.R.id.edit_text;
        public static final int error_info_group = com.autonavi.gxdtaojin.R.id.error_info_group;
        public static final int error_info_text_view = com.autonavi.gxdtaojin.R.id.error_info_text_view;
        /**
         * radio_button_1, radio_button_2 and radio_group are three distinct ids. Their numbering
         * is part of the resource names and says nothing about the id values.
         */
        public static final int radio_button_1 = com.autonavi.gxdtaojin.R.id.radio_button_1;
        public static final int radio_button_2 = com.autonavi.gxdtaojin.R.id.radio_button_2;
        public static final int radio_group = com.autonavi.gxdtaojin.R.id.radio_group;
        public static final int recycler_view = com.autonavi.gxdtaojin.R.id.recycler_view;
        public static final int required_text_view = com.autonavi.gxdtaojin.R.id.required_text_view;
        public static final int right_action_image_view = com.autonavi.gxdtaojin.R.id.right_action_image_view;
        public static final int sheetItemTv = com.autonavi.gxdtaojin.R.id.sheetItemTv;
        public static final int sheetTitleTv = com.autonavi.gxdtaojin.R.id.sheetTitleTv;
        public static final int status_bar = com.autonavi.gxdtaojin.R.id.status_bar;
        public static final int sub_title_text_view = com.autonavi.gxdtaojin.R.id.sub_title_text_view;
        public static final int title_text_view = com.autonavi.gxdtaojin.R.id.title_text_view;
        public static final int tool_bar = com.autonavi.gxdtaojin.R.id.tool_bar;
        public static final int top_divider_view = com.autonavi.gxdtaojin.R.id.top_divider_view;
        public static final int top_view_group = com.autonavi.gxdtaojin.R.id.top_view_group;
    }
    /**
     * Layout ids of R.layout; none of these names is declared in any other group of this class.
     */
    public static final class layout {
        private layout() {}
        public static final int item_view_bottom_sheet_choose = com.autonavi.gxdtaojin.R.layout.item_view_bottom_sheet_choose;
        public static final int item_view_bottom_sheet_recycler_view = com.autonavi.gxdtaojin.R.layout.item_view_bottom_sheet_recycler_view;
        public static final int layout_gallery_view = com.autonavi.gxdtaojin.R.layout.layout_gallery_view;
        public static final int layout_section_text_view = com.autonavi.gxdtaojin.R.layout.layout_section_text_view;
        public static final int layout_two_radio_button_cell = com.autonavi.gxdtaojin.R.layout.layout_two_radio_button_cell;
        public static final int view_clear = com.autonavi.gxdtaojin.R.layout.view_clear;
    }
    /**
     * Two attribute sets. Each int[] lists the attribute ids of GGCTwoRadioButtonCell or of
     * SectionTextView, and each int named after a set and an attribute is that attribute's
     * position in its own array. Values are read from a TypedArray obtained with that same array.
     */
    public static final class styleable {
        private styleable() {}
        public static final int[] GGCTwoRadioButtonCell = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell;
        /**
         * edit_enable, error_info, error_info_visible, title and title_color appear under both
         * sets, but each set has its own index field. Positions need not match across sets, so an
         * index from one set must not be used with the other set's array.
         */
        public static final int GGCTwoRadioButtonCell_edit_enable = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_edit_enable;
        public static final int GGCTwoRadioButtonCell_error_info = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_error_info;
        public static final int GGCTwoRadioButtonCell_error_info_visible = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_error_info_visible;
        public static final int GGCTwoRadioButtonCell_radio_button_1_text = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_radio_button_1_text;
        public static final int GGCTwoRadioButtonCell_radio_button_2_text = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_radio_button_2_text;
        public static final int GGCTwoRadioButtonCell_radio_button_text_color = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_radio_button_text_color;
        public static final int GGCTwoRadioButtonCell_title = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_title;
        public static final int GGCTwoRadioButtonCell_title_color = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_title_color;
        public static final int GGCTwoRadioButtonCell_title_text_size = com.autonavi.gxdtaojin.R.styleable.GGCTwoRadioButtonCell_title_text_size;
        /**
         * Like the other int[] alias, this is the same array object as in R, not a copy, so it is
         * only to be read.
         */
        public static final int[] SectionTextView = com.autonavi.gxdtaojin.R.styleable.SectionTextView;
        public static final int SectionTextView_edit_enable = com.autonavi.gxdtaojin.R.styleable.SectionTextView_edit_enable;
        public static final int SectionTextView_edit_text_color = com.autonavi.gxdtaojin.R.styleable.SectionTextView_edit_text_color;
        public static final int SectionTextView_error_info = com.autonavi.gxdtaojin.R.styleable.SectionTextView_error_info;
        public static final int SectionTextView_error_info_visible = com.autonavi.gxdtaojin.R.styleable.SectionTextView_error_info_visible;
        public static final int SectionTextView_hint_text = com.autonavi.gxdtaojin.R.styleable.SectionTextView_hint_text;
        public static final int SectionTextView_max_char_count = com.autonavi.gxdtaojin.R.styleable.SectionTextView_max_char_count;
        public static final int SectionTextView_required = com.autonavi.gxdtaojin.R.styleable.SectionTextView_required;
        public static final int SectionTextView_sub_title = com.autonavi.gxdtaojin.R.styleable.SectionTextView_sub_title;
        public static final int SectionTextView_title = com.autonavi.gxdtaojin.R.styleable.SectionTextView_title;
        public static final int SectionTextView_title_color = com.autonavi.gxdtaojin.R.styleable.SectionTextView_title_color;
    }
}
