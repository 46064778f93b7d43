/*
 * Binds a clickable settings row, with a button, a status text and a title text found inside the
 * parent the layout is inflated into. inflate attaches the layout's views to parent and binds
 * parent itself, so the root is the caller's container. bind looks up the three IDs in order and
 * throws naming the first one that is absent.
 */
package com.autonavi.collection.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources;

public final class ViewCameraSettingItemViewTypeClickableBinding implements ViewBinding {
    /**
     * Not cast; after inflate this is the parent passed in, not a view from this layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView titleTextView;

    public ViewCameraSettingItemViewTypeClickableBinding(@NonNull View rootView,
            @NonNull Button button, @NonNull TextView statusTextView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.button = button;
        this.statusTextView = statusTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCameraSettingItemViewTypeClickableBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected here before inflating, since @NonNull does not stop one at run
        // time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, which leaves no detached option.
        inflater.inflate(AppResources.LayoutIds.view_camera_setting_item_view_type_clickable, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCameraSettingItemViewTypeClickableBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId:
        {
            id = AppResources.ViewIds.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = AppResources.ViewIds.statusTextView;
            TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ViewCameraSettingItemViewTypeClickableBinding(rootView, button,
                    statusTextView, titleTextView);
        }
        // id names the failed lookup; if button and titleTextView are both absent, only button is
        // reported because lookups stop at the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
