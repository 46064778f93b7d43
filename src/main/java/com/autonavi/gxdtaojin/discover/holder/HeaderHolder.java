/*
 * Binds the list's header row, a single text view filled from the record's taskId.
 */
package com.autonavi.gxdtaojin.discover.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import unnamed.TaskRecord;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public TextView contentTv;

    public HeaderHolder(@NonNull View view) {
        super(view);
        this.contentTv = (TextView) view.findViewById(R.id.content_tv);
    }

    /**
     * Shows taskId as the header text. A null record or an empty id hides the view.
     */
    public void bind(Context context, TaskRecord taskRecord) {
        if (taskRecord == null || taskRecord.taskId.isEmpty()) {
            this.contentTv.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back explicitly because a recycled holder may still be hidden from an
        // earlier bind with an empty id.
        this.contentTv.setVisibility(View.VISIBLE);
        this.contentTv.setText(taskRecord.taskId);
    }
}
