/*
 * Binds the expandable settings panel: a background view plus image and text pairs for flash,
 * guide, light and volume, under a root of the com.alsavio.basic.widget.primary ConstraintLayout
 * type. The inflate overloads build the layout and pass its root to bind. bind casts the root,
 * then finds nine children by ID in a fixed order. It either returns a binding with all eleven
 * fields set or throws a NullPointerException naming the first missing ID, and later IDs are not
 * searched.
 */
package com.autonavi.collection.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.widget.primary.ConstraintLayout;

import unnamed.AppResources;

public final class IncludeOperateSettingExpandViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same instance as rootLayout, since bind stores the cast root in both fields.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Declared as a plain View, so any view class carrying this ID is accepted.
     */
    @NonNull
    public final View settingBgView;

    @NonNull
    public final ImageView flashImageView;

    @NonNull
    public final TextView flashTextView;

    @NonNull
    public final ImageView guideImageView;

    @NonNull
    public final TextView guideTextView;

    @NonNull
    public final ImageView lightImageView;

    @NonNull
    public final TextView lightTextView;

    @NonNull
    public final ImageView volumeImageView;

    @NonNull
    public final TextView volumeTextView;

    /**
     * Stores the given views as they are, with no checks; bind is the path that confirms each one
     * was found.
     */
    public IncludeOperateSettingExpandViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout containerLayout, @NonNull View settingBgView,
            @NonNull ImageView flashImageView, @NonNull TextView flashTextView,
            @NonNull ImageView guideImageView, @NonNull TextView guideTextView,
            @NonNull ImageView lightImageView, @NonNull TextView lightTextView,
            @NonNull ImageView volumeImageView, @NonNull TextView volumeTextView) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.settingBgView = settingBgView;
        this.flashImageView = flashImageView;
        this.flashTextView = flashTextView;
        this.guideImageView = guideImageView;
        this.guideTextView = guideTextView;
        this.lightImageView = lightImageView;
        this.lightTextView = lightTextView;
        this.volumeImageView = volumeImageView;
        this.volumeTextView = volumeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IncludeOperateSettingExpandViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeOperateSettingExpandViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to inflate, so parent only supplies layout params; the
        // addView below then needs a non-null parent when attaching.
        View root = inflater.inflate(AppResources.LayoutIds.include_operate_setting_expand_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeOperateSettingExpandViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root of another class fails with
            // ClassCastException instead of the missing-ID message.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = AppResources.ViewIds.settingExpandLayoutBg;
            View settingBgView = ViewBindings.findChildViewById(rootView, id);
            if (settingBgView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingFlashImageView;
            // The generic lookup is cast to the local type on assignment, so a view with this ID
            // but of another class throws ClassCastException here.
            ImageView flashImageView = ViewBindings.findChildViewById(rootView, id);
            if (flashImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingFlashTextView;
            TextView flashTextView = ViewBindings.findChildViewById(rootView, id);
            if (flashTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingGuideImageView;
            ImageView guideImageView = ViewBindings.findChildViewById(rootView, id);
            if (guideImageView == null) {
                break missingId;
            }

            // The ID looked up is settingGuideLineTextView, while the field that receives it is
            // guideTextView.
            id = AppResources.ViewIds.settingGuideLineTextView;
            TextView guideTextView = ViewBindings.findChildViewById(rootView, id);
            if (guideTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingLightImageView;
            ImageView lightImageView = ViewBindings.findChildViewById(rootView, id);
            if (lightImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingLightTextView;
            TextView lightTextView = ViewBindings.findChildViewById(rootView, id);
            if (lightTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingVolumeImageView;
            ImageView volumeImageView = ViewBindings.findChildViewById(rootView, id);
            if (volumeImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingVolumeTextView;
            TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
            if (volumeTextView == null) {
                break missingId;
            }

            return new IncludeOperateSettingExpandViewBinding((ConstraintLayout) rootView, containerLayout,
                    settingBgView, flashImageView, flashTextView, guideImageView, guideTextView,
                    lightImageView, lightTextView, volumeImageView, volumeTextView);
        }
        // id names the failed lookup. For example, if settingFlashTextView and
        // settingVolumeTextView are both absent, the break after the flash text lookup fires
        // first, so only settingFlashTextView is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
