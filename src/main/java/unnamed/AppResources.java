/*
 * Collects the resource ids that the camera screen and its operate and settings panels refer to,
 * in groups of layouts, view ids and drawables. Each constant copies the same-named field of
 * com.autonavi.gxdtaojin.R. Two pairs of nested classes overlap, ViewIds with id and LayoutIds
 * with layout, so one R value can be reached under two names. If a resource is removed from or
 * renamed in R, this class no longer compiles.
 */
package unnamed;

/** Generated: aliases of com.autonavi.gxdtaojin.R used by the code. */
public final class AppResources {
    /**
     * A private constructor on every class here keeps these constant holders from being
     * instantiated outside them.
     */
    private AppResources() {}
    /**
     * Layout ids. view_camera_operate also appears in the nested layout class below and carries
     * the same value there.
     */
    public static final class LayoutIds {
        private LayoutIds() {}
        public static final int activity_camera_with_texture_view = com.autonavi.gxdtaojin.R.layout.activity_camera_with_texture_view;
        public static final int include_operate_look_back_layout = com.autonavi.gxdtaojin.R.layout.include_operate_look_back_layout;
        public static final int include_operate_setting_expand_view = com.autonavi.gxdtaojin.R.layout.include_operate_setting_expand_view;
        public static final int include_settings_arrow_line = com.autonavi.gxdtaojin.R.layout.include_settings_arrow_line;
        public static final int view_camera_operate = com.autonavi.gxdtaojin.R.layout.view_camera_operate;
        public static final int view_camera_setting_item_view_type_clickable = com.autonavi.gxdtaojin.R.layout.view_camera_setting_item_view_type_clickable;
    }
    /**
     * Overlaps with id below. bottomGuideLine, button, focusTouchView, statusTextView,
     * textureView, titleTextView, the arrow lines and the setting background ids are only here,
     * while lookBackImageLayout and settingExpandLayout are only in id.
     */
    public static final class ViewIds {
        private ViewIds() {}
        public static final int bottomGuideLine = com.autonavi.gxdtaojin.R.id.bottomGuideLine;
        /**
         * button is a generic id, so any layout may reuse it, and findViewById returns the first
         * matching view in the tree it searches.
         */
        public static final int button = com.autonavi.gxdtaojin.R.id.button;
        public static final int captureButton = com.autonavi.gxdtaojin.R.id.captureButton;
        public static final int closeCaptureImageView = com.autonavi.gxdtaojin.R.id.closeCaptureImageView;
        public static final int exposure_cardview = com.autonavi.gxdtaojin.R.id.exposure_cardview;
        public static final int focusTouchView = com.autonavi.gxdtaojin.R.id.focusTouchView;
        public static final int gridLineView = com.autonavi.gxdtaojin.R.id.gridLineView;
        public static final int include_operate_look_back = com.autonavi.gxdtaojin.R.id.include_operate_look_back;
        public static final int lookBackImageNum = com.autonavi.gxdtaojin.R.id.lookBackImageNum;
        public static final int lookBackImageView = com.autonavi.gxdtaojin.R.id.lookBackImageView;
        public static final int seek_bar_exposure = com.autonavi.gxdtaojin.R.id.seek_bar_exposure;
        public static final int seek_value_tv = com.autonavi.gxdtaojin.R.id.seek_value_tv;
        public static final int settingBottomViewBg = com.autonavi.gxdtaojin.R.id.settingBottomViewBg;
        public static final int settingCaptureModeImageView = com.autonavi.gxdtaojin.R.id.settingCaptureModeImageView;
        public static final int settingCaptureModeTextView = com.autonavi.gxdtaojin.R.id.settingCaptureModeTextView;
        public static final int settingExpandLayoutBg = com.autonavi.gxdtaojin.R.id.settingExpandLayoutBg;
        public static final int settingFlashImageView = com.autonavi.gxdtaojin.R.id.settingFlashImageView;
        public static final int settingFlashTextView = com.autonavi.gxdtaojin.R.id.settingFlashTextView;
        public static final int settingGuideImageView = com.autonavi.gxdtaojin.R.id.settingGuideImageView;
        public static final int settingGuideLineTextView = com.autonavi.gxdtaojin.R.id.settingGuideLineTextView;
        public static final int settingImageView = com.autonavi.gxdtaojin.R.id.settingImageView;
        public static final int settingLightImageView = com.autonavi.gxdtaojin.R.id.settingLightImageView;
        public static final int settingLightTextView = com.autonavi.gxdtaojin.R.id.settingLightTextView;
        /**
         * The arrow, its two side lines and their group each have an id, so code can address
         * either the whole group or a single part.
         */
        public static final int settingSelectedArrow = com.autonavi.gxdtaojin.R.id.settingSelectedArrow;
        public static final int settingSelectedArrowLeftLine = com.autonavi.gxdtaojin.R.id.settingSelectedArrowLeftLine;
        public static final int settingSelectedArrowLineGroup = com.autonavi.gxdtaojin.R.id.settingSelectedArrowLineGroup;
        public static final int settingSelectedArrowRightLine = com.autonavi.gxdtaojin.R.id.settingSelectedArrowRightLine;
        public static final int settingTopViewBg = com.autonavi.gxdtaojin.R.id.settingTopViewBg;
        public static final int settingVolumeImageView = com.autonavi.gxdtaojin.R.id.settingVolumeImageView;
        public static final int settingVolumeTextView = com.autonavi.gxdtaojin.R.id.settingVolumeTextView;
        public static final int statusTextView = com.autonavi.gxdtaojin.R.id.statusTextView;
        public static final int textureView = com.autonavi.gxdtaojin.R.id.textureView;
        public static final int titleTextView = com.autonavi.gxdtaojin.R.id.titleTextView;
        public static final int topGuildLine = com.autonavi.gxdtaojin.R.id.topGuildLine;
    }
    /**
     * Icons come in pairs for two-state controls: auto or manual mode, burst or single capture,
     * zoom up or down, flash normal or pressed, guide line and light selected or unselected, and
     * volume key for capture or zoom.
     */
    public static final class drawable {
        private drawable() {}
        public static final int icon_operate_camera_mode_auto = com.autonavi.gxdtaojin.R.drawable.icon_operate_camera_mode_auto;
        public static final int icon_operate_camera_mode_manual = com.autonavi.gxdtaojin.R.drawable.icon_operate_camera_mode_manual;
        public static final int icon_operate_capture_normal_burst = com.autonavi.gxdtaojin.R.drawable.icon_operate_capture_normal_burst;
        public static final int icon_operate_capture_normal_single = com.autonavi.gxdtaojin.R.drawable.icon_operate_capture_normal_single;
        public static final int icon_operate_capture_pressed = com.autonavi.gxdtaojin.R.drawable.icon_operate_capture_pressed;
        public static final int icon_operate_map_zoom_down = com.autonavi.gxdtaojin.R.drawable.icon_operate_map_zoom_down;
        public static final int icon_operate_map_zoom_up = com.autonavi.gxdtaojin.R.drawable.icon_operate_map_zoom_up;
        public static final int icon_setting_flash_light_normal = com.autonavi.gxdtaojin.R.drawable.icon_setting_flash_light_normal;
        public static final int icon_setting_flash_light_pressed = com.autonavi.gxdtaojin.R.drawable.icon_setting_flash_light_pressed;
        public static final int icon_setting_guide_line_selected = com.autonavi.gxdtaojin.R.drawable.icon_setting_guide_line_selected;
        public static final int icon_setting_guide_line_unselected = com.autonavi.gxdtaojin.R.drawable.icon_setting_guide_line_unselected;
        public static final int icon_setting_light_selected = com.autonavi.gxdtaojin.R.drawable.icon_setting_light_selected;
        public static final int icon_setting_light_unselected = com.autonavi.gxdtaojin.R.drawable.icon_setting_light_unselected;
        public static final int icon_setting_volume_key_capture = com.autonavi.gxdtaojin.R.drawable.icon_setting_volume_key_capture;
        public static final int icon_setting_volume_key_zoom = com.autonavi.gxdtaojin.R.drawable.icon_setting_volume_key_zoom;
        public static final int location_map_marker = com.autonavi.gxdtaojin.R.drawable.location_map_marker;
    }
    /**
     * The second set of view ids. Each name shared with ViewIds reads the same R field, so a check
     * against ViewIds.captureButton also matches a view found through id.captureButton.
     */
    public static final class id {
        private id() {}
        public static final int captureButton = com.autonavi.gxdtaojin.R.id.captureButton;
        public static final int closeCaptureImageView = com.autonavi.gxdtaojin.R.id.closeCaptureImageView;
        public static final int exposure_cardview = com.autonavi.gxdtaojin.R.id.exposure_cardview;
        public static final int gridLineView = com.autonavi.gxdtaojin.R.id.gridLineView;
        public static final int lookBackImageLayout = com.autonavi.gxdtaojin.R.id.lookBackImageLayout;
        public static final int lookBackImageNum = com.autonavi.gxdtaojin.R.id.lookBackImageNum;
        public static final int lookBackImageView = com.autonavi.gxdtaojin.R.id.lookBackImageView;
        public static final int seek_bar_exposure = com.autonavi.gxdtaojin.R.id.seek_bar_exposure;
        public static final int seek_value_tv = com.autonavi.gxdtaojin.R.id.seek_value_tv;
        public static final int settingCaptureModeImageView = com.autonavi.gxdtaojin.R.id.settingCaptureModeImageView;
        public static final int settingCaptureModeTextView = com.autonavi.gxdtaojin.R.id.settingCaptureModeTextView;
        public static final int settingExpandLayout = com.autonavi.gxdtaojin.R.id.settingExpandLayout;
        public static final int settingFlashImageView = com.autonavi.gxdtaojin.R.id.settingFlashImageView;
        public static final int settingFlashTextView = com.autonavi.gxdtaojin.R.id.settingFlashTextView;
        public static final int settingGuideImageView = com.autonavi.gxdtaojin.R.id.settingGuideImageView;
        public static final int settingImageView = com.autonavi.gxdtaojin.R.id.settingImageView;
        public static final int settingLightImageView = com.autonavi.gxdtaojin.R.id.settingLightImageView;
        public static final int settingSelectedArrowLineGroup = com.autonavi.gxdtaojin.R.id.settingSelectedArrowLineGroup;
        public static final int settingVolumeImageView = com.autonavi.gxdtaojin.R.id.settingVolumeImageView;
        public static final int settingVolumeTextView = com.autonavi.gxdtaojin.R.id.settingVolumeTextView;
    }
    /**
     * Holds only view_camera_operate, with the same value as LayoutIds.view_camera_operate.
     */
    public static final class layout {
        private layout() {}
        public static final int view_camera_operate = com.autonavi.gxdtaojin.R.layout.view_camera_operate;
    }
}
