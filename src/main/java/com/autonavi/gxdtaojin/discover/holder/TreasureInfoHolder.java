/*
 * Shows the user's treasure summary: treasure count, money and withdraw label from the record's
 * status, with entries to the withdraw, task record and treasure record screens. bind hides the
 * money and label views when there is nothing to show, and sets fresh click listeners each time.
 */
package com.autonavi.gxdtaojin.discover.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.discover.TreasureRecordActivity;
import com.autonavi.gxdtaojin.discover.treasureexchange.TreasureExchangeActivity;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordActivity;

import unnamed.SpmTracker;
import unnamed.TaskRecord;

public class TreasureInfoHolder extends RecyclerView.ViewHolder {
    public TextView treasureCountTv;
    public TextView treasureMoneyTv;
    public LinearLayout withdrawLl;
    public TextView taskRecordTv;
    public TextView treasureRecordTv;
    public TextView discountTv;

    public TreasureInfoHolder(@NonNull View view) {
        super(view);
        this.treasureCountTv = (TextView) view.findViewById(R.id.treasure_count_tv);
        this.treasureMoneyTv = (TextView) view.findViewById(R.id.treasure_money_tv);
        this.withdrawLl = (LinearLayout) view.findViewById(R.id.withdraw_ll);
        this.taskRecordTv = (TextView) view.findViewById(R.id.task_record_tv);
        this.treasureRecordTv = (TextView) view.findViewById(R.id.treasure_record_tv);
        this.discountTv = (TextView) view.findViewById(R.id.discount_tv);
    }

    public void bind(final Context context, TaskRecord taskRecord) {
        // Without status nothing is rebound, so the views keep their previous values.
        if (taskRecord == null || taskRecord.status == null) {
            return;
        }
        // treasureNum is a long, and String.valueOf prints it without grouping, e.g. 12345 as
        // "12345".
        this.treasureCountTv.setText(String.valueOf(taskRecord.status.treasureNum));
        // Only a positive amount is shown, and 0 or below hides the view. Both branches set
        // visibility, since a recycled holder may carry the other state.
        if (taskRecord.status.money > 0.0d) {
            this.treasureMoneyTv.setVisibility(View.VISIBLE);
            this.treasureMoneyTv.setText(taskRecord.status.formatMoney());
        } else {
            this.treasureMoneyTv.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and an empty string alike, and both hide the label.
        if (TextUtils.isEmpty(taskRecord.status.withdrawLabel)) {
            this.discountTv.setVisibility(View.GONE);
        } else {
            this.discountTv.setVisibility(View.VISIBLE);
            this.discountTv.setText(taskRecord.status.withdrawLabel);
        }
        // The listeners capture this bind's context; rebinding replaces them.
        this.withdrawLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TreasureExchangeActivity.Companion.start(context);
                SpmTracker.reportWithdrawClick();
            }
        });
        this.taskRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This entry needs an Activity, so the context must be one or the cast throws
                // ClassCastException.
                ChargeStationRecordActivity.Companion.start((Activity) context, "夺宝任务", "localization_road");
                SpmTracker.reportTaskRecordClick();
            }
        });
        this.treasureRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TreasureRecordActivity.Companion.start(context);
                SpmTracker.reportTreasureRecordClick();
            }
        });
    }
}
