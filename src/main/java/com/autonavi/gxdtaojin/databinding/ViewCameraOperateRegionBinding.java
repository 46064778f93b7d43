/*
 * Holds references to the views of the region camera-operate layout. Unlike the usual pattern,
 * inflation always adds the layout's views straight into a caller-supplied parent, and that parent
 * becomes the binding's root. bind then looks up twelve children by ID in a fixed order and throws
 * on the first one it cannot find. Because of this, the only way to build the binding without a
 * parent is to call bind on an existing tree that already holds all twelve IDs. The fields are
 * final and set only in the constructor.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView;
import com.autonavi.gxdtaojin.toolbox.camera2.operate.RegionCameraArrowView;
import com.alsavio.basic.views.VerticalSeekBar;

/**
 * 选框模式操作View
 */
public final class ViewCameraOperateRegionBinding implements ViewBinding {
    /**
     * Typed as plain View and never cast, so bind accepts any view type as root. After inflate,
     * this is the parent that was passed in, not a view created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final Button captureButton;

    @NonNull
    public final ImageView closeCaptureImageView;

    @NonNull
    public final CardView exposureCardview;

    @NonNull
    public final RegionCameraArrowView orientationArrow;

    @NonNull
    public final VerticalSeekBar seekBarExposure;

    @NonNull
    public final TextView seekValueTv;

    @NonNull
    public final View settingBottomViewBg;

    @NonNull
    public final ImageView settingCaptureModeImageView;

    @NonNull
    public final TextView settingCaptureModeTextView;

    @NonNull
    public final ImageView settingImageView;

    @NonNull
    public final View settingTopViewBg;

    @NonNull
    public final CPCameraSettingUnfoldView settingUnfoldView;

    /**
     * Stores the given views with no null or type checks. Only bind verifies that each view was
     * found before it calls this.
     */
    public ViewCameraOperateRegionBinding(@NonNull View rootView, @NonNull Button captureButton,
                                           @NonNull ImageView closeCaptureImageView, @NonNull CardView exposureCardview,
                                           @NonNull RegionCameraArrowView orientationArrow, @NonNull VerticalSeekBar seekBarExposure,
                                           @NonNull TextView seekValueTv, @NonNull View settingBottomViewBg,
                                           @NonNull ImageView settingCaptureModeImageView, @NonNull TextView settingCaptureModeTextView,
                                           @NonNull ImageView settingImageView, @NonNull View settingTopViewBg,
                                           @NonNull CPCameraSettingUnfoldView settingUnfoldView) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.closeCaptureImageView = closeCaptureImageView;
        this.exposureCardview = exposureCardview;
        this.orientationArrow = orientationArrow;
        this.seekBarExposure = seekBarExposure;
        this.seekValueTv = seekValueTv;
        this.settingBottomViewBg = settingBottomViewBg;
        this.settingCaptureModeImageView = settingCaptureModeImageView;
        this.settingCaptureModeTextView = settingCaptureModeTextView;
        this.settingImageView = settingImageView;
        this.settingTopViewBg = settingTopViewBg;
        this.settingUnfoldView = settingUnfoldView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload, and it has no detached variant, so a parent is always
     * required.
     */
    @NonNull
    public static ViewCameraOperateRegionBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so this explicit check makes a null parent fail
        // here, with the message "parent", instead of inside inflate or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
        // return value is not needed because bind works from parent.
        inflater.inflate(R.layout.view_camera_operate_region, parent);
        // The search starts at parent, so it covers all of parent's descendants, including views
        // parent held before this call. If one of those already carries a matching ID, it may be
        // found instead of the newly inflated view.
        return bind(parent);
    }

    @NonNull
    public static ViewCameraOperateRegionBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before it searches, so breaking out leaves id set to the first ID
        // that could not be found. For example, if the first four views exist but
        // seek_bar_exposure does not, id is R.id.seek_bar_exposure when the block exits.
        missingId:
        {
            id = R.id.captureButton;
            Button captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.closeCaptureImageView;
            ImageView closeCaptureImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeCaptureImageView == null) {
                break missingId;
            }

            id = R.id.exposure_cardview;
            CardView exposureCardview = ViewBindings.findChildViewById(rootView, id);
            if (exposureCardview == null) {
                break missingId;
            }

            id = R.id.orientation_arrow;
            RegionCameraArrowView orientationArrow = ViewBindings.findChildViewById(rootView, id);
            if (orientationArrow == null) {
                break missingId;
            }

            id = R.id.seek_bar_exposure;
            VerticalSeekBar seekBarExposure = ViewBindings.findChildViewById(rootView, id);
            if (seekBarExposure == null) {
                break missingId;
            }

            id = R.id.seek_value_tv;
            TextView seekValueTv = ViewBindings.findChildViewById(rootView, id);
            if (seekValueTv == null) {
                break missingId;
            }

            id = R.id.settingBottomViewBg;
            View settingBottomViewBg = ViewBindings.findChildViewById(rootView, id);
            if (settingBottomViewBg == null) {
                break missingId;
            }

            id = R.id.settingCaptureModeImageView;
            ImageView settingCaptureModeImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingCaptureModeImageView == null) {
                break missingId;
            }

            id = R.id.settingCaptureModeTextView;
            TextView settingCaptureModeTextView = ViewBindings.findChildViewById(rootView, id);
            if (settingCaptureModeTextView == null) {
                break missingId;
            }

            id = R.id.settingImageView;
            ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingImageView == null) {
                break missingId;
            }

            id = R.id.settingTopViewBg;
            View settingTopViewBg = ViewBindings.findChildViewById(rootView, id);
            if (settingTopViewBg == null) {
                break missingId;
            }

            id = R.id.setting_unfold_view;
            CPCameraSettingUnfoldView settingUnfoldView = ViewBindings.findChildViewById(rootView, id);
            if (settingUnfoldView == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. rootView is passed through uncast, so
            // this step cannot fail on the root's type.
            return new ViewCameraOperateRegionBinding(rootView, captureButton, closeCaptureImageView, exposureCardview,
                    orientationArrow, seekBarExposure, seekValueTv, settingBottomViewBg, settingCaptureModeImageView,
                    settingCaptureModeTextView, settingImageView, settingTopViewBg, settingUnfoldView);
        }
        // Turns the failing ID into its full resource name, such as package:id/seek_bar_exposure.
        // The thrown message names the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
