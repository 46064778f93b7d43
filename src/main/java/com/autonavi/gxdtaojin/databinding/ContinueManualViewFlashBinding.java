/*
 * Binds one inflated continue_manual_view_flash layout to typed fields: a LinearLayout named
 * landscape and one named portrait, plus an ImageView for each, under a LinearLayout root. Both
 * inflate methods create the tree and pass its root to bind, which can also wrap a root inflated
 * elsewhere. bind requires all four views to exist at once in the same tree and throws
 * NullPointerException naming the first missing id. It does not choose between the landscape and
 * portrait views; callers get all four.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ContinueManualViewFlashBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView flashImageForLandscape;

    @NonNull
    public final ImageView flashImageForPortrait;

    /**
     * Found by id under the root; bind requires it to be present even in a tree that also holds
     * portrait, so both containers exist in every binding made by bind.
     */
    @NonNull
    public final LinearLayout landscape;

    @NonNull
    public final LinearLayout portrait;

    public ContinueManualViewFlashBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView flashImageForLandscape, @NonNull ImageView flashImageForPortrait,
            @NonNull LinearLayout landscape, @NonNull LinearLayout portrait) {
        this.rootView = rootView;
        this.flashImageForLandscape = flashImageForLandscape;
        this.flashImageForPortrait = flashImageForPortrait;
        this.landscape = landscape;
        this.portrait = portrait;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinueManualViewFlashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContinueManualViewFlashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent only shapes the root's layout params, and attaching
        // is done by hand, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.continue_manual_view_flash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContinueManualViewFlashBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id in "id".
        int id;
        missingId: {
            // The two image views are checked before their containers, so if
            // flash_image_for_landscape and landscape are both missing, the message names
            // flash_image_for_landscape.
            id = R.id.flash_image_for_landscape;
            ImageView flashImageForLandscape = ViewBindings.findChildViewById(rootView, id);
            if (flashImageForLandscape == null) {
                break missingId;
            }

            id = R.id.flash_image_for_portrait;
            ImageView flashImageForPortrait = ViewBindings.findChildViewById(rootView, id);
            if (flashImageForPortrait == null) {
                break missingId;
            }

            id = R.id.landscape;
            LinearLayout landscape = ViewBindings.findChildViewById(rootView, id);
            if (landscape == null) {
                break missingId;
            }

            id = R.id.portrait;
            LinearLayout portrait = ViewBindings.findChildViewById(rootView, id);
            if (portrait == null) {
                break missingId;
            }

            // The LinearLayout cast of the root happens only here, after all four views were
            // found, so a wrong root type fails with ClassCastException and not the missing-view
            // exception.
            return new ContinueManualViewFlashBinding((LinearLayout) rootView,
                    flashImageForLandscape, flashImageForPortrait, landscape, portrait);
        }
        // Turns the id left by the break into its resource name for the exception text; a
        // successful bind never reaches it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
