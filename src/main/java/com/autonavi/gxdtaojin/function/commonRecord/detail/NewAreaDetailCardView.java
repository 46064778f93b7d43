/*
 * Card view for one BuildingDetail. setData fills in the title, a notice when any floor failed
 * audit and the formatted total effective length, then adds one NewAreaDetailInnerView per floor
 * to floorListLayout. The expand button flips the expanded flag and moves the MotionLayout between
 * its start state (expanded) and end state (collapsed).
 */
package com.autonavi.gxdtaojin.function.commonRecord.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.widget.GGCView;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.DisplayUtils;

public class NewAreaDetailCardView extends GGCView {

    public TextView titleView;
    public TextView auditResultView;
    public TextView distanceView;
    public LinearLayout floorListLayout;
    public IconTextButton expandButton;
    public MotionLayout motionLayout;

    /**
     * Starts true, matching the MotionLayout start state that toggleExpand uses for the expanded
     * case, so the first tap collapses the card.
     */
    public boolean expanded = true;

    public NewAreaDetailCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_detail_new_area;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        titleView = findViewById(R.id.tv_building_title);
        auditResultView = findViewById(R.id.tv_building_audit_result);
        distanceView = findViewById(R.id.tv_building_distance);
        floorListLayout = findViewById(R.id.layout_floor_list);
        expandButton = findViewById(R.id.btn_expand_floor_info);
        motionLayout = findViewById(R.id.motion_layout_record_detail_new_area);
        expandButton.setOnClickListener(this::onExpandClick);
    }

    @Override
    public void initListeners() {
        // Uses full-width, content-height params with an 8dp top margin converted to pixels, which
        // spaces stacked cards apart inside a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dipToPx(8);
        setLayoutParams(params);
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    private void onExpandClick(View v) {
        toggleExpand();
    }

    /**
     * Returns false at the first floor whose audit result is false. An empty list has no such
     * floor, so it yields true.
     */
    public final boolean allFloorsPassed(List<BuildingDetail.FloorDetail> floorInfoDataList) {
        for(BuildingDetail.FloorDetail f : floorInfoDataList) {
            if(!f.isAuditResult()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flips expanded first, then sets the button's label and arrow to match the new state.
     * Expanded moves to the start transition state and collapsed moves to the end state.
     */
    public final void toggleExpand() {
        expanded = !expanded;
        if(expanded) {
            expandButton.setTextView("收起详情");
            expandButton.setIcon(R.drawable.arrow_up);
            motionLayout.transitionToStart();
        } else {
            expandButton.setTextView("展开详情");
            expandButton.setIcon(R.drawable.arrow_down);
            motionLayout.transitionToEnd();
        }
    }

    public void setData(BuildingDetail data) {
        titleView.setText(data.getBuildingName());
        boolean pass = allFloorsPassed(data.getFloorList());
        // Shows empty text when every floor passed, otherwise a notice that at least one floor
        // failed.
        auditResultView.setText(pass ? "" : "存在审核无效楼层");
        // The pattern "#.##" keeps at most two decimals and drops trailing zeros; for example,
        // 1.236 becomes "1.24" and 3.0 becomes "3".
        String distance = String.format("总有效里程：%s米", new DecimalFormat("#.##").format(data.getEffectiveLength()));
        distanceView.setText(distance);

        // Each floor gets a new inner view built with this view's context, filled before it is
        // added, in list order.
        for(BuildingDetail.FloorDetail floor : data.getFloorList()) {
            NewAreaDetailInnerView inner = new NewAreaDetailInnerView(getContext());
            inner.setData(floor);
            floorListLayout.addView(inner);
        }
    }
}
