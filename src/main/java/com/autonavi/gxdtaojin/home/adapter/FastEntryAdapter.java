/*
 * Renders quick-entry tiles from PoiRecord fields. uid is both the label and the click-report key,
 * orderId is the icon URL, poiName is an optional badge text, canNotFound chooses the highlight
 * styling, and status/comment are the SkipRouter target. A click routes through SkipRouter first,
 * then reports through SpmTracker.
 */
package com.autonavi.gxdtaojin.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ImageLoaderUtils;
import unnamed.PoiRecord;
import unnamed.SkipRouter;
import unnamed.SpmTracker;

public class FastEntryAdapter extends RecyclerView.Adapter<FastEntryAdapter.FastEntryViewHolder> {

    public List<PoiRecord> entries = new ArrayList<>();

    public Context context;

    public FastEntryAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FastEntryViewHolder holder, int position) {
        PoiRecord entry = entries.get(position);
        holder.nameView.setText(entry.uid);
        // canNotFound true selects black_alpha_90 text; false selects black_alpha_60.
        holder.nameView.setTextColor(entry.canNotFound ? context.getResources().getColor(R.color.black_alpha_90) : context.getResources().getColor(R.color.black_alpha_60));
        ImageLoaderUtils.loadUrlRounded(context, entry.orderId, R.drawable.ic_launcher, DisplayUtils.dipToPxTyped(context, 4), holder.iconView);

        // A null or empty poiName hides the badge. Visibility is set on both branches because
        // holders are reused across positions.
        if (TextUtils.isEmpty(entry.poiName)) {
            holder.tipsView.setVisibility(View.GONE);
        } else {
            holder.tipsView.setVisibility(View.VISIBLE);
            holder.tipsView.setText(entry.poiName);
            // The badge background follows the same flag as the text colour: the ff4d4f shape when
            // canNotFound is true, the 999999 shape otherwise.
            holder.tipsView.setBackgroundResource(entry.canNotFound ?
                    R.drawable.shape_stroke_white_solid_ff4d4f_radius_12dp : R.drawable.shape_stroke_white_solid_999999_radius_12dp);
        }

        // Routing happens before the click is reported; entry is captured from this bind, so a
        // recycled tile never fires an older entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipRouter.handleSkip(context,entry.status, entry.comment);
                SpmTracker.reportHomeFixedEntryClick(entry.uid);
            }
        });
    }

    @NonNull
    @Override
    public FastEntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_entry, parent, false);
        return new FastEntryViewHolder(view);
    }

    /**
     * Copies the given list, which FastEntryGridAdapter passes as a subList view; the copy keeps
     * this adapter's data from depending on that view.
     */
    public void setEntries(List<PoiRecord> entryList) {
        entries.clear();
        entries.addAll(entryList);
        notifyDataSetChanged();
    }

    /**
     * Holds the label, icon and badge views of item_entry, found once per holder.
     */
    public class FastEntryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ImageView iconView;

        public TextView tipsView;

        public FastEntryViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.entry_name_tv);
            iconView = itemView.findViewById(R.id.entry_iv);
            tipsView = itemView.findViewById(R.id.tips_tv);
        }
    }
}
