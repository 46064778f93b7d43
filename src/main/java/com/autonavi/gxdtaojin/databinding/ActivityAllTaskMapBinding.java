/*
 * Binds the views of the activity_all_task_map layout to typed final fields, so callers reach the
 * map, its buttons, the bottom sheet and the task-type selector without repeated lookups. Either
 * inflate overload builds the layout and hands its root to bind. bind resolves fifteen child ids
 * one after another and either returns a fully populated binding or throws, naming the first id it
 * could not find. A binding holds nothing besides these references, and none of them change after
 * construction.
 */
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

public final class ActivityAllTaskMapBinding implements ViewBinding {

    /**
     * The view passed to bind, narrowed to ConstraintLayout and returned by getRoot; every other
     * field holds a view found beneath it.
     */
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
     * Parameters follow the lookup order in bind, not the field declaration order: indoorNoticeTv
     * is the tenth parameter here but is declared after mapViewAllTask above. Five parameters
     * share the ImageView type (btnChatMessage, btnTaskRecord, eventCloseBtn, eventEntryBtn,
     * ivBack), so swapping two of them still compiles and binds the wrong view; match names when
     * calling this directly.
     */
    public ActivityAllTaskMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnChatMessage, @NonNull AppCompatImageView btnLocate, @NonNull ImageView btnTaskRecord, @NonNull MapZoomSwitchView btnZoomSwitch, @NonNull CoordinatorLayout coordinatorLayout, @NonNull CustomBottomSheetView customBottomSheetView, @NonNull ImageView eventCloseBtn, @NonNull ImageView eventEntryBtn, @NonNull TextView indoorNoticeTv, @NonNull ImageView ivBack, @NonNull CardView layoutBack, @NonNull FrameLayout mapActivityFl, @NonNull AutoMapView mapViewAllTask, @NonNull DotView redDotIv, @NonNull TaskTypeSelectorContainer selectorTaskType) {
        this.rootView = rootView;
        this.btnChatMessage = btnChatMessage;
        this.btnLocate = btnLocate;
        this.btnTaskRecord = btnTaskRecord;
        this.btnZoomSwitch = btnZoomSwitch;
        this.coordinatorLayout = coordinatorLayout;
        this.customBottomSheetView = customBottomSheetView;
        this.eventCloseBtn = eventCloseBtn;
        this.eventEntryBtn = eventEntryBtn;
        this.indoorNoticeTv = indoorNoticeTv;
        this.ivBack = ivBack;
        this.layoutBack = layoutBack;
        this.mapActivityFl = mapActivityFl;
        this.mapViewAllTask = mapViewAllTask;
        this.redDotIv = redDotIv;
        this.selectorTaskType = selectorTaskType;
    }

    /**
     * Resolves the fifteen children through nested null checks, keeping each found view in a local
     * so the constructor receives them all at once. The first null skips every remaining lookup
     * and falls through to the throw. A new view in the layout needs one more level here, plus one
     * field and one constructor parameter in the same position.
     */
    @NonNull
    public static ActivityAllTaskMapBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so when a lookup returns null the exception below
        // names exactly that view.
        int id = R.id.btn_chat_message;
        // findChildViewById searches the views under the given root for the id. A view with this
        // id but a class other than ImageView fails with ClassCastException on assignment rather
        // than coming back as null.
        ImageView btnChatMessage = ViewBindings.findChildViewById(view, R.id.btn_chat_message);
        if (btnChatMessage != null) {
            id = R.id.btn_locate;
            AppCompatImageView btnLocate = ViewBindings.findChildViewById(view, R.id.btn_locate);
            if (btnLocate != null) {
                id = R.id.btn_task_record;
                ImageView btnTaskRecord = ViewBindings.findChildViewById(view, R.id.btn_task_record);
                if (btnTaskRecord != null) {
                    id = R.id.btn_zoom_switch;
                    MapZoomSwitchView btnZoomSwitch = ViewBindings.findChildViewById(view, R.id.btn_zoom_switch);
                    if (btnZoomSwitch != null) {
                        id = R.id.coordinator_layout;
                        CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, R.id.coordinator_layout);
                        if (coordinatorLayout != null) {
                            id = R.id.custom_bottom_sheet_view;
                            CustomBottomSheetView customBottomSheetView = ViewBindings.findChildViewById(view, R.id.custom_bottom_sheet_view);
                            if (customBottomSheetView != null) {
                                id = R.id.event_close_btn;
                                ImageView eventCloseBtn = ViewBindings.findChildViewById(view, R.id.event_close_btn);
                                if (eventCloseBtn != null) {
                                    id = R.id.event_entry_btn;
                                    ImageView eventEntryBtn = ViewBindings.findChildViewById(view, R.id.event_entry_btn);
                                    if (eventEntryBtn != null) {
                                        id = R.id.indoor_notice_tv;
                                        TextView indoorNoticeTv = ViewBindings.findChildViewById(view, R.id.indoor_notice_tv);
                                        if (indoorNoticeTv != null) {
                                            id = R.id.iv_back;
                                            ImageView ivBack = ViewBindings.findChildViewById(view, R.id.iv_back);
                                            if (ivBack != null) {
                                                id = R.id.layout_back;
                                                CardView layoutBack = ViewBindings.findChildViewById(view, R.id.layout_back);
                                                if (layoutBack != null) {
                                                    id = R.id.map_activity_fl;
                                                    FrameLayout mapActivityFl = ViewBindings.findChildViewById(view, R.id.map_activity_fl);
                                                    if (mapActivityFl != null) {
                                                        id = R.id.map_view_all_task;
                                                        AutoMapView mapViewAllTask = ViewBindings.findChildViewById(view, R.id.map_view_all_task);
                                                        if (mapViewAllTask != null) {
                                                            id = R.id.red_dot_iv;
                                                            DotView redDotIv = ViewBindings.findChildViewById(view, R.id.red_dot_iv);
                                                            if (redDotIv != null) {
                                                                id = R.id.selector_task_type;
                                                                TaskTypeSelectorContainer selectorTaskType = ViewBindings.findChildViewById(view, R.id.selector_task_type);
                                                                if (selectorTaskType != null) {
                                                                    // The root is cast only here, after all fifteen
                                                                    // lookups succeed, so a root that is not a
                                                                    // ConstraintLayout passes every check and then fails
                                                                    // with ClassCastException instead of the
                                                                    // missing-view message.
                                                                    return new ActivityAllTaskMapBinding((ConstraintLayout) view, btnChatMessage, btnLocate, btnTaskRecord, btnZoomSwitch, coordinatorLayout, customBottomSheetView, eventCloseBtn, eventEntryBtn, indoorNoticeTv, ivBack, layoutBack, mapActivityFl, mapViewAllTask, redDotIv, selectorTaskType);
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
        // Reached only when a lookup returned null, with id still holding that view's id. A layout
        // without red_dot_iv fails with a message naming red_dot_iv, not a later view such as
        // selector_task_type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static ActivityAllTaskMapBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityAllTaskMapBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false even when attachToParent is true. viewGroup then only supplies layout
        // params for the root, and the addView below does the attaching, so bind always receives
        // the inflated root rather than the parent that inflate returns when it attaches.
        View root = layoutInflater.inflate(R.layout.activity_all_task_map, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // A missing child makes bind throw here, even after the root has already been added to
        // viewGroup when attachToParent was true.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
