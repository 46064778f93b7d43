/*
 * Binds the camera settings layout, which carries paired landscape and portrait versions of a mode
 * switch, mode icon, mode text, settings button and settings container. bind requires all ten
 * children at once, so the layout must contain both orientation sets, not just the one being
 * shown. Both inflate overloads create the tree and pass its root to bind. bind checks the
 * children in alphabetical order of ID name and throws on the first one that is missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * Camera setting view holder
 */
public final class ViewCameraSettingBinding implements ViewBinding {
    /**
     * bind casts the received view to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView modeIconLandscape;

    @NonNull
    public final ImageView modeIconPortrait;

    @NonNull
    public final LinearLayout modeSwitchLandscape;

    @NonNull
    public final LinearLayout modeSwitchPortrait;

    @NonNull
    public final TextView modeTextLandscape;

    @NonNull
    public final TextView modeTextPortrait;

    @NonNull
    public final ImageView settingBtnForPortrait;

    @NonNull
    public final ImageView settingBtnLandscape;

    @NonNull
    public final RelativeLayout settingForPortrait;

    @NonNull
    public final RelativeLayout settingLandscape;

    /**
     * Assigns each view as given, with no null or type checks. bind performs those checks before
     * it calls this.
     */
    public ViewCameraSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView modeIconLandscape,
            @NonNull ImageView modeIconPortrait, @NonNull LinearLayout modeSwitchLandscape,
            @NonNull LinearLayout modeSwitchPortrait, @NonNull TextView modeTextLandscape,
            @NonNull TextView modeTextPortrait, @NonNull ImageView settingBtnForPortrait,
            @NonNull ImageView settingBtnLandscape, @NonNull RelativeLayout settingForPortrait,
            @NonNull RelativeLayout settingLandscape) {
        this.rootView = rootView;
        this.modeIconLandscape = modeIconLandscape;
        this.modeIconPortrait = modeIconPortrait;
        this.modeSwitchLandscape = modeSwitchLandscape;
        this.modeSwitchPortrait = modeSwitchPortrait;
        this.modeTextLandscape = modeTextLandscape;
        this.modeTextPortrait = modeTextPortrait;
        this.settingBtnForPortrait = settingBtnForPortrait;
        this.settingBtnLandscape = settingBtnLandscape;
        this.settingForPortrait = settingForPortrait;
        this.settingLandscape = settingLandscape;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with attachment off. The returned tree is detached, and its root gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCameraSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachment off so parent can still shape the layout params, then adds the
        // root manually. When attachToParent is true, a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_camera_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCameraSettingBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes id before it searches, and a break skips the remaining steps. The code
        // after the block therefore always sees the ID of the first missing view.
        missingId: {
            id = R.id.mode_icon_landscape;
            ImageView modeIconLandscape = ViewBindings.findChildViewById(rootView, id);
            if (modeIconLandscape == null) {
                break missingId;
            }

            id = R.id.mode_icon_portrait;
            ImageView modeIconPortrait = ViewBindings.findChildViewById(rootView, id);
            if (modeIconPortrait == null) {
                break missingId;
            }

            id = R.id.mode_switch_landscape;
            LinearLayout modeSwitchLandscape = ViewBindings.findChildViewById(rootView, id);
            if (modeSwitchLandscape == null) {
                break missingId;
            }

            id = R.id.mode_switch_portrait;
            LinearLayout modeSwitchPortrait = ViewBindings.findChildViewById(rootView, id);
            if (modeSwitchPortrait == null) {
                break missingId;
            }

            id = R.id.mode_text_landscape;
            TextView modeTextLandscape = ViewBindings.findChildViewById(rootView, id);
            if (modeTextLandscape == null) {
                break missingId;
            }

            id = R.id.mode_text_portrait;
            TextView modeTextPortrait = ViewBindings.findChildViewById(rootView, id);
            if (modeTextPortrait == null) {
                break missingId;
            }

            id = R.id.setting_btn_for_portrait;
            ImageView settingBtnForPortrait = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnForPortrait == null) {
                break missingId;
            }

            id = R.id.setting_btn_landscape;
            ImageView settingBtnLandscape = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnLandscape == null) {
                break missingId;
            }

            id = R.id.setting_for_portrait;
            RelativeLayout settingForPortrait = ViewBindings.findChildViewById(rootView, id);
            if (settingForPortrait == null) {
                break missingId;
            }

            id = R.id.setting_landscape;
            RelativeLayout settingLandscape = ViewBindings.findChildViewById(rootView, id);
            if (settingLandscape == null) {
                break missingId;
            }

            // Reached only when all ten children were found. The cast throws ClassCastException if
            // the root is not a LinearLayout, even though every child was present.
            return new ViewCameraSettingBinding((LinearLayout) rootView, modeIconLandscape, modeIconPortrait,
                    modeSwitchLandscape, modeSwitchPortrait, modeTextLandscape, modeTextPortrait, settingBtnForPortrait,
                    settingBtnLandscape, settingForPortrait, settingLandscape);
        }
        // For example, if both icons and mode_switch_landscape exist but mode_switch_portrait does
        // not, id is R.id.mode_switch_portrait. The message ends with
        // package:id/mode_switch_portrait.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
