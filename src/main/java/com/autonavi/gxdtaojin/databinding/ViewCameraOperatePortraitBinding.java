/*
 * Holds direct references to the views of the portrait camera-operate layout, so callers can reach
 * each child without repeated lookups. Both inflate overloads build the layout and pass its root
 * to bind. bind finds each required child by ID in a fixed order and fails on the first one that
 * is absent. The fields are final and set only in the constructor, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPImageWithNumView;

/**
 * Camera operate view holder
 */
public final class ViewCameraOperatePortraitBinding implements ViewBinding {
    /**
     * The layout's top element must be a RelativeLayout, because bind casts the view it receives
     * to this type.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView autoStart;

    @NonNull
    public final ImageView cameraOperateConfirmBtn;

    @NonNull
    public final CPImageWithNumView imageWithNum;

    @NonNull
    public final View operateBottomBarBackground;

    @NonNull
    public final ImageView pauseBtn;

    @NonNull
    public final ImageView quitBtn;

    @NonNull
    public final ImageView returnBtn;

    @NonNull
    public final ImageView shotBtn;

    @NonNull
    public final RelativeLayout startLayout;

    /**
     * Stores the given views as they are, with no null or type checks. bind checks every lookup
     * before it calls this.
     */
    public ViewCameraOperatePortraitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView autoStart,
            @NonNull ImageView cameraOperateConfirmBtn, @NonNull CPImageWithNumView imageWithNum,
            @NonNull View operateBottomBarBackground, @NonNull ImageView pauseBtn, @NonNull ImageView quitBtn,
            @NonNull ImageView returnBtn, @NonNull ImageView shotBtn, @NonNull RelativeLayout startLayout) {
        this.rootView = rootView;
        this.autoStart = autoStart;
        this.cameraOperateConfirmBtn = cameraOperateConfirmBtn;
        this.imageWithNum = imageWithNum;
        this.operateBottomBarBackground = operateBottomBarBackground;
        this.pauseBtn = pauseBtn;
        this.quitBtn = quitBtn;
        this.returnBtn = returnBtn;
        this.shotBtn = shotBtn;
        this.startLayout = startLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCameraOperatePortraitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the new tree has no parent and the root gets
        // no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCameraOperatePortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attachment off, so the parent can supply layout params,
        // then attaches by hand. When attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_camera_operate_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCameraOperatePortraitBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before it searches, so a break leaves id holding the ID of the view
        // that was missing. Views are checked in the listed order, and only the first missing one
        // is reported.
        missingId: {
            id = R.id.auto_start;
            ImageView autoStart = ViewBindings.findChildViewById(rootView, id);
            if (autoStart == null) {
                break missingId;
            }

            id = R.id.camera_operate_confirm_btn;
            ImageView cameraOperateConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (cameraOperateConfirmBtn == null) {
                break missingId;
            }

            id = R.id.image_with_num;
            CPImageWithNumView imageWithNum = ViewBindings.findChildViewById(rootView, id);
            if (imageWithNum == null) {
                break missingId;
            }

            id = R.id.operate_bottom_bar_background;
            View operateBottomBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (operateBottomBarBackground == null) {
                break missingId;
            }

            id = R.id.pause_btn;
            ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
            if (pauseBtn == null) {
                break missingId;
            }

            id = R.id.quit_btn;
            ImageView quitBtn = ViewBindings.findChildViewById(rootView, id);
            if (quitBtn == null) {
                break missingId;
            }

            id = R.id.return_btn;
            ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
            if (returnBtn == null) {
                break missingId;
            }

            id = R.id.shot_btn;
            ImageView shotBtn = ViewBindings.findChildViewById(rootView, id);
            if (shotBtn == null) {
                break missingId;
            }

            id = R.id.start_layout;
            RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }

            // Reached only when all nine children were found. The cast throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new ViewCameraOperatePortraitBinding((RelativeLayout) rootView, autoStart, cameraOperateConfirmBtn,
                    imageWithNum, operateBottomBarBackground, pauseBtn, quitBtn, returnBtn, shotBtn, startLayout);
        }
        // For example, if auto_start and camera_operate_confirm_btn exist but image_with_num does
        // not, id is R.id.image_with_num. The message then ends with that ID's full name in
        // package:id/image_with_num form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
