/*
 * Lists the floors of a building as cards built from FloorInfoBundle objects, and setFloorItems
 * copies the caller's list into floorItems and refreshes the whole view. Each card shows a name,
 * navigation text and predicted income, a status badge only for status 1 or 2, and either shop
 * info or, for a floor flagged isNewAdd, a delete action. Taps on navigation, on shop info or its
 * label, and on delete go to one OnFloorActionListener with the holder's adapter position at tap
 * time, and the caller uses that index into its own data.
 */
package com.autonavi.gxdtaojin.function.fineindoor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.fineindoor.model.FloorInfoBundle;

/**
 * 描述: 楼层列表adapter
 *
 */
public class FloorInfoAdapter extends RecyclerView.Adapter<FloorInfoAdapter.FloorInfoViewHolder> {

    public Context context;

    /**
     * The adapter holds its own list; changes to the caller's list show only after it is passed to
     * setFloorItems again.
     */
    public List<FloorInfoBundle> floorItems = new ArrayList<>();

    public OnFloorActionListener listener;

    public FloorInfoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FloorInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FloorInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_floor_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FloorInfoViewHolder holder, int position) {
        FloorInfoBundle floorItem = floorItems.get(position);

        //楼层名称
        holder.floorNameTextView.setText(floorItem.getFormatFloorName());

        // Any other status hides the badge; for 1 and 2, both the text and the background come
        // from the bundle.
        if (floorItem.status == 2 || floorItem.status == 1) {
            holder.statusTextView.setVisibility(View.VISIBLE);
            holder.statusTextView.setText(floorItem.getStatusName());
            holder.statusTextView.setBackgroundResource(floorItem.getStatusBgDrawable());
        } else {
            holder.statusTextView.setVisibility(View.GONE);
        }

        holder.navigationInfoTextView.setText(floorItem.getFormatNavigationInfo());
        holder.predictIncomeTextView.setText(floorItem.getFormatPredictIncome());

        // A floor flagged isNewAdd shows only delete and hides the shop group; other floors hide
        // delete and fill in the shop text.
        if (floorItem.isNewAdd) {
            holder.deleteTextView.setVisibility(View.VISIBLE);
            holder.shopInfoGroup.setVisibility(View.GONE);
        } else {
            holder.deleteTextView.setVisibility(View.GONE);
            holder.shopInfoGroup.setVisibility(View.VISIBLE);
            holder.shopInfoTextView.setText(floorItem.getFormatShopInfo());
        }

        holder.navigationInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position when the tap happens rather than the bound position, so
                    // the index matches the item's current place; it can be
                    // RecyclerView.NO_POSITION while the item is being removed.
                    listener.onNavigationClick(holder.getAdapterPosition());
                }
            }
        });

        holder.shopInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShopClick(holder.getAdapterPosition());
                }
            }
        });
        // The label and its value both lead to onShopClick, so a tap on either one does the same
        // thing.
        holder.shopLabelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShopClick(holder.getAdapterPosition());
                }
            }
        });

        holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return floorItems.size();
    }

    /**
     * items must be non-null, since addAll throws on null; the old contents are cleared first, so
     * this replaces the list rather than adding to it.
     */
    public void setFloorItems(List<FloorInfoBundle> items) {
        this.floorItems.clear();
        this.floorItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnFloorActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives an adapter position into floorItems.
     */
    public interface OnFloorActionListener {
        void onNavigationClick(int position);

        void onShopClick(int position);

        void onDeleteClick(int position);

    }

    public class FloorInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView floorNameTextView;
        public TextView statusTextView;
        public TextView predictIncomeTextView;
        public TextView navigationInfoTextView;
        public TextView shopInfoTextView;
        public TextView shopLabelTextView;
        public TextView deleteTextView;
        /**
         * A ConstraintLayout Group, so one visibility call shows or hides all the shop views at
         * once.
         */
        public Group shopInfoGroup;

        public FloorInfoViewHolder(View itemView) {
            super(itemView);
            floorNameTextView = itemView.findViewById(R.id.floor_name_tv);
            statusTextView = itemView.findViewById(R.id.status_tv);
            predictIncomeTextView = itemView.findViewById(R.id.predict_income_tv);
            navigationInfoTextView = itemView.findViewById(R.id.navigation_info_tv);
            shopInfoTextView = itemView.findViewById(R.id.shop_info_tv);
            shopLabelTextView = itemView.findViewById(R.id.shop_label_tv);
            deleteTextView = itemView.findViewById(R.id.new_floor_delete_tv);
            shopInfoGroup = itemView.findViewById(R.id.shop_info_group);
        }
    }
}
