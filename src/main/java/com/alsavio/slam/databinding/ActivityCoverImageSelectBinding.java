/*
 * Inflates the cover image selection layout and holds its root LinearLayout with four child views:
 * a top bar, a shoot button, an image player and a recycler view. Both inflate overloads end in
 * bind, which looks up each view by id in a fixed order. It then either builds the binding or
 * throws NullPointerException naming the first missing view. bind never returns a partial binding.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.autonavi.gxdtaojin.widget.TopBarView;
import com.alsavio.slam.widgets.ImagePlayerAutoView;

import unnamed.ResourceIds3;

public final class ActivityCoverImageSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TopBarView barSlamCollect;

    @NonNull
    public final IconTextButton btnShoot;

    @NonNull
    public final ImagePlayerAutoView imagePlayer;

    @NonNull
    public final RecyclerView rvSelectPath;

    public ActivityCoverImageSelectBinding(@NonNull LinearLayout rootView,
            @NonNull TopBarView barSlamCollect, @NonNull IconTextButton btnShoot,
            @NonNull ImagePlayerAutoView imagePlayer, @NonNull RecyclerView rvSelectPath) {
        this.rootView = rootView;
        this.barSlamCollect = barSlamCollect;
        this.btnShoot = btnShoot;
        this.imagePlayer = imagePlayer;
        this.rvSelectPath = rvSelectPath;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoverImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoverImageSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies
        // LayoutParams; the view is added afterwards. parent must be non-null when attachToParent
        // is true, or addView throws NullPointerException.
        View root = inflater.inflate(ResourceIds3.Layout.activity_cover_image_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoverImageSelectBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the view that was not
        // found. For example, if btn_shoot is absent, id holds ResourceIds3.Id.btn_shoot and the
        // message reads like "Missing required view with ID: <package>:id/btn_shoot".
        missingId: {
            id = ResourceIds3.Id.bar_slam_collect;
            TopBarView barSlamCollect = ViewBindings.findChildViewById(rootView, id);
            if (barSlamCollect == null) {
                break missingId;
            }

            id = ResourceIds3.Id.btn_shoot;
            IconTextButton btnShoot = ViewBindings.findChildViewById(rootView, id);
            if (btnShoot == null) {
                break missingId;
            }

            id = ResourceIds3.Id.image_player;
            ImagePlayerAutoView imagePlayer = ViewBindings.findChildViewById(rootView, id);
            if (imagePlayer == null) {
                break missingId;
            }

            id = ResourceIds3.Id.rv_select_path;
            RecyclerView rvSelectPath = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectPath == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a root of another type throws
            // ClassCastException.
            return new ActivityCoverImageSelectBinding((LinearLayout) rootView, barSlamCollect,
                    btnShoot, imagePlayer, rvSelectPath);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
