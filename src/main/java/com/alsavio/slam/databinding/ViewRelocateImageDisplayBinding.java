/*
 * Wraps the view_relocate_image_display layout, exposing its eleven required child views as typed
 * final fields. They include ImageViews, TextViews, a FrameLayout, a CardView and a Lottie
 * animation view. Both inflate overloads create the tree and then call bind. bind resolves each
 * child by ID in a fixed order, returns a complete holder when all are found, and otherwise throws
 * a NullPointerException naming the first missing ID. Field types follow the view classes in the
 * layout, not name prefixes, so a btn field may be an ImageView or a FrameLayout.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.R;

public final class ViewRelocateImageDisplayBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the root to ConstraintLayout, so a layout with a
     * different top element fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as ImageView, while btnStartRelocate is a FrameLayout. Click handling must attach to
     * whichever class the layout declares, and changing the layout element's class means changing
     * this type too.
     */
    @NonNull
    public final ImageView btnSkipRelocate;

    @NonNull
    public final FrameLayout btnStartRelocate;

    @NonNull
    public final ImageView ivCurrentRelocateImage;

    @NonNull
    public final ImageView ivRelocateImage;

    @NonNull
    public final ImageView ivStartRelocate;

    @NonNull
    public final CardView layoutCurrentRelocateImage;

    /**
     * LottieAnimationView comes from the Lottie library, so this binding only compiles and
     * inflates with that library present.
     */
    @NonNull
    public final LottieAnimationView lottieGuideRelocate;

    @NonNull
    public final TextView tvCurrentRelocateImage;

    @NonNull
    public final TextView tvRelocateTips;

    @NonNull
    public final TextView tvSkipRelocateTips;

    @NonNull
    public final TextView tvStopRecord;

    /**
     * Fields are set in the same order as bind passes the views; the constructor validates
     * nothing, so direct callers must pass non-null views themselves.
     */
    public ViewRelocateImageDisplayBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView btnSkipRelocate, @NonNull FrameLayout btnStartRelocate,
                                           @NonNull ImageView ivCurrentRelocateImage, @NonNull ImageView ivRelocateImage,
                                           @NonNull ImageView ivStartRelocate, @NonNull CardView layoutCurrentRelocateImage,
                                           @NonNull LottieAnimationView lottieGuideRelocate,
                                           @NonNull TextView tvCurrentRelocateImage, @NonNull TextView tvRelocateTips,
                                           @NonNull TextView tvSkipRelocateTips, @NonNull TextView tvStopRecord) {
        this.rootView = rootView;
        this.btnSkipRelocate = btnSkipRelocate;
        this.btnStartRelocate = btnStartRelocate;
        this.ivCurrentRelocateImage = ivCurrentRelocateImage;
        this.ivRelocateImage = ivRelocateImage;
        this.ivStartRelocate = ivStartRelocate;
        this.layoutCurrentRelocateImage = layoutCurrentRelocateImage;
        this.lottieGuideRelocate = lottieGuideRelocate;
        this.tvCurrentRelocateImage = tvCurrentRelocateImage;
        this.tvRelocateTips = tvRelocateTips;
        this.tvSkipRelocateTips = tvSkipRelocateTips;
        this.tvStopRecord = tvStopRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRelocateImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree without parent layout params; the caller decides where to add
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRelocateImageDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root instead of the parent, which
        // is what bind needs to search and cast. The parent, when present, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.view_relocate_image_display, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRelocateImageDisplayBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // The ID under lookup is kept in id, so the lookup order decides the reported name. For
        // example, if both btn_skip_relocate and tv_stop_record are absent, btn_skip_relocate
        // appears in the error.
        missingId: {
            id = R.id.btn_skip_relocate;
            ImageView btnSkipRelocate = ViewBindings.findChildViewById(rootView, id);
            if (btnSkipRelocate == null) {
                break missingId;
            }

            id = R.id.btn_start_relocate;
            FrameLayout btnStartRelocate = ViewBindings.findChildViewById(rootView, id);
            if (btnStartRelocate == null) {
                break missingId;
            }

            id = R.id.iv_current_relocate_image;
            ImageView ivCurrentRelocateImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentRelocateImage == null) {
                break missingId;
            }

            id = R.id.iv_relocate_image;
            ImageView ivRelocateImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRelocateImage == null) {
                break missingId;
            }

            id = R.id.iv_start_relocate;
            ImageView ivStartRelocate = ViewBindings.findChildViewById(rootView, id);
            if (ivStartRelocate == null) {
                break missingId;
            }

            id = R.id.layout_current_relocate_image;
            CardView layoutCurrentRelocateImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrentRelocateImage == null) {
                break missingId;
            }

            id = R.id.lottie_guide_relocate;
            // findChildViewById is generic, so a view with this ID but of another class throws
            // ClassCastException at this assignment rather than reaching the null check.
            LottieAnimationView lottieGuideRelocate = ViewBindings.findChildViewById(rootView, id);
            if (lottieGuideRelocate == null) {
                break missingId;
            }

            id = R.id.tv_current_relocate_image;
            TextView tvCurrentRelocateImage = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentRelocateImage == null) {
                break missingId;
            }

            id = R.id.tv_relocate_tips;
            TextView tvRelocateTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRelocateTips == null) {
                break missingId;
            }

            id = R.id.tv_skip_relocate_tips;
            TextView tvSkipRelocateTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipRelocateTips == null) {
                break missingId;
            }

            id = R.id.tv_stop_record;
            TextView tvStopRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvStopRecord == null) {
                break missingId;
            }

            return new ViewRelocateImageDisplayBinding((ConstraintLayout) rootView, btnSkipRelocate, btnStartRelocate,
                    ivCurrentRelocateImage, ivRelocateImage, ivStartRelocate, layoutCurrentRelocateImage, lottieGuideRelocate,
                    tvCurrentRelocateImage, tvRelocateTips, tvSkipRelocateTips, tvStopRecord);
        }
        // Only a break lands here. getResourceName returns the full resource name for the message
        // and throws Resources.NotFoundException if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
