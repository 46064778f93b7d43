/*
 * Feeds a horizontal list of reward cards, picking one of two row layouts per item from its legal
 * flag. setItems replaces the backing list and triggers a full rebind. getItemViewType drives both
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder, which casts the
 * holder back to that layout's class. Button taps are not handled here: the row position is passed
 * to the ItemClickListener given at construction, which may be null.
 */
package com.autonavi.gxdtaojin.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.home.bundle.NewPoiExcitationBundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.HtmlImageGetter;

public class NewPoiExcitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; the two must
     * agree, or the cast in onBindViewHolder fails.
     */
    public static final int TYPE_LEGAL = 1;
    public static final int TYPE_ILLEGAL = 2;

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    public Context context;
    public ItemClickListener itemClickListener;
    /**
     * The adapter's own list, which setItems copies into rather than keeping the caller's list, so
     * later changes to that list are not shown until setItems runs again. It starts empty, so
     * getItemCount returns 0 before any data arrives.
     */
    public List<NewPoiExcitationBundle.Item> items = new ArrayList<>();

    public NewPoiExcitationAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item maps to exactly one of the two types, so a holder of the wrong class is never
        // bound to a row.
        if (items.get(position).legal) {
            return TYPE_LEGAL;
        } else {
            return TYPE_ILLEGAL;
        }
    }

    public void setItems(List<NewPoiExcitationBundle.Item> items) {
        // Clearing before adding makes this a full replacement, not an append; a null argument
        // would make addAll throw.
        this.items.clear();
        this.items.addAll(items);
        // A full refresh is used because rows can change type between calls and no finer change
        // events are worked out.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewPoiExcitationBundle.Item item = items.get(position);
        if (getItemViewType(position) ==  TYPE_LEGAL) {
            LegalViewHolder legalViewHolder = (LegalViewHolder) holder;
            legalViewHolder.titleTv.setText(item.title);
            // Only the legal row renders the subtitle as HTML with inline images; the illegal row
            // shows it as plain text.
            legalViewHolder.subTitleTv.setText(Html.fromHtml(item.subTitle, null, new HtmlImageGetter(CPApplication.mContext, null)));
            legalViewHolder.btnTitleTv.setText(item.buttonTitle);
            legalViewHolder.btnSubtitleTv.setText(item.buttonSubtitle);
            // The label can appear only on the first row, and only when that row is type 0 and not
            // completed; every later row hides it. Each branch sets visibility explicitly because
            // a recycled holder keeps the state of its previous row.
            if (position > 0) {
                legalViewHolder.labelTv.setVisibility(View.GONE);
            } else {
                if (item.type == 0) {
                    if (!item.completed) {
                        legalViewHolder.labelTv.setVisibility(View.VISIBLE);
                    } else {
                        legalViewHolder.labelTv.setVisibility(View.GONE);
                    }
                } else {
                    legalViewHolder.labelTv.setVisibility(View.GONE);
                }
            }
            // A completed type 1 row gets the lighter button background; every other legal row
            // gets the solid one.
            if (item.type == 1 && item.completed) {
                legalViewHolder.btnLayout.setBackgroundResource(R.drawable.shape_solid_80ff5e33_radius_49px);
            } else {
                legalViewHolder.btnLayout.setBackgroundResource(R.drawable.shape_solid_ff5e33_radius_49px);
            }
            // The listener is set again on each bind, so a recycled holder reports the position it
            // is now bound to.
            legalViewHolder.btnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        } else {
            IllegalViewHolder illegalViewHolder = (IllegalViewHolder) holder;
            illegalViewHolder.titleTv.setText(item.title);
            illegalViewHolder.subTitleTv.setText(item.subTitle);
            illegalViewHolder.confirmBtn.setText(item.buttonTitle);
            illegalViewHolder.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
        return viewType == TYPE_LEGAL ? new LegalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_poi_excitation_legal, parent, false))
                : new IllegalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_poi_excitation_illegal, parent, false));
    }

    public class LegalViewHolder extends RecyclerView.ViewHolder{
        public TextView titleTv;
        public TextView subTitleTv;
        public TextView btnTitleTv;
        public TextView btnSubtitleTv;
        public TextView labelTv;
        public ConstraintLayout btnLayout;
        public LegalViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.title_tv);
            subTitleTv = itemView.findViewById(R.id.sub_title_tv);
            btnTitleTv = itemView.findViewById(R.id.btn_title_tv);
            btnSubtitleTv = itemView.findViewById(R.id.btn_subtitle_tv);
            labelTv = itemView.findViewById(R.id.label_tv);
            btnLayout = itemView.findViewById(R.id.btn_cl);
        }
    }

    public class IllegalViewHolder extends RecyclerView.ViewHolder{
        public TextView titleTv;
        public TextView subTitleTv;
        public TextView confirmBtn;
        public IllegalViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.title_tv);
            subTitleTv = itemView.findViewById(R.id.sub_title_tv);
            confirmBtn = itemView.findViewById(R.id.confirm_btn);
        }
    }

    /**
     * Receives the position of the tapped button; what the tap does is decided by the implementer.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
