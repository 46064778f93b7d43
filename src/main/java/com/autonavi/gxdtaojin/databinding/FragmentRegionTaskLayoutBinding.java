/*
 * Binds the region task map layout, rooted in a ConstraintLayout, to four typed fields: a
 * MapGPSView, an ImageButton, a MapZoomSwitchView and a MapScaleView. inflate builds the tree and
 * calls bind, which looks up the four ids in order and creates the binding only if each is found.
 * Otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public final class FragmentRegionTaskLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MapGPSView contractTaskBtnGps;

    @NonNull
    public final ImageButton contractTaskBtnMytask;

    @NonNull
    public final MapZoomSwitchView contractTaskBtnZoomSwitch;

    @NonNull
    public final MapScaleView contractTaskMsvScale;

    /**
     * Private; only bind constructs instances, after checking all four views.
     */
    private FragmentRegionTaskLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MapGPSView contractTaskBtnGps, @NonNull ImageButton contractTaskBtnMytask,
            @NonNull MapZoomSwitchView contractTaskBtnZoomSwitch,
            @NonNull MapScaleView contractTaskMsvScale) {
        this.root = rootView;
        this.contractTaskBtnGps = contractTaskBtnGps;
        this.contractTaskBtnMytask = contractTaskBtnMytask;
        this.contractTaskBtnZoomSwitch = contractTaskBtnZoomSwitch;
        this.contractTaskMsvScale = contractTaskMsvScale;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRegionTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegionTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params because attachToRoot is false. Attaching is left to
        // the addView below, which needs parent non-null.
        View root = inflater.inflate(R.layout.fragment_region_task_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegionTaskLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // Any null lookup breaks out of this block; id then still holds the failing id.
        missingId: {
            id = R.id.contract_task_btn_gps;
            MapGPSView contractTaskBtnGps = rootView.findViewById(id);
            if (contractTaskBtnGps == null) {
                break missingId;
            }

            id = R.id.contract_task_btn_mytask;
            ImageButton contractTaskBtnMytask = rootView.findViewById(id);
            if (contractTaskBtnMytask == null) {
                break missingId;
            }

            id = R.id.contract_task_btn_zoom_switch;
            MapZoomSwitchView contractTaskBtnZoomSwitch = rootView.findViewById(id);
            if (contractTaskBtnZoomSwitch == null) {
                break missingId;
            }

            id = R.id.contract_task_msv_scale;
            MapScaleView contractTaskMsvScale = rootView.findViewById(id);
            if (contractTaskMsvScale == null) {
                break missingId;
            }

            // The cast assumes the layout's top-level view is a ConstraintLayout; it runs only
            // after all four lookups succeed.
            return new FragmentRegionTaskLayoutBinding((ConstraintLayout) rootView,
                    contractTaskBtnGps, contractTaskBtnMytask, contractTaskBtnZoomSwitch,
                    contractTaskMsvScale);
        }
        // Example: if contract_task_msv_scale is absent, the three earlier views were found, so id
        // holds R.id.contract_task_msv_scale and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
