/*
 * Fills a two-cell header strip with counts from HeaderBundle's formatted getters, each value
 * shown in the number font from TextStyleHelper. The data arrives through setHeaderData, which
 * redraws both cells; the item count does not depend on it.
 */
package com.autonavi.gxdtaojin.function.areaexplore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.HeaderBundle;
import unnamed.TextStyleHelper;

/**
 * Always shows two fixed cells built from one HeaderBundle: cell 0 shows two counts and cell 1
 * shows one.
 */
public class RegionPunchDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private HeaderBundle headerData;

    public RegionPunchDataAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both cells read from this bundle when bound, and getItemCount is 2 from the start, so a
     * non-null bundle must be set before the list first lays out its items.
     */
    public void setHeaderData(HeaderBundle headerBundle) {
        this.headerData = headerBundle;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_area_explore_region_punch_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RegionViewHolder regionHolder = (RegionViewHolder) holder;

        // Applied on every bind, since either position can land on any recycled holder.
        TextStyleHelper.applyNumberFont(regionHolder.firstText, context);
        TextStyleHelper.applyNumberFont(regionHolder.secondText, context);

        // Position 0 pairs unlock days with check-in days; the last two lines re-show the second
        // pair because a holder that last showed position 1 has it hidden.
        if (position == 0) {
            regionHolder.firstLabelText.setText("已解锁");
            regionHolder.firstText.setText(headerData.getFormatUnlockDays());
            regionHolder.secondLabelText.setText("已打卡");
            regionHolder.secondText.setText(headerData.getFormatCheckInDays());
            regionHolder.secondLabelText.setVisibility(View.VISIBLE);
            regionHolder.secondText.setVisibility(View.VISIBLE);
        } else {
            // Position 1 shows only the submitted count and hides the second label and value.
            regionHolder.firstLabelText.setText("已提交");
            regionHolder.firstText.setText(headerData.getFormatSubmitNums());
            regionHolder.secondLabelText.setVisibility(View.GONE);
            regionHolder.secondText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    public class RegionViewHolder extends RecyclerView.ViewHolder {

        private TextView firstText;
        private TextView secondText;
        private TextView firstLabelText;
        private TextView secondLabelText;
        private ImageView iconImage;

        public RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            firstLabelText = itemView.findViewById(R.id.first_label_tv);
            firstText = itemView.findViewById(R.id.first_tv);
            secondLabelText = itemView.findViewById(R.id.second_label_tv);
            secondText = itemView.findViewById(R.id.second_tv);
        }
    }
}
