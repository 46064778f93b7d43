package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.taskmap.TaskTypeSelectorContainer;
import com.autonavi.gxdtaojin.taskmap.views.taskview.CustomBottomSheetView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.maps.AutoMapView;
import com.alsavio.basic.views.DotView;

/**
 * Holds the views of activity_all_task_map once bind has found every one of them. Each field is
 * set once in the constructor and is never null.
 */
public final class ActivityAllTaskMapBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnChatMessage;

    @NonNull
    public final AppCompatImageView btnLocate;

    @NonNull
    public final ImageView btnTaskRecord;

    @NonNull
    public final MapZoomSwitchView btnZoomSwitch;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CustomBottomSheetView customBottomSheetView;

    @NonNull
    public final ImageView eventCloseBtn;

    @NonNull
    public final ImageView eventEntryBtn;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final CardView layoutBack;

    @NonNull
    public final FrameLayout mapActivityFl;

    @NonNull
    public final AutoMapView mapViewAllTask;

    @NonNull
    public final TextView indoorNoticeTv;

    @NonNull
    public final DotView redDotIv;

    @NonNull
    public final TaskTypeSelectorContainer selectorTaskType;

    /**
     * Arguments follow the lookup order in bind, not the field order: indoorNoticeTv's TextView
     * comes between eventEntryBtn and ivBack. The four ImageView parameters share a type, so
     * swapping two of them still compiles and binds the wrong view.
     */
    public ActivityAllTaskMapBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView2, @NonNull MapZoomSwitchView mapZoomSwitchView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull CustomBottomSheetView customBottomSheetView, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull ImageView imageView5, @NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull AutoMapView autoMapView, @NonNull DotView dotView, @NonNull TaskTypeSelectorContainer taskTypeSelectorContainer) {
        this.rootView = constraintLayout;
        this.btnChatMessage = imageView;
        this.btnLocate = appCompatImageView;
        this.btnTaskRecord = imageView2;
        this.btnZoomSwitch = mapZoomSwitchView;
        this.coordinatorLayout = coordinatorLayout;
        this.customBottomSheetView = customBottomSheetView;
        this.eventCloseBtn = imageView3;
        this.eventEntryBtn = imageView4;
        this.indoorNoticeTv = textView;
        this.ivBack = imageView5;
        this.layoutBack = cardView;
        this.mapActivityFl = frameLayout;
        this.mapViewAllTask = autoMapView;
        this.redDotIv = dotView;
        this.selectorTaskType = taskTypeSelectorContainer;
    }

    @NonNull
    public static ActivityAllTaskMapBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names exactly that view.
        int i = R.id.btn_chat_message;
        // findChildViewById searches the children of view, not view itself. Every view here is
        // required, and the first null ends the chain.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_chat_message);
        if (imageView != null) {
            i = R.id.btn_locate;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_locate);
            if (appCompatImageView != null) {
                i = R.id.btn_task_record;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_task_record);
                if (imageView2 != null) {
                    i = R.id.btn_zoom_switch;
                    MapZoomSwitchView mapZoomSwitchView = (MapZoomSwitchView) ViewBindings.findChildViewById(view, R.id.btn_zoom_switch);
                    if (mapZoomSwitchView != null) {
                        i = R.id.coordinator_layout;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator_layout);
                        if (coordinatorLayout != null) {
                            i = R.id.custom_bottom_sheet_view;
                            CustomBottomSheetView customBottomSheetView = (CustomBottomSheetView) ViewBindings.findChildViewById(view, R.id.custom_bottom_sheet_view);
                            if (customBottomSheetView != null) {
                                i = R.id.event_close_btn;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.event_close_btn);
                                if (imageView3 != null) {
                                    i = R.id.event_entry_btn;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.event_entry_btn);
                                    if (imageView4 != null) {
                                        i = R.id.indoor_notice_tv;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.indoor_notice_tv);
                                        if (textView != null) {
                                            i = R.id.iv_back;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                                            if (imageView5 != null) {
                                                i = R.id.layout_back;
                                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.layout_back);
                                                if (cardView != null) {
                                                    i = R.id.map_activity_fl;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.map_activity_fl);
                                                    if (frameLayout != null) {
                                                        i = R.id.map_view_all_task;
                                                        AutoMapView autoMapView = (AutoMapView) ViewBindings.findChildViewById(view, R.id.map_view_all_task);
                                                        if (autoMapView != null) {
                                                            i = R.id.red_dot_iv;
                                                            DotView dotView = (DotView) ViewBindings.findChildViewById(view, R.id.red_dot_iv);
                                                            if (dotView != null) {
                                                                i = R.id.selector_task_type;
                                                                TaskTypeSelectorContainer taskTypeSelectorContainer = (TaskTypeSelectorContainer) ViewBindings.findChildViewById(view, R.id.selector_task_type);
                                                                if (taskTypeSelectorContainer != null) {
                                                                    // The root is cast only after all fifteen children
                                                                    // are found. A root that is not a ConstraintLayout
                                                                    // throws ClassCastException here instead of the
                                                                    // missing-view exception.
                                                                    return new ActivityAllTaskMapBinding((ConstraintLayout) view, imageView, appCompatImageView, imageView2, mapZoomSwitchView, coordinatorLayout, customBottomSheetView, imageView3, imageView4, textView, imageView5, cardView, frameLayout, autoMapView, dotView, taskTypeSelectorContainer);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with i still holding that view's id. A layout
        // without red_dot_iv fails with a message naming red_dot_iv, not a later view such as
        // selector_task_type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityAllTaskMapBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams, so the caller
        // must supply them when adding the view.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAllTaskMapBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating against the parent with attachToRoot false lets the parent build the root's
        // LayoutParams. The call still returns the inflated root rather than the parent, and bind
        // needs that root.
        View inflate = layoutInflater.inflate(R.layout.activity_all_task_map, viewGroup, false);
        // Passing true with a null viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
