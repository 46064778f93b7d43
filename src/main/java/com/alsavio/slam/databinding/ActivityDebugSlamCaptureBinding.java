/*
 * Inflates the debug capture layout and holds its ConstraintLayout root, plus a map view, a
 * TextureView and three text views for fps, video duration and vins. inflate leads to bind, which
 * looks up each child by id in a fixed order. It either returns a complete binding or throws
 * NullPointerException naming the first missing id. contentLayout is never looked up: it is the
 * root itself, so both fields refer to one object.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.maps.AutoMapView;

import unnamed.ResourceIds3;

public final class ActivityDebugSlamCaptureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AutoMapView mapSlam;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvFps;

    @NonNull
    public final TextView tvVideoDuration;

    @NonNull
    public final TextView tvVins;

    public ActivityDebugSlamCaptureBinding(@NonNull ConstraintLayout rootView,
            @NonNull AutoMapView mapSlam, @NonNull ConstraintLayout contentLayout,
            @NonNull TextureView textureView, @NonNull TextView tvFps,
            @NonNull TextView tvVideoDuration, @NonNull TextView tvVins) {
        this.rootView = rootView;
        this.mapSlam = mapSlam;
        this.contentLayout = contentLayout;
        this.textureView = textureView;
        this.tvFps = tvFps;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVins = tvVins;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugSlamCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent without attachment, so the root is created without
        // container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugSlamCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. Attaching is done by hand afterwards and
        // needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(ResourceIds3.Layout.activity_debug_slam_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugSlamCaptureBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Lookups run map, texture, fps, duration, then vins, and the first null wins. If both
        // tv_fps and tv_vins are missing, id is left on tv_fps and only that name is reported.
        missingId: {
            id = ResourceIds3.Id.map_slam;
            AutoMapView mapSlam = ViewBindings.findChildViewById(rootView, id);
            if (mapSlam == null) {
                break missingId;
            }

            // No lookup and no id update happen here, so the reported id can never be this one. A
            // root that is not a ConstraintLayout throws ClassCastException at this cast, after
            // the map lookup but before any later lookup.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds3.Id.texture_view;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = ResourceIds3.Id.tv_fps;
            TextView tvFps = ViewBindings.findChildViewById(rootView, id);
            if (tvFps == null) {
                break missingId;
            }

            id = ResourceIds3.Id.tv_video_duration;
            TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = ResourceIds3.Id.tv_vins;
            TextView tvVins = ViewBindings.findChildViewById(rootView, id);
            if (tvVins == null) {
                break missingId;
            }

            return new ActivityDebugSlamCaptureBinding((ConstraintLayout) rootView, mapSlam,
                    contentLayout, textureView, tvFps, tvVideoDuration, tvVins);
        }
        // getResourceName turns the id into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
