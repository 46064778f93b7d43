/*
 * Binds the fine indoor work main screen's layout to typed fields: a LinearLayout root and ten
 * named child views. inflate loads the layout and passes the result to bind. bind checks the
 * children one by one in a fixed order, nesting each check inside the previous one. It calls the
 * constructor only when every lookup succeeds; otherwise it throws, naming the first ID that was
 * not found. The root is cast rather than looked up, so its type must match the layout's top
 * element.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;

/**
 * 精细化室内作业主页视图绑定。
 */
public final class ActivityFineIndoorWorkMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addFloorButton;

    /**
     * Custom view type; bind casts the lookup result to it, so a view of another class at this ID
     * throws ClassCastException.
     */
    @NonNull
    public final FineIndoorCameraView fineIndoorCameraView;

    @NonNull
    public final TextView floorHintTv;

    @NonNull
    public final TextView floorTitleTv;

    @NonNull
    public final ImageView mapIv;

    @NonNull
    public final TextView noticeTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Parameters are positional, and several share the TextView type; swapping two of them would
     * compile and put the wrong view in a field.
     */
    public ActivityFineIndoorWorkMainBinding(@NonNull LinearLayout rootView, @NonNull TextView addFloorButton,
                                             @NonNull FineIndoorCameraView fineIndoorCameraView,
                                             @NonNull TextView floorHintTv, @NonNull TextView floorTitleTv,
                                             @NonNull ImageView mapIv, @NonNull TextView noticeTv,
                                             @NonNull RecyclerView recyclerView, @NonNull TextView submitButton,
                                             @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.addFloorButton = addFloorButton;
        this.fineIndoorCameraView = fineIndoorCameraView;
        this.floorHintTv = floorHintTv;
        this.floorTitleTv = floorTitleTv;
        this.mapIv = mapIv;
        this.noticeTv = noticeTv;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFineIndoorWorkMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, so no parent layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFineIndoorWorkMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false lets root provide layout params only; the view is
        // added to root below when requested.
        View view = inflater.inflate(R.layout.activity_fine_indoor_work_main, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityFineIndoorWorkMainBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so the exception at the end can report
        // exactly which view was absent.
        int id = R.id.add_floor_button;
        // Each explicit cast matches its field type; a view of a different class at that ID fails
        // here with ClassCastException instead of surfacing later.
        TextView addFloorButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.add_floor_button);
        if (addFloorButton != null) {
            id = R.id.fine_indoor_camera_view;
            FineIndoorCameraView fineIndoorCameraView = (FineIndoorCameraView) ViewBindings.findChildViewById(rootView, R.id.fine_indoor_camera_view);
            if (fineIndoorCameraView != null) {
                id = R.id.floor_hint_tv;
                TextView floorHintTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.floor_hint_tv);
                if (floorHintTv != null) {
                    id = R.id.floor_title_tv;
                    TextView floorTitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.floor_title_tv);
                    if (floorTitleTv != null) {
                        id = R.id.map_iv;
                        ImageView mapIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.map_iv);
                        if (mapIv != null) {
                            id = R.id.notice_tv;
                            TextView noticeTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.notice_tv);
                            if (noticeTv != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                if (recyclerView != null) {
                                    id = R.id.submit_button;
                                    TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.submit_button);
                                    if (submitButton != null) {
                                        id = R.id.tool_bar;
                                        Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.tool_bar);
                                        if (toolBar != null) {
                                            id = R.id.toolbar_title;
                                            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                                            if (toolbarTitle != null) {
                                                // Reached only after all ten lookups found their
                                                // views; the cast of rootView to LinearLayout is the
                                                // one check of the root's type.
                                                return new ActivityFineIndoorWorkMainBinding((LinearLayout) rootView, addFloorButton,
                                                        fineIndoorCameraView, floorHintTv, floorTitleTv, mapIv, noticeTv,
                                                        recyclerView, submitButton, toolBar, toolbarTitle);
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
        // e.g. if add_floor_button through notice_tv are present but recycler_view is not, id was
        // last set to R.id.recycler_view, so that name is reported and later IDs are never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
