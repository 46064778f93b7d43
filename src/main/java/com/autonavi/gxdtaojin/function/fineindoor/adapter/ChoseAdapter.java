/*
 * Shows the answer strings of one QuestionInfoBundle as a single-choice list, and the bundle's
 * selectedIndex decides which row is styled as chosen. Tapping a different row writes its position
 * into selectedIndex, redraws all rows so the old choice loses its highlight, then reports the
 * position to the optional listener. The adapter keeps the bundle it was given and changes it in
 * place, so the caller reads the choice from that same object.
 */
package com.autonavi.gxdtaojin.function.fineindoor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import com.autonavi.gxdtaojin.function.fineindoor.model.QuestionInfoBundle;

/**
 * 描述: 问题选择列表的适配器
 *
 */
public class ChoseAdapter extends RecyclerView.Adapter<ChoseAdapter.ChoseViewHolder> {

    /**
     * Fired only after a tap changes the selection; position indexes answerList.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context context;

    /**
     * Shared model: answerList supplies the rows, and selectedIndex is read for styling and
     * overwritten on tap.
     */
    public QuestionInfoBundle questionInfo;

    public OnItemClickListener itemClickListener;

    public ChoseAdapter(Context context, QuestionInfoBundle questionInfo) {
        this.context = context;
        this.questionInfo = questionInfo;
    }

    @NonNull
    @Override
    public ChoseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoseViewHolder holder, int position) {
        holder.textView.setText(questionInfo.answerList.get(position));
        // Both branches set typeface, colour and background, because a recycled holder keeps the
        // style of the row it last showed.
        if (questionInfo.selectedIndex == position) {
            holder.textView.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_fd9800));
            holder.textView.setBackground(context.getDrawable(R.drawable.shape_solid_12fd9800_radius_36px));
        } else {
            holder.textView.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL));
            holder.textView.setTextColor(context.getResources().getColor(R.color.black_alpha_90));
            holder.textView.setBackground(context.getDrawable(R.drawable.shape_solid_08000000_radius_36px));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row already chosen does nothing, so the listener is not called
                // again for the same choice.
                if (questionInfo.selectedIndex == position) {
                    return;
                }
                questionInfo.selectedIndex = position;
                // Refreshes everything rather than one item, because the previously selected row
                // must also be restyled and its old index is not kept here.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows answerList directly, so an empty list gives an empty view.
        return questionInfo.answerList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ChoseViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ChoseViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.chose_tv);
        }
    }
}
