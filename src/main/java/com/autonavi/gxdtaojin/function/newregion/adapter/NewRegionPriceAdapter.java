/*
 * Lays out a horizontal row of price tiers in a RecyclerView, one inflated item per PriceBundle.
 * onBindViewHolder sets each item's width so that the row fills the screen width minus the side
 * margins. The first entry is a narrow spacer with its text and image hidden. Later entries show
 * the price and the distance in kilometres.
 */
package com.autonavi.gxdtaojin.function.newregion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.PriceBundle;
import unnamed.StringNumberUtils;

public class NewRegionPriceAdapter extends RecyclerView.Adapter<NewRegionPriceAdapter.PriceViewHolder> {
    public List<PriceBundle> priceBundles;
    public Context context;

    public NewRegionPriceAdapter(Context context, List<PriceBundle> priceBundles) {
        this.context = context;
        this.priceBundles = priceBundles;
    }

    @Override
    public int getItemCount() {
        return priceBundles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
        PriceBundle priceBundle = priceBundles.get(holder.getAdapterPosition());
        // Twice a 20dp margin in pixels, one per side, is taken off the screen width so the items
        // fit between the margins.
        int horizontalMargin = DisplayUtils.dipToPxTyped(context, 20) * 2;
        int tempWidth = DisplayUtils.screenWidth(718) - horizontalMargin;
        // Position 0 always takes 10% of the usable width and shows nothing; its bundle is fetched
        // but never displayed.
        if (holder.getAdapterPosition() == 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (tempWidth * 0.1), FrameLayout.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
            holder.getPriceTv().setVisibility(View.GONE);
            holder.getProgressIv().setVisibility(View.GONE);
            holder.getDistanceTv().setVisibility(View.GONE);
        } else {
            // The other 90% is split evenly among the remaining entries. With 1000 px usable and
            // five bundles, the first item is 100 px and each of the other four is 900 / 4 = 225
            // px. A one-bundle list never reaches this branch, so the divisor here is at least 1.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (tempWidth * 0.9 / (priceBundles.size() - 1)), FrameLayout.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
            // Visibility is reset in both branches because holders are recycled; a holder last
            // bound at position 0 would otherwise keep these views hidden.
            holder.getPriceTv().setVisibility(View.VISIBLE);
            holder.getProgressIv().setVisibility(View.VISIBLE);
            holder.getDistanceTv().setVisibility(View.VISIBLE);
            holder.getPriceTv().setText(priceBundle.price);
            // The distance is passed through formatMilliAsKilo before the kilometre unit is
            // appended.
            holder.getDistanceTv().setText(StringNumberUtils.formatMilliAsKilo(priceBundle.distance) + "公里");
        }
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_region_activity, parent, false));
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        public TextView priceTv;
        public TextView distanceTv;
        public ImageView progressIv;

        public PriceViewHolder(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.price_tv);
            distanceTv = itemView.findViewById(R.id.distance_tv);
            progressIv = itemView.findViewById(R.id.progress_iv);
        }

        public TextView getPriceTv() {
            return priceTv;
        }

        public ImageView getProgressIv() {
            return progressIv;
        }

        public TextView getDistanceTv() {
            return distanceTv;
        }
    }
}
