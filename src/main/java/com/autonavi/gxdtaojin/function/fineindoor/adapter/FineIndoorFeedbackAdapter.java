/*
 * Offers a fixed single-choice list of reasons for a feedback report: the task-level set when
 * feedbackType equals "task", and the floor-level set otherwise. The choice lives in
 * selectedPosition, which starts at -1 for none and changes either through a tap or through
 * selectItem, which restores a choice by its text. After setFeedbackState marks the feedback as
 * submitted, taps only show a toast and leave the choice as it is. The selected row is highlighted
 * and, for two of the floor reasons, also shows an example line under its label.
 */
package com.autonavi.gxdtaojin.function.fineindoor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * 描述: 返回反馈的label列表adapter
 *
 */
public class FineIndoorFeedbackAdapter extends RecyclerView.Adapter<FineIndoorFeedbackAdapter.FineIndoorFeedbackViewHolder> {

    public Context context;

    public List<String> items = new ArrayList<>();

    /**
     * -1 means nothing is chosen; getSelectedItem turns it into an empty string.
     */
    public int selectedPosition = -1;

    public OnItemClickListener itemClickListener;
    public String feedbackType;
    /**
     * Set only through setFeedbackState; while true, taps cannot change the selection.
     */
    public boolean isFeedbacked;

    public FineIndoorFeedbackAdapter(Context context, String feedbackType) {
        this.context = context;
        this.feedbackType = feedbackType;
        populateItems();
    }

    /**
     * feedbackType must be non-null because equals is called on it; any value other than "task"
     * gets the four floor reasons.
     */
    public void populateItems() {
        if (feedbackType.equals("task")) {
            items.add("找不到该商厦");
            items.add("商厦不存在");
            items.add("商厦无法进入");
            items.add("商厦名称不正确");
            items.add("该商厦无楼层号");
            items.add("其他");
        } else {
            items.add("该楼层不存在");
            items.add("该层不是购物层");
            items.add("该层无法拍摄");
            items.add("其他");
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FineIndoorFeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FineIndoorFeedbackViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fine_indoor_feedback_label, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FineIndoorFeedbackViewHolder holder, int position) {
        holder.titleTextView.setText(items.get(position));
        if (selectedPosition == position) {
            holder.titleTextView.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
            holder.titleTextView.setTextColor(context.getResources().getColor(R.color.color_fd9800));
            holder.titleTextView.setBackground(context.getDrawable(R.drawable.shape_solid_12fd9800_radius_36px));
            // The tip is chosen by label text, so only floor reasons can show one; for example,
            // selecting "该层无法拍摄" shows its example, while selecting "其他" hides the tip.
            switch (items.get(position)) {
                case "该层不是购物层":
                    holder.tipTextView.setVisibility(View.VISIBLE);
                    holder.tipTextView.setText("例：该层为停车场/办公层");
                    break;
                case "该层无法拍摄":
                    holder.tipTextView.setVisibility(View.VISIBLE);
                    holder.tipTextView.setText("例：定位精度低/保安不允许拍摄");
                    break;
                default:
                    holder.tipTextView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Unselected rows always hide the tip, so a recycled holder does not keep the tip from
            // an earlier row.
            holder.tipTextView.setVisibility(View.GONE);
            holder.titleTextView.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL));
            holder.titleTextView.setTextColor(context.getResources().getColor(R.color.black_alpha_90));
            holder.titleTextView.setBackground(context.getDrawable(R.drawable.shape_solid_08000000_radius_36px));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first, so submitted feedback stays locked even when the tapped row is
                // already the chosen one.
                if (isFeedbacked) {
                    ToastUtils.show("若需修改反馈内容请取消反馈后重新提交");
                    return;
                }
                if (position == selectedPosition) {
                    return;
                }
                // The listener runs before selectedPosition is updated, so getSelectedPosition
                // inside the callback still returns the previous choice, for example -1 on the
                // first pick.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedItem() {
        // The bounds check returns "" for -1 and for any index past the end of items.
        return selectedPosition > -1 && selectedPosition < items.size() ? items.get(selectedPosition) : "";
    }

    /**
     * Selects the first exact text match without calling the listener; a null or empty name, or a
     * name not in the current set, leaves the selection unchanged.
     */
    public void selectItem(String selectedItemName) {
        if (TextUtils.isEmpty(selectedItemName)) {
            return;
        }
        for (int selectedPosition = 0; selectedPosition < items.size(); selectedPosition++) {
            if (items.get(selectedPosition).equals(selectedItemName)) {
                this.selectedPosition = selectedPosition;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Sets the listener and the lock together; passing true makes later taps show the toast
     * instead of selecting.
     */
    public void setFeedbackState(OnItemClickListener listener, boolean isFeedbacked) {
        this.itemClickListener = listener;
        this.isFeedbacked = isFeedbacked;
    }

    public class FineIndoorFeedbackViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TextView tipTextView;

        public FineIndoorFeedbackViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.chose_tv);
            tipTextView = itemView.findViewById(R.id.tip_tv);
        }
    }
}
