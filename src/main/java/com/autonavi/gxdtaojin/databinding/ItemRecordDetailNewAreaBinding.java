/*
 * Binds the item_record_detail_new_area layout: a MotionLayout root holding an IconTextButton, a
 * LinearLayout, three TextViews and a line view. bind resolves the six children one at a time and
 * throws on the first one absent, naming that ID. The root itself fills two fields. The inflate
 * overloads create the view tree and hand it to bind, and getRoot returns the MotionLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.IconTextButton;

public final class ItemRecordDetailNewAreaBinding implements ViewBinding {

/**
 * Returned by getRoot, and the same object as motionLayoutRecordDetailNewArea, because bind passes
 * its single cast of the root for both constructor arguments.
 */
@NonNull
public final MotionLayout rootView;

@NonNull
public final IconTextButton btnExpandFloorInfo;

@NonNull
public final LinearLayout layoutFloorList;

@NonNull
public final MotionLayout motionLayoutRecordDetailNewArea;

@NonNull
public final TextView tvBuildingAuditResult;

@NonNull
public final TextView tvBuildingDistance;

@NonNull
public final TextView tvBuildingTitle;

@NonNull
public final View viewLine;

public ItemRecordDetailNewAreaBinding(@NonNull MotionLayout rootView,
    @NonNull IconTextButton btnExpandFloorInfo, @NonNull LinearLayout layoutFloorList,
    @NonNull MotionLayout motionLayoutRecordDetailNewArea, @NonNull TextView tvBuildingAuditResult, @NonNull TextView tvBuildingDistance,
    @NonNull TextView tvBuildingTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnExpandFloorInfo = btnExpandFloorInfo;
    this.layoutFloorList = layoutFloorList;
    this.motionLayoutRecordDetailNewArea = motionLayoutRecordDetailNewArea;
    this.tvBuildingAuditResult = tvBuildingAuditResult;
    this.tvBuildingDistance = tvBuildingDistance;
    this.tvBuildingTitle = tvBuildingTitle;
    this.viewLine = viewLine;
}

@NonNull
public static ItemRecordDetailNewAreaBinding bind(@NonNull View view) {
    // id tracks the ID under lookup, so the thrown message names the first missing view in the
    // order below. For example, if both layout_floor_list and view_line are absent,
    // layout_floor_list is reported.
    int id = R.id.btn_expand_floor_info;
    // findChildViewById searches below the root, so each of these six IDs must belong to a
    // descendant; an ID carried only by the root would not match.
    IconTextButton btnExpandFloorInfo = ViewBindings.findChildViewById(view, R.id.btn_expand_floor_info);
    if (btnExpandFloorInfo != null) {
        id = R.id.layout_floor_list;
        LinearLayout layoutFloorList = ViewBindings.findChildViewById(view, R.id.layout_floor_list);
        if (layoutFloorList != null) {
            // This is taken from the root by a cast, not by a child search, so it never counts as
            // missing and leaves id unchanged. A root that is not a MotionLayout throws
            // ClassCastException.
            MotionLayout motionLayoutRecordDetailNewArea = (MotionLayout) view;
            id = R.id.tv_building_audit_result;
            TextView tvBuildingAuditResult = ViewBindings.findChildViewById(view, R.id.tv_building_audit_result);
            if (tvBuildingAuditResult != null) {
                id = R.id.tv_building_distance;
                TextView tvBuildingDistance = ViewBindings.findChildViewById(view, R.id.tv_building_distance);
                if (tvBuildingDistance != null) {
                    id = R.id.tv_building_title;
                    TextView tvBuildingTitle = ViewBindings.findChildViewById(view, R.id.tv_building_title);
                    if (tvBuildingTitle != null) {
                        id = R.id.view_line;
                        View viewLine = ViewBindings.findChildViewById(view, R.id.view_line);
                        if (viewLine != null) {
                            // Reached only when all six child lookups returned non-null.
                            return new ItemRecordDetailNewAreaBinding(motionLayoutRecordDetailNewArea, btnExpandFloorInfo, layoutFloorList, motionLayoutRecordDetailNewArea, tvBuildingAuditResult, tvBuildingDistance, tvBuildingTitle, viewLine);
                        }
                    }
                }
            }
        }
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than printing a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
}

@NonNull
public static ItemRecordDetailNewAreaBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflates with no parent, so the MotionLayout gets no container-derived layout params and
    // stays detached.
    return inflate(layoutInflater, null, false);
}

@NonNull
public static ItemRecordDetailNewAreaBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params during inflation. Attaching happens
    // separately, so the same bind call serves both the attached and the detached case.
    View root = layoutInflater.inflate(R.layout.item_record_detail_new_area, viewGroup, false);
    if (attachToParent) {
        viewGroup.addView(root);
    }
    return bind(root);
}

@Override // androidx.viewbinding.ViewBinding
@NonNull
public MotionLayout getRoot() {
    return this.rootView;
}
}
