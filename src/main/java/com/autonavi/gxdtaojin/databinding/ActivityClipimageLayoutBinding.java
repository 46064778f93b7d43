package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.userinfo.clip.ClipImageView;

/**
 * Binding for activity_clipimage_layout. The root and bottom are both RelativeLayouts but are
 * distinct views, with bottom found among the root's children.
 */
public final class ActivityClipimageLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout bottom;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ClipImageView clipImageView;

    @NonNull
    public final TextView clip;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Constructor order is root, bottom, cancel, clip, clipImageView, which differs from the field
     * order. cancel and clip are both TextViews, so swapping them compiles silently.
     */
    public ActivityClipimageLayoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ClipImageView clipImageView) {
        this.rootView = relativeLayout;
        this.bottom = relativeLayout2;
        this.cancel = textView;
        this.clip = textView2;
        this.clipImageView = clipImageView;
    }

    @NonNull
    public static ActivityClipimageLayoutBinding bind(@NonNull View view) {
        // Each lookup stores its id in i first. If clip is missing, the exception names clip even
        // when clip_image_view is also absent.
        int i = R.id.bottom;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bottom);
        if (relativeLayout != null) {
            i = R.id.cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cancel);
            if (textView != null) {
                i = R.id.clip;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.clip);
                if (textView2 != null) {
                    i = R.id.clip_image_view;
                    ClipImageView clipImageView = (ClipImageView) ViewBindings.findChildViewById(view, R.id.clip_image_view);
                    if (clipImageView != null) {
                        return new ActivityClipimageLayoutBinding((RelativeLayout) view, relativeLayout, textView, textView2, clipImageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityClipimageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityClipimageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_clipimage_layout, viewGroup, false);
        // z true needs a non-null viewGroup, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
