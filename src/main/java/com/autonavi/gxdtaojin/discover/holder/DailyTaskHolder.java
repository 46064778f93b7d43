/*
 * Renders the daily reward row and runs the claim flow. bind copies title, tips and desc into text
 * views and sets up the button. A tap must pass a debounce check and needs a current location; it
 * then switches the button to a disabled pending state and sends takeTreasure. Whether the request
 * fails or succeeds, the button is rebuilt from the record's canTake and buttonText, and an event
 * is posted on the default EventBus.
 */
package com.autonavi.gxdtaojin.discover.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;

import unnamed.ClickUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.ApiClient;
import unnamed.BaseResponseCallback;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.TaskExtras;
import unnamed.TaskRecord;
import unnamed.SpmTracker;
import unnamed.ToastUtils;

public class DailyTaskHolder extends RecyclerView.ViewHolder {
    public TextView titleTv;
    public TextView contentTv;
    public TextView operationTv;
    public TextView descTv;

    public DailyTaskHolder(@NonNull View view) {
        super(view);
        this.titleTv = (TextView) view.findViewById(R.id.title_tv);
        this.contentTv = (TextView) view.findViewById(R.id.content_tv);
        this.operationTv = (TextView) view.findViewById(R.id.operation_tv);
        this.descTv = (TextView) view.findViewById(R.id.desc_tv);
    }

    public void bind(Context context, final TaskRecord taskRecord) {
        // Without extra there is nothing to show, so the views are left untouched.
        if (taskRecord == null || taskRecord.extra == null) {
            return;
        }
        this.titleTv.setText(taskRecord.extra.title);
        this.contentTv.setText(taskRecord.extra.tips);
        this.descTv.setText(taskRecord.extra.desc);
        updateOperationState(taskRecord, false);
        // The listener captures this bind's record, so rebinding replaces it and a tap claims for
        // the most recently bound record.
        this.operationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DailyTaskHolder.this.onOperationClick(taskRecord);
            }
        });
    }

    public void onOperationClick(final TaskRecord taskRecord) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The request needs coordinates, so without a location the tap ends with a toast and the
        // button stays unchanged.
        LocationInfo bestLocation = LocationSourceManager.getInstance().getBestLocation();
        if (bestLocation == null) {
            ToastUtils.show("获取位置信息失败");
            return;
        }
        SpmTracker.reportCollarRewardClick(this.operationTv.getText().toString());
        // Disabling the button before the request goes out keeps a second tap from sending another
        // claim while this one is pending.
        updateOperationState(taskRecord, true);
        // takeTreasure receives longitude first, then latitude.
        ApiClient.getInstance().getService().takeTreasure(bestLocation.longitude, bestLocation.latitude).enqueue(new BaseResponseCallback() {
            @Override
            public void onError(int errno, String message) {
                ToastUtils.show(message);
                // On error the server message is shown, and then the button and the event follow
                // the same path as success, so the UI leaves the pending state either way.
                DailyTaskHolder.this.updateOperationState(taskRecord, false);
                EventBus.getDefault().post(new EventMessage<>("event_treasure_daily_reward_taked"));
            }

            @Override
            public void onSuccess(Object response) {
                DailyTaskHolder.this.updateOperationState(taskRecord, false);
                EventBus.getDefault().post(new EventMessage<>("event_treasure_daily_reward_taked"));
            }
        });
    }

    /**
     * pending true shows the pending "claiming" state. pending false derives the background, enabled flag and
     * label from canTake and buttonText.
     */
    public final void updateOperationState(TaskRecord taskRecord, boolean pending) {
        TaskExtras taskExtras;
        if (taskRecord == null || (taskExtras = taskRecord.extra) == null) {
            return;
        }
        if (pending) {
            this.operationTv.setBackground(CPApplication.mContext.getDrawable(R.drawable.shape_66fe6439_66f89267_lr_32px));
            this.operationTv.setEnabled(false);
            this.operationTv.setText("领取中...");
            return;
        }
        if (taskExtras.canTake) {
            this.operationTv.setBackground(CPApplication.mContext.getDrawable(R.drawable.shape_fe6439_f89267_lr_32px));
            this.operationTv.setEnabled(true);
        } else {
            this.operationTv.setBackground(CPApplication.mContext.getDrawable(R.drawable.shape_66fe6439_66f89267_lr_32px));
            this.operationTv.setEnabled(false);
        }
        this.operationTv.setText(taskRecord.extra.buttonText);
    }
}
