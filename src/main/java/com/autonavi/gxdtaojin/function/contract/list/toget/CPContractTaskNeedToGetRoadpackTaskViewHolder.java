/*
 * Displays one contract road-pack task as a list row and opens that task when the row is tapped.
 * The constructor stores the owning fragment and binds the four TextViews through ButterKnife.
 * updateInfo then fills those views with the id, price, count and distance, and installs a click
 * handler that starts RoadpackGetTaskFragment for the row's productId from the owner fragment.
 */
package com.autonavi.gxdtaojin.function.contract.list.toget;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.contract.list.AbstractViewHolder;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskFragment;

/**
 * 跟制定合约相关的道路打包任务UI
 */
public class CPContractTaskNeedToGetRoadpackTaskViewHolder extends AbstractViewHolder<CPContractNeedToGetRoadpackTaskInfo> {

    @BindView(R.id.cluster_task_info_id)
    public TextView mClusterIdView;

    @BindView(R.id.cluster_task_info_price)
    public TextView mClusterPriceView;

    @BindView(R.id.cluster_task_info_num)
    public TextView mClusterNumView;

    @BindView(R.id.cluster_task_info_distance)
    public TextView mClusterDistanceView;

    /**
     * Fragment that RoadpackGetTaskFragment is started from; it is set once in the constructor and
     * used by every row tap.
     */
    private PlugBaseFragment ownerFragment;

    public CPContractTaskNeedToGetRoadpackTaskViewHolder(View itemView, PlugBaseFragment owner) {
        super(itemView);
        this.ownerFragment = owner;
        // Binding has to finish before updateInfo runs, because the @BindView fields stay null
        // until ButterKnife.bind assigns them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateInfo(CPContractNeedToGetRoadpackTaskInfo taskInfo) {
        // The listener is replaced on every update so a reused holder always opens the task it
        // currently shows, because the lambda captures this taskInfo.
        getParentView().setOnClickListener(v -> openRoadpackTask(taskInfo, v));

        mClusterIdView.setText(taskInfo.productId);
        mClusterPriceView.setText(Html.fromHtml(getParentView().getContext().getString(R.string.contract_task_need_to_get_roadpack_task_price, taskInfo.price)));
        mClusterNumView.setText(Html.fromHtml(getParentView().getContext().getString(R.string.contract_task_need_to_get_roadpack_task_num, taskInfo.taskCount)));
        // The raw distance is in meters, and the unit picks the string: 850 gives 0.85 < 1.0, so
        // the meter string is filled with the rounded 850; 2350 gives 2.35, so the km string is
        // filled with 2.35.
        double mDistance = taskInfo.distance/1000.0;
        if(mDistance < 1.0){
            mClusterDistanceView.setText(Html.fromHtml(getParentView().getContext().getString(R.string.contract_task_need_to_get_roadpack_task_distance_with_m,Math.round(taskInfo.distance))));
        } else {
            mClusterDistanceView.setText(Html.fromHtml(getParentView().getContext().getString(R.string.contract_task_need_to_get_roadpack_task_distance_with_km,mDistance)));
        }
    }

    /**
     * Only the owner fragment and the item's productId go to the start call.
     */
    private void openRoadpackTask(CPContractNeedToGetRoadpackTaskInfo taskInfo, View v) {
        RoadpackGetTaskFragment.start(this.ownerFragment, taskInfo.productId, "");
    }
}
