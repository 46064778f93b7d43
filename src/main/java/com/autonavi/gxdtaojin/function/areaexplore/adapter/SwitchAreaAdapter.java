/*
 * Shows areas in a RecyclerView as a single-choice list, in either a normal mode or a remove mode.
 * setAreaBundles takes over the caller's list, sets the mode and preselects a row. Each bind then
 * draws the name, the unlock info (remove mode only) and a check icon from the bundle's isSelected
 * and canRemove flags. A row click moves the selection by flipping isSelected on the old and new
 * bundles and updating selectedPosition, which getSelectedIndex reports; the two must change
 * together or the icons and the reported index disagree.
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
import com.autonavi.gxdtaojin.function.areaexplore.bundle.SwitchAreaBundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

public class SwitchAreaAdapter extends RecyclerView.Adapter<SwitchAreaAdapter.AreaViewHolder> {

    public Context context;
    public List<SwitchAreaBundle> areaBundles = new ArrayList<>();
    /**
     * Index of the selected row, or -1 when none; it matches the bundle whose isSelected flag the
     * click handler set.
     */
    public int selectedPosition = -1;
    public boolean removeState;

    public SwitchAreaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return areaBundles.size();
    }

    /**
     * Returns the first index whose bundle has isCurrentArea set, or -1 for an empty list or no
     * match.
     */
    public final int findCurrentAreaIndex(List<SwitchAreaBundle> areaBundleList) {
        if (areaBundleList.isEmpty()) return -1;

        for (int i = 0; i < areaBundleList.size(); i++) {
            if (areaBundleList.get(i).isCurrentArea) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan as findCurrentAreaIndex but for the first canRemove bundle; setAreaBundles falls
     * back to it in remove mode.
     */
    public final int findRemovableIndex(List<SwitchAreaBundle> areaBundleList) {
        if (areaBundleList.isEmpty()) return -1;

        for (int i = 0; i < areaBundleList.size(); i++) {
            if (areaBundleList.get(i).canRemove) {
                return i;
            }
        }

        return -1;
    }

    public int getSelectedIndex() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int i) {
        SwitchAreaBundle switchAreaBundle = areaBundles.get(holder.getAdapterPosition());
        holder.areaNameTv.setText(switchAreaBundle.areaName);

        if (removeState) {
            holder.unlockInfoTv.setVisibility(View.VISIBLE);
            holder.unlockInfoTv.setText(switchAreaBundle.unlockInfo);
        } else {
            holder.unlockInfoTv.setVisibility(View.GONE);
        }

        // A selected row always gets the selected icon; otherwise remove mode picks able or unable
        // by canRemove, and normal mode always shows able.
        if (switchAreaBundle.isSelected) {
            ImageLoader.loadImage(context, R.drawable.ic_switch_area_selected, holder.checkBoxIv);
        } else {
            if (removeState) {
                ImageLoader.loadImage(context, switchAreaBundle.canRemove ? R.drawable.ic_switch_area_able : R.drawable.ic_switch_area_unable, holder.checkBoxIv);
            } else {
                ImageLoader.loadImage(context, R.drawable.ic_switch_area_able, holder.checkBoxIv);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                 // Tapping the already selected row does nothing. In remove mode, a tap on a
                 // non-removable row leaves the selection unchanged but still refreshes. Example:
                 // with selectedPosition 2, tapping row 4 in normal mode clears bundle 2, sets
                 // bundle 4 and makes selectedPosition 4.
                 if (selectedPosition != holder.getAdapterPosition()) {
                    if (!removeState
                            || (removeState && areaBundles.get(holder.getAdapterPosition()).canRemove)) {
                        // nothing may be selected yet
                        if (selectedPosition > -1 && selectedPosition < areaBundles.size()) {
                            areaBundles.get(selectedPosition).isSelected = false;
                        }
                        areaBundles.get(holder.getAdapterPosition()).isSelected = true;
                        selectedPosition = holder.getAdapterPosition();
                    }
                     notifyDataSetChanged();
                }
            }
        });

    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AreaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_switch_area, viewGroup, false));
    }

    /**
     * An empty list is ignored, so the previous list, mode and selection stay. Otherwise the list
     * reference itself is kept, so flag changes write into the caller's bundles.
     */
    public void setAreaBundles(List<SwitchAreaBundle> switchAreaBundles, boolean removeState) {
        if (switchAreaBundles.isEmpty()) {
            return;
        }

        areaBundles = switchAreaBundles;
        this.removeState = removeState;
        selectedPosition = -1;

        // Normal mode selects the current area. Remove mode selects it only if it is removable,
        // else the first removable bundle. Example: in remove mode, with the current area at row 1
        // not removable and row 3 the first removable, row 3 is selected. With no current area,
        // nothing is selected.
        int index = findCurrentAreaIndex(switchAreaBundles);
        if (index > -1 && index < switchAreaBundles.size()) {
            if (removeState) {
                if (switchAreaBundles.get(index).canRemove) {
                    switchAreaBundles.get(index).isSelected = true;
                    selectedPosition = index;
                } else {
                    int removableIndex = findRemovableIndex(switchAreaBundles);
                    if (removableIndex > -1 && removableIndex < switchAreaBundles.size()) {
                        switchAreaBundles.get(removableIndex).isSelected = true;
                        selectedPosition = removableIndex;
                    }
                }
            } else {
                switchAreaBundles.get(index).isSelected = true;
                selectedPosition = index;
            }
        }

        notifyDataSetChanged();
    }

     public class AreaViewHolder extends RecyclerView.ViewHolder {

        public TextView areaNameTv;
        public TextView unlockInfoTv;
        public ImageView checkBoxIv;
        public View dividerView;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            areaNameTv = itemView.findViewById(R.id.area_name_tv);
            unlockInfoTv = itemView.findViewById(R.id.unlock_info_tv);
            checkBoxIv = itemView.findViewById(R.id.check_box_iv);
            dividerView = itemView.findViewById(R.id.divider_view);
        }
    }
}
