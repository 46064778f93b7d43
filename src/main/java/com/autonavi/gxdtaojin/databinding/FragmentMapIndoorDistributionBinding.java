/*
 * Binds the indoor-distribution map fragment layout to typed fields in the same way: inflate
 * creates the view tree, bind finds nine views by id, and the private constructor stores them.
 * Unlike the others, containerRl is not looked up; it is the root view itself, so containerRl and
 * getRoot() return the same object. A missing view ends binding with a NullPointerException naming
 * the first absent id in lookup order.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class FragmentMapIndoorDistributionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout containerRl;

    @NonNull
    public final View headerView;

    @NonNull
    public final ImageButton imgBtnGps;

    @NonNull
    public final ImageButton imgBtnRefresh;

    @NonNull
    public final ImageButton imgBtnZoomIn;

    @NonNull
    public final ImageButton imgBtnZoomOut;

    @NonNull
    public final ImageButton indoorHighPriceBtn;

    @NonNull
    public final ImageView ivScale;

    @NonNull
    public final LinearLayout llRefreshAndGPS;

    @NonNull
    public final TextView tvScaleValue;

    /**
     * Private; only bind calls it, passing the root view twice, once as root and once as
     * containerRl.
     */
    private FragmentMapIndoorDistributionBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerRl, @NonNull View headerView,
            @NonNull ImageButton imgBtnGps, @NonNull ImageButton imgBtnRefresh,
            @NonNull ImageButton imgBtnZoomIn, @NonNull ImageButton imgBtnZoomOut,
            @NonNull ImageButton indoorHighPriceBtn, @NonNull ImageView ivScale,
            @NonNull LinearLayout llRefreshAndGPS, @NonNull TextView tvScaleValue) {
        this.root = rootView;
        this.containerRl = containerRl;
        this.headerView = headerView;
        this.imgBtnGps = imgBtnGps;
        this.imgBtnRefresh = imgBtnRefresh;
        this.imgBtnZoomIn = imgBtnZoomIn;
        this.imgBtnZoomOut = imgBtnZoomOut;
        this.indoorHighPriceBtn = indoorHighPriceBtn;
        this.ivScale = ivScale;
        this.llRefreshAndGPS = llRefreshAndGPS;
        this.tvScaleValue = tvScaleValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * No parent, so the returned root is detached and has no container layout params.
     */
    @NonNull
    public static FragmentMapIndoorDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapIndoorDistributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater builds layout params for the root from parent
        // without adding it. Attaching happens only through the addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_map_indoor_distribution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapIndoorDistributionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // Every failed check breaks to the code after this block, where id still names the view
        // that was not found.
        missingId: {
            // Taken before any lookup, so a rootView that is not a RelativeLayout throws a
            // ClassCastException before any id is checked and never reaches the missing-id
            // message.
            RelativeLayout containerRl = (RelativeLayout) rootView;

            id = R.id.header_view;
            View headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.imgBtnGps;
            ImageButton imgBtnGps = rootView.findViewById(id);
            if (imgBtnGps == null) {
                break missingId;
            }

            id = R.id.imgBtnRefresh;
            ImageButton imgBtnRefresh = rootView.findViewById(id);
            if (imgBtnRefresh == null) {
                break missingId;
            }

            id = R.id.imgBtnZoomIn;
            ImageButton imgBtnZoomIn = rootView.findViewById(id);
            if (imgBtnZoomIn == null) {
                break missingId;
            }

            id = R.id.imgBtnZoomOut;
            ImageButton imgBtnZoomOut = rootView.findViewById(id);
            if (imgBtnZoomOut == null) {
                break missingId;
            }

            id = R.id.indoor_high_price_btn;
            ImageButton indoorHighPriceBtn = rootView.findViewById(id);
            if (indoorHighPriceBtn == null) {
                break missingId;
            }

            id = R.id.ivScale;
            ImageView ivScale = rootView.findViewById(id);
            if (ivScale == null) {
                break missingId;
            }

            id = R.id.llRefreshAndGPS;
            LinearLayout llRefreshAndGPS = rootView.findViewById(id);
            if (llRefreshAndGPS == null) {
                break missingId;
            }

            id = R.id.tvScaleValue;
            TextView tvScaleValue = rootView.findViewById(id);
            if (tvScaleValue == null) {
                break missingId;
            }

            // rootView is cast again here for the root field; both casts refer to one object.
            return new FragmentMapIndoorDistributionBinding((RelativeLayout) rootView, containerRl,
                    headerView, imgBtnGps, imgBtnRefresh, imgBtnZoomIn, imgBtnZoomOut,
                    indoorHighPriceBtn, ivScale, llRefreshAndGPS, tvScaleValue);
        }
        // Example: if llRefreshAndGPS is absent but every earlier view exists, id still holds
        // R.id.llRefreshAndGPS and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
