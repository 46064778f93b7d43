/*
 * Maps the item_gallery_list layout onto final fields: a RelativeLayout root with a FrameLayout, a
 * check box, four image views, a LinearLayout and two text views. Both inflate overloads pass the
 * inflated root to bind. bind finds each of the nine children by id and either returns the binding
 * or throws a NullPointerException naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemGalleryListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout layoutImage;

    /**
     * Typed as CheckBox, so its checked state can be read and set directly; the binding itself
     * attaches no listener.
     */
    @NonNull
    public final CheckBox mCheckBox;

    @NonNull
    public final ImageView mEditImage;

    @NonNull
    public final ImageView mImageView;

    @NonNull
    public final ImageView mInvalidImage;

    @NonNull
    public final ImageView mLeftEditImage;

    @NonNull
    public final LinearLayout mRightImageLayout;

    @NonNull
    public final TextView mTextView;

    @NonNull
    public final TextView mTextViewDeng;

    public ItemGalleryListBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout layoutImage, @NonNull CheckBox mCheckBox,
            @NonNull ImageView mEditImage, @NonNull ImageView mImageView,
            @NonNull ImageView mInvalidImage, @NonNull ImageView mLeftEditImage,
            @NonNull LinearLayout mRightImageLayout, @NonNull TextView mTextView,
            @NonNull TextView mTextViewDeng) {
        this.rootView = rootView;
        this.layoutImage = layoutImage;
        this.mCheckBox = mCheckBox;
        this.mEditImage = mEditImage;
        this.mImageView = mImageView;
        this.mInvalidImage = mInvalidImage;
        this.mLeftEditImage = mLeftEditImage;
        this.mRightImageLayout = mRightImageLayout;
        this.mTextView = mTextView;
        this.mTextViewDeng = mTextViewDeng;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGalleryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the inflated root layout params from parent
        // while returning the root itself. addView then attaches it, which requires parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_gallery_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGalleryListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before the lookup so the failure path after the block can
        // resolve the right resource name. Lookups follow the field order, from layoutImage to
        // mTextViewDeng.
        missingId: {
            id = R.id.layoutImage;
            // findChildViewById searches below the root. Views nested inside layoutImage or
            // mRightImageLayout are found as well, as long as their ids are in this hierarchy.
            FrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.mCheckBox;
            CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (mCheckBox == null) {
                break missingId;
            }

            id = R.id.mEditImage;
            ImageView mEditImage = ViewBindings.findChildViewById(rootView, id);
            if (mEditImage == null) {
                break missingId;
            }

            id = R.id.mImageView;
            ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
            if (mImageView == null) {
                break missingId;
            }

            id = R.id.mInvalidImage;
            ImageView mInvalidImage = ViewBindings.findChildViewById(rootView, id);
            if (mInvalidImage == null) {
                break missingId;
            }

            id = R.id.mLeftEditImage;
            ImageView mLeftEditImage = ViewBindings.findChildViewById(rootView, id);
            if (mLeftEditImage == null) {
                break missingId;
            }

            id = R.id.mRightImageLayout;
            LinearLayout mRightImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (mRightImageLayout == null) {
                break missingId;
            }

            id = R.id.mTextView;
            TextView mTextView = ViewBindings.findChildViewById(rootView, id);
            if (mTextView == null) {
                break missingId;
            }

            id = R.id.mTextViewDeng;
            TextView mTextViewDeng = ViewBindings.findChildViewById(rootView, id);
            if (mTextViewDeng == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the RelativeLayout cast throws
            // ClassCastException for a root of any other type.
            return new ItemGalleryListBinding((RelativeLayout) rootView, layoutImage, mCheckBox,
                    mEditImage, mImageView, mInvalidImage, mLeftEditImage, mRightImageLayout,
                    mTextView, mTextViewDeng);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
