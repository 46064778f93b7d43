/*
 * Binds the fragment_map_poiarea_working layout to typed fields, including the custom
 * AutoSwitchTextViewN and RoadConditionReportView views and two nested bindings for the included
 * bottom and title layouts. Both inflate methods build the tree and pass its root to bind; bind
 * resolves every required child by id in a fixed order and hands the results to the private
 * constructor. Binding either fully succeeds or throws a NullPointerException naming the first id
 * not found, so every view listed here must exist in that layout file, and a view renamed or
 * removed there must be changed here too.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;
import com.autonavi.gxdtaojin.base.view.RoadConditionReportView;

public final class FragmentMapPoiareaWorkingBinding implements ViewBinding {
    /**
     * The layout's own RelativeLayout root, handed back by getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Custom view class from the base view package; the lookup is typed, so the layout must
     * declare this exact class for the id area_working_switch_text_view.
     */
    @NonNull
    public final AutoSwitchTextViewN areaWorkingSwitchTextView;

    /**
     * Typed wrapper over the included bottom layout, built in bind from the bottom_layout view.
     */
    @NonNull
    public final LayoutMapWorkingBottomBinding bottomLayout;

    @NonNull
    public final Button btnSimulateData;

    @NonNull
    public final Button btnSimulateDataAll;

    @NonNull
    public final EditText etSimulateDataCount;

    @NonNull
    public final EditText etSimulateDataCountAll;

    @NonNull
    public final EditText etSimulateDataOri;

    /**
     * Looked up by id guide_container_layout like any other child; no content is added to it here.
     */
    @NonNull
    public final RelativeLayout guideContainerLayout;

    @NonNull
    public final ImageView ivAddRoad;

    @NonNull
    public final ImageView ivRoadReport;

    @NonNull
    public final ImageView ivWholeArea;

    @NonNull
    public final LinearLayout llAreaInfo;

    @NonNull
    public final LinearLayout llSimulateData;

    @NonNull
    public final LinearLayout llSimulateDataAll;

    /**
     * Filled in bind by casting the root view, not by a child lookup, so it is the same object as
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout areaWorkingLayout;

    @NonNull
    public final RelativeLayout mapLayout;

    /**
     * Custom report view resolved by id roadReportView; the layout must use this class for that
     * id.
     */
    @NonNull
    public final RoadConditionReportView roadReportView;

    /**
     * Uses TitleMapAreaWorkingBinding rather than a shared title binding, so the view with id
     * titleLayout must match that included layout.
     */
    @NonNull
    public final TitleMapAreaWorkingBinding titleLayout;

    @NonNull
    public final TextView tvExpireTime;

    @NonNull
    public final TextView tvPoiPrice;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final TextView workingTaskInfoEditInfo;

    /**
     * Private, so instances come only from bind. The argument list is positional and must match
     * the call in bind exactly: mRlAreaWorkingLayout sits between llSimulateDataAll and mapLayout,
     * and a view added or moved here must be moved there too.
     */
    private FragmentMapPoiareaWorkingBinding(@NonNull RelativeLayout rootView,
            @NonNull AutoSwitchTextViewN areaWorkingSwitchTextView, @NonNull LayoutMapWorkingBottomBinding bottomLayout,
            @NonNull Button btnSimulateData, @NonNull Button btnSimulateDataAll, @NonNull EditText etSimulateDataCount,
            @NonNull EditText etSimulateDataCountAll, @NonNull EditText etSimulateDataOri,
            @NonNull RelativeLayout guideContainerLayout, @NonNull ImageView ivAddRoad, @NonNull ImageView ivRoadReport,
            @NonNull ImageView ivWholeArea, @NonNull LinearLayout llAreaInfo, @NonNull LinearLayout llSimulateData,
            @NonNull LinearLayout llSimulateDataAll, @NonNull RelativeLayout mRlAreaWorkingLayout,
            @NonNull RelativeLayout mapLayout, @NonNull RoadConditionReportView roadReportView,
            @NonNull TitleMapAreaWorkingBinding titleLayout, @NonNull TextView tvExpireTime,
            @NonNull TextView tvPoiPrice, @NonNull TextView tvTotalPrice, @NonNull TextView workingTaskInfoEditInfo) {
        this.rootLayout = rootView;
        this.areaWorkingSwitchTextView = areaWorkingSwitchTextView;
        this.bottomLayout = bottomLayout;
        this.btnSimulateData = btnSimulateData;
        this.btnSimulateDataAll = btnSimulateDataAll;
        this.etSimulateDataCount = etSimulateDataCount;
        this.etSimulateDataCountAll = etSimulateDataCountAll;
        this.etSimulateDataOri = etSimulateDataOri;
        this.guideContainerLayout = guideContainerLayout;
        this.ivAddRoad = ivAddRoad;
        this.ivRoadReport = ivRoadReport;
        this.ivWholeArea = ivWholeArea;
        this.llAreaInfo = llAreaInfo;
        this.llSimulateData = llSimulateData;
        this.llSimulateDataAll = llSimulateDataAll;
        this.areaWorkingLayout = mRlAreaWorkingLayout;
        this.mapLayout = mapLayout;
        this.roadReportView = roadReportView;
        this.titleLayout = titleLayout;
        this.tvExpireTime = tvExpireTime;
        this.tvPoiPrice = tvPoiPrice;
        this.tvTotalPrice = tvTotalPrice;
        this.workingTaskInfoEditInfo = workingTaskInfoEditInfo;
    }

    /**
     * Returns the same root that bind received, typed as RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Calls the three-argument form with a null parent, so root layout_* attributes cannot be
     * turned into LayoutParams and are dropped.
     */
    @NonNull
    public static FragmentMapPoiareaWorkingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView runs on it.
     */
    @NonNull
    public static FragmentMapPoiareaWorkingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build fitting LayoutParams; attaching stays false
        // so the returned view is the layout root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.fragment_map_poiarea_working, parent, false);
        if (attachToParent) {
            // Attaches the inflated root by hand after inflation instead of letting inflate do it.
            parent.addView(root);
        }
        // Any missing view makes bind throw here, so the view has already been added to parent
        // when that happens.
        return bind(root);
    }

    /**
     * id is overwritten before every lookup, so on a missing view the labeled break carries the
     * failing id out of the block to the error code. No view is checked twice, and lookups stop at
     * the first failure.
     */
    @NonNull
    public static FragmentMapPoiareaWorkingBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id and report it below.
        int id;
        missingId: {
            id = R.id.area_working_switch_text_view;
            // findChildViewById searches below rootView only and returns null for a missing id,
            // which triggers the break on the next line.
            AutoSwitchTextViewN areaWorkingSwitchTextView = ViewBindings.findChildViewById(rootView, id);
            if (areaWorkingSwitchTextView == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // Binding the included bottom layout happens as soon as its view is found, before the
            // remaining lookups run.
            LayoutMapWorkingBottomBinding bindingBottomLayout = LayoutMapWorkingBottomBinding.bind(bottomLayout);
            id = R.id.btnSimulateData;
            Button btnSimulateData = ViewBindings.findChildViewById(rootView, id);
            if (btnSimulateData == null) {
                break missingId;
            }
            id = R.id.btnSimulateDataAll;
            Button btnSimulateDataAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSimulateDataAll == null) {
                break missingId;
            }
            id = R.id.etSimulateDataCount;
            EditText etSimulateDataCount = ViewBindings.findChildViewById(rootView, id);
            if (etSimulateDataCount == null) {
                break missingId;
            }
            id = R.id.etSimulateDataCountAll;
            EditText etSimulateDataCountAll = ViewBindings.findChildViewById(rootView, id);
            if (etSimulateDataCountAll == null) {
                break missingId;
            }
            id = R.id.etSimulateDataOri;
            EditText etSimulateDataOri = ViewBindings.findChildViewById(rootView, id);
            if (etSimulateDataOri == null) {
                break missingId;
            }
            id = R.id.guide_container_layout;
            RelativeLayout guideContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideContainerLayout == null) {
                break missingId;
            }
            id = R.id.ivAddRoad;
            ImageView ivAddRoad = ViewBindings.findChildViewById(rootView, id);
            if (ivAddRoad == null) {
                break missingId;
            }
            id = R.id.ivRoadReport;
            ImageView ivRoadReport = ViewBindings.findChildViewById(rootView, id);
            if (ivRoadReport == null) {
                break missingId;
            }
            id = R.id.ivWholeArea;
            ImageView ivWholeArea = ViewBindings.findChildViewById(rootView, id);
            if (ivWholeArea == null) {
                break missingId;
            }
            id = R.id.llAreaInfo;
            LinearLayout llAreaInfo = ViewBindings.findChildViewById(rootView, id);
            if (llAreaInfo == null) {
                break missingId;
            }
            id = R.id.llSimulateData;
            LinearLayout llSimulateData = ViewBindings.findChildViewById(rootView, id);
            if (llSimulateData == null) {
                break missingId;
            }
            id = R.id.llSimulateDataAll;
            LinearLayout llSimulateDataAll = ViewBindings.findChildViewById(rootView, id);
            if (llSimulateDataAll == null) {
                break missingId;
            }
            // The root itself, cast without a null check; a non-RelativeLayout root throws
            // ClassCastException here before the remaining lookups.
            RelativeLayout mRlAreaWorkingLayout = (RelativeLayout) rootView;
            id = R.id.map_layout;
            RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }
            id = R.id.roadReportView;
            RoadConditionReportView roadReportView = ViewBindings.findChildViewById(rootView, id);
            if (roadReportView == null) {
                break missingId;
            }
            id = R.id.titleLayout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The title view is found first and then wrapped in its own binding class.
            TitleMapAreaWorkingBinding bindingTitleLayout = TitleMapAreaWorkingBinding.bind(titleLayout);
            id = R.id.tvExpireTime;
            TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireTime == null) {
                break missingId;
            }
            id = R.id.tvPoiPrice;
            TextView tvPoiPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPoiPrice == null) {
                break missingId;
            }
            id = R.id.tvTotalPrice;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }
            id = R.id.working_task_info_edit_info;
            TextView workingTaskInfoEditInfo = ViewBindings.findChildViewById(rootView, id);
            if (workingTaskInfoEditInfo == null) {
                break missingId;
            }

            // rootView appears twice, as rootLayout and again as mRlAreaWorkingLayout, which
            // becomes areaWorkingLayout.
            return new FragmentMapPoiareaWorkingBinding((RelativeLayout) rootView, areaWorkingSwitchTextView,
                    bindingBottomLayout, btnSimulateData, btnSimulateDataAll, etSimulateDataCount,
                    etSimulateDataCountAll, etSimulateDataOri, guideContainerLayout, ivAddRoad, ivRoadReport,
                    ivWholeArea, llAreaInfo, llSimulateData, llSimulateDataAll, mRlAreaWorkingLayout, mapLayout,
                    roadReportView, bindingTitleLayout, tvExpireTime, tvPoiPrice, tvTotalPrice,
                    workingTaskInfoEditInfo);
        }
        // Reached only by a break. getResourceName turns the stored id into a package:type/entry
        // name, so a missing tvPoiPrice yields a message ending in id/tvPoiPrice.
        String missingId = rootView.getResources().getResourceName(id);
        // Uses NullPointerException to report the missing view; callers of either inflate method
        // see it too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
