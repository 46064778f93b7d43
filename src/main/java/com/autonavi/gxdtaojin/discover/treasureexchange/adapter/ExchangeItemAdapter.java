/*
 * Shows a list of exchange items in a RecyclerView, one inflated row per entry, and reports row
 * taps to an optional listener. setExchangeItems replaces the whole list and redraws every row.
 * onBindViewHolder then fills each recycled holder from the entry at its position, and
 * dispatchItemClick passes that same entry to the listener. Visibility is set in both branches of
 * each check, so a recycled row does not keep another item's shown or hidden state.
 */
package com.autonavi.gxdtaojin.discover.treasureexchange.adapter;

import android.content.Context;
import android.graphics.Paint;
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

import unnamed.ExchangeData.ExchangeItem;

public class ExchangeItemAdapter extends RecyclerView.Adapter<ExchangeItemAdapter.ItemViewHolder> {

    /**
     * Used to inflate rows and to read label colours, so it must carry this app's resources.
     */
    public Context context;
    /**
     * Starts empty, so getItemCount is 0 until setExchangeItems runs; the list passed in is kept
     * by reference.
     */
    public List<ExchangeItem> exchangeItems = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public ExchangeItemAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ExchangeItem item);
    }

    @Override public int getItemCount() {
        return exchangeItems.size();
    }

    @Override public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Money always shows two decimals: 12.5 becomes "12.50" followed by the unit.
        holder.moneyTv.setText(String.format("%.2f元", exchangeItems.get(position).money));

        // With a discount, the original cost is shown struck through beside the cost from
        // getCostTreasure; without one, the original cost view is removed.
        if (exchangeItems.get(position).discount != null) {
            holder.costTreasureTv.setText(String.format("消耗%d元宝", exchangeItems.get(position).getCostTreasure()));
            holder.originCostTreasureTv.setVisibility(View.VISIBLE);
            holder.originCostTreasureTv.setText(String.format("%d元宝", exchangeItems.get(position).originCostTreasure));
            // OR-ing in the strike flag keeps the paint's other flags, such as anti-aliasing, in
            // place.
            holder.originCostTreasureTv.getPaint().setFlags(holder.originCostTreasureTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
            holder.costTreasureTv.setText(String.format("消耗%d元宝", exchangeItems.get(position).getCostTreasure()));
            holder.originCostTreasureTv.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the label's space, so rows with and without a label
        // line up the same way.
        if (TextUtils.isEmpty(exchangeItems.get(position).label)) {
            holder.labelTv.setVisibility(View.INVISIBLE);
        }
        else {
            holder.labelTv.setVisibility(View.VISIBLE);
            holder.labelTv.setText(exchangeItems.get(position).label);

            // Entries flagged isFirst get their own text colour and background; all others get the
            // white-text style.
            if (exchangeItems.get(position).isFirst) {
                holder.labelTv.setTextColor(context.getResources().getColor(R.color.color_ff5722));
                holder.labelTv.setBackgroundResource(R.drawable.bg_exchange_item_first);
            }
            else {
                holder.labelTv.setTextColor(context.getResources().getColor(R.color.white));
                holder.labelTv.setBackgroundResource(R.drawable.bg_exchange_item_normal);
            }
        }

        // The lambda captures the position bound here, and dispatchItemClick looks the item up
        // again by that position when tapped.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @NonNull @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching to it.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_treasure_exchange, parent, false));
    }

    private void dispatchItemClick(int position, View view) {
        // Taps are ignored while no listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, exchangeItems.get(position));
        }
    }

    public void setExchangeItems(List<ExchangeItem> exchangeItems) {
        this.exchangeItems = exchangeItems;
        // Redraws every row, because no finer-grained change is reported.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView moneyTv;
        public TextView labelTv;
        public TextView costTreasureTv;
        public TextView originCostTreasureTv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            moneyTv = itemView.findViewById(R.id.money_tv);
            costTreasureTv = itemView.findViewById(R.id.cost_treasure_tv);
            labelTv = itemView.findViewById(R.id.label_tv);
            originCostTreasureTv = itemView.findViewById(R.id.origin_cost_treasure_tv);
        }
    }
}
