/*
 * Wraps the inflated map-area-detail fragment layout so callers reach its views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, which looks up
 * eleven views by id in a fixed order. It wraps the two included sub-layouts in their own binding
 * classes and passes everything to the private constructor. If any lookup returns null, bind stops
 * at that view and throws a NullPointerException naming its resource id, so an instance is created
 * only when every field can be filled.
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

/**
 * Holds references only: every field is final and set once in the constructor, so a binding always
 * describes the view tree it was bound to.
 */
public final class FragmentMapAreaDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LayoutGetTaskBottomBinding getTaskBottom;

    @NonNull
    public final ImageButton imgBtnRefresh;

    @NonNull
    public final ImageButton imgBtnZoomIn;

    @NonNull
    public final ImageButton imgBtnZoomOut;

    @NonNull
    public final ImageView ivScale;

    @NonNull
    public final ImageView ivWholearea;

    @NonNull
    public final LinearLayout llRefresh;

    @NonNull
    public final BaseTitleLayoutBinding mTitleLayout;

    @NonNull
    public final RelativeLayout mapLayout;

    @NonNull
    public final ImageView taskReport;

    @NonNull
    public final TextView tvScaleValue;

    /**
     * Private so that bind is the only way to create an instance; it does no checks of its own and
     * relies on bind having rejected null views.
     */
    private FragmentMapAreaDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutGetTaskBottomBinding getTaskBottom,
            @NonNull ImageButton imgBtnRefresh, @NonNull ImageButton imgBtnZoomIn,
            @NonNull ImageButton imgBtnZoomOut, @NonNull ImageView ivScale,
            @NonNull ImageView ivWholearea, @NonNull LinearLayout llRefresh,
            @NonNull BaseTitleLayoutBinding mTitleLayout, @NonNull RelativeLayout mapLayout,
            @NonNull ImageView taskReport, @NonNull TextView tvScaleValue) {
        this.root = rootView;
        this.getTaskBottom = getTaskBottom;
        this.imgBtnRefresh = imgBtnRefresh;
        this.imgBtnZoomIn = imgBtnZoomIn;
        this.imgBtnZoomOut = imgBtnZoomOut;
        this.ivScale = ivScale;
        this.ivWholearea = ivWholearea;
        this.llRefresh = llRefresh;
        this.mTitleLayout = mTitleLayout;
        this.mapLayout = mapLayout;
        this.taskReport = taskReport;
        this.tvScaleValue = tvScaleValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Shortcut with no parent: the root view gets no layout params from a container and is left
     * detached for the caller to add or set as content.
     */
    @NonNull
    public static FragmentMapAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params for the
        // root, and the addView below does the attaching. When attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_map_area_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds to a view tree that already exists, such as one inflated elsewhere; rootView must
     * itself be a RelativeLayout, because it is cast for the root field.
     */
    @NonNull
    public static FragmentMapAreaDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // A missing view breaks out of this labeled block; control then falls to the code after it
        // with id still set to the lookup that failed.
        missingId: {
            id = R.id.get_task_bottom;
            View getTaskBottom = rootView.findViewById(id);
            if (getTaskBottom == null) {
                break missingId;
            }
            // Bound as soon as it is found; the nested class's bind receives the included layout's
            // view, not rootView.
            LayoutGetTaskBottomBinding binding_getTaskBottom = LayoutGetTaskBottomBinding.bind(getTaskBottom);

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

            id = R.id.ivScale;
            ImageView ivScale = rootView.findViewById(id);
            if (ivScale == null) {
                break missingId;
            }

            id = R.id.ivWholearea;
            ImageView ivWholearea = rootView.findViewById(id);
            if (ivWholearea == null) {
                break missingId;
            }

            id = R.id.llRefresh;
            LinearLayout llRefresh = rootView.findViewById(id);
            if (llRefresh == null) {
                break missingId;
            }

            id = R.id.mTitleLayout;
            View mTitleLayout = rootView.findViewById(id);
            if (mTitleLayout == null) {
                break missingId;
            }
            BaseTitleLayoutBinding binding_mTitleLayout = BaseTitleLayoutBinding.bind(mTitleLayout);

            id = R.id.map_layout;
            RelativeLayout mapLayout = rootView.findViewById(id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.taskReport;
            ImageView taskReport = rootView.findViewById(id);
            if (taskReport == null) {
                break missingId;
            }

            id = R.id.tvScaleValue;
            TextView tvScaleValue = rootView.findViewById(id);
            if (tvScaleValue == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast assumes the layout's
            // top-level view is a RelativeLayout.
            return new FragmentMapAreaDetailBinding((RelativeLayout) rootView, binding_getTaskBottom,
                    imgBtnRefresh, imgBtnZoomIn, imgBtnZoomOut, ivScale, ivWholearea, llRefresh,
                    binding_mTitleLayout, mapLayout, taskReport, tvScaleValue);
        }
        // Turns the failing id into its resource name for the message. For example, if
        // imgBtnZoomOut is absent, id still holds R.id.imgBtnZoomOut and the exception names that
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
