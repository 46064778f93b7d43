/*
 * Binds the preview map fragment layout, whose root is a FrameLayout, to typed fields. These cover
 * a refresh button, the title layout, a category label, and one each of the mapcontroller
 * package's MapZoomSwitchView, MapGPSView and MapScaleView types. inflate builds the tree and
 * calls bind. bind looks up six ids in order, wraps the title layout in its own binding, and
 * builds the instance only if all are present. Otherwise it throws a NullPointerException with the
 * resource name of the first id it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public final class FragmentPoiroadRecMapPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageButton imgBtnRefresh;

    @NonNull
    public final BaseTitleLayoutBinding mTitleLayout;

    @NonNull
    public final MapZoomSwitchView mainMapViewZoomSwitch;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final MapGPSView uctLmGps;

    @NonNull
    public final MapScaleView uctLmScale;

    /**
     * Private; bind supplies every argument after checking each one for null.
     */
    private FragmentPoiroadRecMapPreviewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton imgBtnRefresh, @NonNull BaseTitleLayoutBinding mTitleLayout,
            @NonNull MapZoomSwitchView mainMapViewZoomSwitch, @NonNull TextView tvCategory,
            @NonNull MapGPSView uctLmGps, @NonNull MapScaleView uctLmScale) {
        this.root = rootView;
        this.imgBtnRefresh = imgBtnRefresh;
        this.mTitleLayout = mTitleLayout;
        this.mainMapViewZoomSwitch = mainMapViewZoomSwitch;
        this.tvCategory = tvCategory;
        this.uctLmGps = uctLmGps;
        this.uctLmScale = uctLmScale;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPoiroadRecMapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPoiroadRecMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the root's layout params here. The separate addView
        // attaches it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_poiroad_rec_map_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPoiroadRecMapPreviewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // A null lookup breaks out of this block with id left at the failing view's id, for the
        // message below.
        missingId: {
            id = R.id.imgBtnRefresh;
            ImageButton imgBtnRefresh = rootView.findViewById(id);
            if (imgBtnRefresh == null) {
                break missingId;
            }

            id = R.id.mTitleLayout;
            View mTitleLayout = rootView.findViewById(id);
            if (mTitleLayout == null) {
                break missingId;
            }
            // Bound straight after its lookup, from the found included view rather than from
            // rootView.
            BaseTitleLayoutBinding binding_mTitleLayout = BaseTitleLayoutBinding.bind(mTitleLayout);

            id = R.id.main_map_view_zoom_switch;
            MapZoomSwitchView mainMapViewZoomSwitch = rootView.findViewById(id);
            if (mainMapViewZoomSwitch == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = rootView.findViewById(id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.uct_lm_gps;
            MapGPSView uctLmGps = rootView.findViewById(id);
            if (uctLmGps == null) {
                break missingId;
            }

            id = R.id.uct_lm_scale;
            MapScaleView uctLmScale = rootView.findViewById(id);
            if (uctLmScale == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the layout's top-level
            // view to be a FrameLayout.
            return new FragmentPoiroadRecMapPreviewBinding((FrameLayout) rootView, imgBtnRefresh,
                    binding_mTitleLayout, mainMapViewZoomSwitch, tvCategory, uctLmGps, uctLmScale);
        }
        // For example, a missing uct_lm_scale leaves id at R.id.uct_lm_scale, so that resource's
        // name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
