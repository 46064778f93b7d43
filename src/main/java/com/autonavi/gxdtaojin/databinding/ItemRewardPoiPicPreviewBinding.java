/*
 * Wraps the item_reward_poi_pic_preview layout, a RelativeLayout holding one TextView. bind looks
 * that TextView up by id and throws a NullPointerException naming R.id.mTextView when it is
 * absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemRewardPoiPicPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView mTextView;

    private ItemRewardPoiPicPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView mTextView) {
        this.rootView = rootView;
        this.mTextView = mTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRewardPoiPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRewardPoiPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and is added to parent afterwards only when
        // attachToParent is true; in that case parent must be non-null.
        View root = inflater.inflate(R.layout.item_reward_poi_pic_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRewardPoiPicPreviewBinding bind(@NonNull View rootView) {
        // With only one child there is no labeled block or id variable; R.id.mTextView is used
        // directly in both the lookup and the error message.
        TextView mTextView = rootView.findViewById(R.id.mTextView);
        if (mTextView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.mTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException when the root view is not a RelativeLayout.
        return new ItemRewardPoiPicPreviewBinding((RelativeLayout) rootView, mTextView);
    }
}
