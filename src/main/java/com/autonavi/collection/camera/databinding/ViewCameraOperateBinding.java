/*
 * Binds the camera operation overlay: capture and close controls, an exposure card with a vertical
 * seek bar and value text, a grid line view, capture-mode and settings icons with their
 * backgrounds, and an included look-back layout. inflate adds the layout's views to the caller's
 * parent and binds that parent, so getRoot returns the parent. bind finds twelve children by ID in
 * a fixed order and passes the included look-back view to
 * IncludeOperateLookBackLayoutBinding.bind, storing the nested binding as a field. A missing ID
 * ends binding with a NullPointerException that names it.
 */
package com.autonavi.collection.camera.databinding;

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

import com.autonavi.collection.camera.operate.reference.ReferenceLineView;
import com.alsavio.basic.views.VerticalSeekBar;

import unnamed.AppResources;

public final class ViewCameraOperateBinding implements ViewBinding {
    /**
     * The view bind was given, not cast; after inflate it is the caller's parent.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final Button captureButton;

    @NonNull
    public final ImageView closeCaptureImageView;

    @NonNull
    public final CardView exposureCardView;

    @NonNull
    public final ReferenceLineView gridLineView;

    /**
     * A nested binding rather than a view; its root is the view found under
     * include_operate_look_back.
     */
    @NonNull
    public final IncludeOperateLookBackLayoutBinding lookBackLayout;

    @NonNull
    public final VerticalSeekBar exposureSeekBar;

    @NonNull
    public final TextView seekValueText;

    @NonNull
    public final View settingBottomBg;

    @NonNull
    public final ImageView captureModeImageView;

    @NonNull
    public final TextView captureModeTextView;

    @NonNull
    public final ImageView settingImageView;

    @NonNull
    public final View settingTopBg;

    /**
     * Stores references without checks; bind is the path that confirms each view was found.
     */
    public ViewCameraOperateBinding(@NonNull View rootView, @NonNull Button captureButton,
            @NonNull ImageView closeCaptureImageView, @NonNull CardView exposureCardView,
            @NonNull ReferenceLineView gridLineView,
            @NonNull IncludeOperateLookBackLayoutBinding lookBackLayout,
            @NonNull VerticalSeekBar exposureSeekBar, @NonNull TextView seekValueText,
            @NonNull View settingBottomBg, @NonNull ImageView captureModeImageView,
            @NonNull TextView captureModeTextView, @NonNull ImageView settingImageView,
            @NonNull View settingTopBg) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.closeCaptureImageView = closeCaptureImageView;
        this.exposureCardView = exposureCardView;
        this.gridLineView = gridLineView;
        this.lookBackLayout = lookBackLayout;
        this.exposureSeekBar = exposureSeekBar;
        this.seekValueText = seekValueText;
        this.settingBottomBg = settingBottomBg;
        this.captureModeImageView = captureModeImageView;
        this.captureModeTextView = captureModeTextView;
        this.settingImageView = settingImageView;
        this.settingTopBg = settingTopBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCameraOperateBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front, because @NonNull is not enforced at run time and the
        // parent is needed both to inflate into and to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, which is why bind runs on parent
        // rather than on a returned child root.
        inflater.inflate(AppResources.LayoutIds.view_camera_operate, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCameraOperateBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId:
        {
            id = AppResources.ViewIds.captureButton;
            Button captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.closeCaptureImageView;
            ImageView closeCaptureImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeCaptureImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.exposure_cardview;
            // The lookup result is cast to the local type on assignment, so this ID on a view of
            // another class throws ClassCastException rather than reporting a missing view.
            CardView exposureCardView = ViewBindings.findChildViewById(rootView, id);
            if (exposureCardView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.gridLineView;
            ReferenceLineView gridLineView = ViewBindings.findChildViewById(rootView, id);
            if (gridLineView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.include_operate_look_back;
            // Only the include's root is found here; its two children are checked by the nested
            // bind.
            View lookBack = ViewBindings.findChildViewById(rootView, id);
            if (lookBack == null) {
                break missingId;
            }
            // The nested bind throws on its own, with its own message, if lookBackImageNum or
            // lookBackImageView is missing. It throws ClassCastException if the include root is
            // not its ConstraintLayout type. Either exception leaves this method directly instead
            // of going through the label.
            IncludeOperateLookBackLayoutBinding binding_lookBackLayout = IncludeOperateLookBackLayoutBinding.bind(lookBack);

            id = AppResources.ViewIds.seek_bar_exposure;
            VerticalSeekBar exposureSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (exposureSeekBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seek_value_tv;
            TextView seekValueText = ViewBindings.findChildViewById(rootView, id);
            if (seekValueText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingBottomViewBg;
            View settingBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (settingBottomBg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingCaptureModeImageView;
            ImageView captureModeImageView = ViewBindings.findChildViewById(rootView, id);
            if (captureModeImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingCaptureModeTextView;
            TextView captureModeTextView = ViewBindings.findChildViewById(rootView, id);
            if (captureModeTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingImageView;
            ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingTopViewBg;
            View settingTopBg = ViewBindings.findChildViewById(rootView, id);
            if (settingTopBg == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded and the nested bind returned.
            return new ViewCameraOperateBinding(rootView, captureButton, closeCaptureImageView,
                    exposureCardView, gridLineView, binding_lookBackLayout, exposureSeekBar,
                    seekValueText, settingBottomBg, captureModeImageView, captureModeTextView,
                    settingImageView, settingTopBg);
        }
        // id holds the last ID assigned before the break. For example, a missing seek_bar_exposure
        // is reported even if settingTopViewBg is missing too, because lookups stop at the first
        // failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
